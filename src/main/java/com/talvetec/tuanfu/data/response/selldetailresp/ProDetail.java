/*
 * Describes one product line of an order detail: its images, title, color, unit, amount and
 * prices, plus several int status and flag codes. Gson fills it from JSON. The only setter,
 * setRuleType, lets callers overwrite ruleType after parsing.
 */
package com.talvetec.tuanfu.data.response.selldetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProDetail {

    /**
     * Starts empty, so a product without an img_list key yields an empty list rather than null.
     */
    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * A String rather than a number, so it must be parsed before any use in arithmetic.
     */
    @SerializedName("commission_ratio")
    @Expose
    private String commissionRatio;
    @SerializedName("refund")
    @Expose
    private int refund;
    @SerializedName("sec_status")
    @Expose
    private int secStatus;
    /**
     * amount and unit arrive as two separate strings. Nothing here combines them.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * An int flag stored apart from ruleType. Nothing in this class ties the two values together.
     */
    @SerializedName("has_rule")
    @Expose
    private int hasRule;
    /**
     * proPrice and price are two independent strings. Neither is derived from the other here.
     */
    @SerializedName("pro_price")
    @Expose
    private String proPrice;
    @SerializedName("rule_type")
    @Expose
    private int ruleType;
    @SerializedName("seller_message")
    @Expose
    private String sellerMessage;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("complaint")
    @Expose
    private int complaint;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;
    @SerializedName("pro_id")
    @Expose
    private int proId;

    public List<ImgList> getImgList() {
        return imgList;
    }

    public String getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public int getRefund() {
        return refund;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public String getAmount() {
        return amount;
    }

    public int getHasRule() {
        return hasRule;
    }

    public String getProPrice() {
        return proPrice;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getSellerMessage() {
        return sellerMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public int getComplaint() {
        return complaint;
    }

    public String getPrice() {
        return price;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public int getProId() {
        return proId;
    }

    /**
     * Overwrites ruleType on this parsed object only. hasRule and ruleTypeName-style display data
     * are not updated with it.
     */
    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

}
