/*
 * Gson model for one order entry, mapping snake_case JSON keys onto camelCase fields for seller,
 * items, price, shipping address and several status codes. Nearly every field is fixed once
 * parsed; only status, hasScore and secStatus have setters, so code that updates an order in place
 * can change just those three. Flags such as isCart, hasAddress and showRemind arrive as ints
 * rather than booleans, so callers compare them with numbers. Item lines come through getDetail,
 * and the take-info permission arrives as a nested IsAllowTakeInfo object.
 */
package com.talvetec.tuanfu.data.response.orderbuyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    @SerializedName("order_num")
    @Expose
    private String orderNum;
    /**
     * Starts as an empty list, so getDetail is non-null when the JSON omits "detail"; an explicit
     * JSON null still replaces it with null.
     */
    @SerializedName("detail")
    @Expose
    private List<Detail> detail = new ArrayList<>();
    @SerializedName("seller_id")
    @Expose
    private int sellerId;
    /**
     * Parsed as a double, so a JSON total such as 99.9 becomes the nearest binary double and is
     * not held as exact decimal cents.
     */
    @SerializedName("total_order_price")
    @Expose
    private double totalOrderPrice;
    @SerializedName("is_cart")
    @Expose
    private int isCart;
    @SerializedName("seller_name")
    @Expose
    private String sellerName;
    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("order_from")
    @Expose
    private int orderFrom;
    /**
     * Keeps the JSON key as its field name, which is why its getter is
     * getPublic_transfer_status_name and not the camelCase form used elsewhere in this class.
     */
    @SerializedName("public_transfer_status_name")
    @Expose
    private String public_transfer_status_name;
    @SerializedName("rule_type")
    @Expose
    private int ruleType;
    @SerializedName("in_stock")
    @Expose
    private int inStock;
    /**
     * Nested object that stays null when the key is missing, so check it before calling its
     * getters.
     */
    @SerializedName("is_allow_take_info")
    @Expose
    private IsAllowTakeInfo isAllowTakeInfo;
    /**
     * Held as a String, not an int, so any arithmetic on the count must parse it first.
     */
    @SerializedName("pro_count")
    @Expose
    private String proCount;
    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;
    @SerializedName("ship_type")
    @Expose
    private String shipType;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("buyer_message")
    @Expose
    private String buyerMessage;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("consignee")
    @Expose
    private String consignee;
    @SerializedName("contact_phone")
    @Expose
    private String contactPhone;
    /**
     * Int flags with no boolean conversion; a missing key leaves each at 0, which cannot be told
     * apart from a real 0.
     */
    @SerializedName("has_address")
    @Expose
    private int hasAddress;
    @SerializedName("has_score")
    @Expose
    private int hasScore;
    @SerializedName("province")
    @Expose
    private String province;
    @SerializedName("sec_status")
    @Expose
    private int secStatus;
    @SerializedName("show_extended")
    @Expose
    private int showExtended;
    @SerializedName("show_remind")
    @Expose
    private int showRemind;

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Returns the list itself, so adding or removing items through it changes this object.
     */
    public List<Detail> getDetail() {
        return detail;
    }

    public int getSellerId() {
        return sellerId;
    }

    public double getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public int getIsCart() {
        return isCart;
    }

    public String getSellerName() {
        return sellerName;
    }

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Writes only this in-memory field; the other order fields keep their parsed values.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public String getPublic_transfer_status_name() {
        return public_transfer_status_name;
    }

    public int getRuleType() {
        return ruleType;
    }

    public int getInStock() {
        return inStock;
    }

    public IsAllowTakeInfo getIsAllowTakeInfo() {
        return isAllowTakeInfo;
    }

    public String getProCount() {
        return proCount;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public String getShipType() {
        return shipType;
    }

    public String getAddress() {
        return address;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getHasAddress() {
        return hasAddress;
    }

    public int getHasScore() {
        return hasScore;
    }

    /**
     * Second of the three fields that can be changed after parsing.
     */
    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }

    public String getProvince() {
        return province;
    }

    public int getSecStatus() {
        return secStatus;
    }

    /**
     * Third field with a setter; it does not touch secStatusName, so the two can disagree after a
     * change.
     */
    public void setSecStatus(int secStatus) {
        this.secStatus = secStatus;
    }

    public int getShowExtended() {
        return showExtended;
    }

    public int getShowRemind() {
        return showRemind;
    }

}
