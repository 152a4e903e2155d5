/*
 * One line item of an order, holding a product id, title, color, price strings, amount, images,
 * limit values and per-item int flags such as refund, complaint, in_stock and is_comment. Gson
 * fills every field. ruleType, payTime and status also have setters that change this object in
 * place.
 */
package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Detail {

    /**
     * Images for this item, each entry holding an img string and a thumb_img string. The list is
     * null when the key is absent.
     */
    @SerializedName("imgList")
    @Expose
    private List<ImgList> imgList;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("color")
    @Expose
    private String color;

    /**
     * Nested object that drives the refund button for this item, and it is null when
     * refund_button_info is missing.
     */
    @SerializedName("refund_button_info")
    @Expose
    private RefundButtonInfo refundButtonInfo;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("order_sub_num")
    @Expose
    private String orderSubNum;

    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;

    /**
     * amount is an int, while pro_price and price below are strings that need parsing before any
     * arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("pro_price")
    @Expose
    private String proPrice;

    @SerializedName("unit")
    @Expose
    private String unit;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("refund")
    @Expose
    private int refund;

    @SerializedName("rule_type")
    @Expose
    private int ruleType;

    @SerializedName("complaint")
    @Expose
    private int complaint;

    @SerializedName("pay_time")
    @Expose
    private long payTime;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("in_stock")
    @Expose
    private int inStock;

    @SerializedName("is_comment")
    @Expose
    private int is_comment;

    /**
     * limit_num and min_order_num are ints, and both read as 0 when the JSON omits them.
     */
    @SerializedName("limit_num")
    @Expose
    private int limitNum;

    @SerializedName("min_order_num")
    @Expose
    private int minOrderNum;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    public List<ImgList> getImgList() {
        return imgList;
    }

    public int getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public RefundButtonInfo getRefundButtonInfo() {
        return refundButtonInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderSubNum() {
        return orderSubNum;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public int getAmount() {
        return amount;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }

    public int getProId() {
        return proId;
    }

    public int getRefund() {
        return refund;
    }

    public int getRuleType() {
        return ruleType;
    }

    /**
     * Overwrites the parsed rule type in this object only.
     */
    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getComplaint() {
        return complaint;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInStock() {
        return inStock;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public int getProType() {
        return proType;
    }
}
