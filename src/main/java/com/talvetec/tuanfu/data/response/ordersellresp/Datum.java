/*
 * Gson model for one order in a list that carries buyer details, with its item lines, price,
 * shipping address, add time and status fields. Most fields are fixed once parsed; status, price
 * and fastArrivalStatus have setters, so those three can be changed in place. Item lines come
 * through getDetail as this package's Detail objects, and the whole list is held by this package's
 * Result.
 */
package com.talvetec.tuanfu.data.response.ordersellresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    /**
     * Starts empty, so getDetail is non-null when "detail" is missing; a JSON null still replaces
     * the list with null.
     */
    @SerializedName("detail")
    @Expose
    private List<Detail> detail = new ArrayList<>();
    @SerializedName("order_num")
    @Expose
    private String orderNum;
    @SerializedName("buyer_name")
    @Expose
    private String buyerName;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("buyer_id")
    @Expose
    private int buyerId;
    @SerializedName("consignee")
    @Expose
    private String consignee;
    /**
     * Price is a String, and setPrice stores whatever text it is given with no number check.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("contact_phone")
    @Expose
    private String contactPhone;
    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("province")
    @Expose
    private String province;
    @SerializedName("ship_type")
    @Expose
    private String shipType;
    /**
     * Parsed as a long, so a value beyond the int range still fits; a missing key leaves 0.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime;
    /**
     * Count held as a String, so numeric use needs parsing.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("sec_status")
    @Expose
    private int secStatus;
    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;
    @SerializedName("buyer_message")
    @Expose
    private String buyerMessage;
    @SerializedName("is_rule")
    @Expose
    private int isRule;
    @SerializedName("rule_type")
    @Expose
    private int ruleType;
    /**
     * Field and getter keep the JSON's snake_case, as does public_transfer_status_name below.
     */
    @SerializedName("detail_address")
    @Expose
    private String detail_address;
    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;
    @SerializedName("public_transfer_status_name")
    @Expose
    private String public_transfer_status_name;
    @SerializedName("fast_arrival_status")
    @Expose
    private int fastArrivalStatus;
    @SerializedName("share_link")
    @Expose
    private String shareLink;

    /**
     * Returns the list itself, so changes made through it affect this order.
     */
    public List<Detail> getDetail() {
        return detail;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Updates only this field; secStatus and secStatusName keep their parsed values.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Replaces the parsed price text in memory only.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getCity() {
        return city;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getProvince() {
        return province;
    }

    public String getShipType() {
        return shipType;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getCount() {
        return count;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public int getIsRule() {
        return isRule;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

    public String getPublic_transfer_status_name() {
        return public_transfer_status_name;
    }

    public int getFastArrivalStatus() {
        return fastArrivalStatus;
    }

    /**
     * Third in-place setter; no other field changes with it.
     */
    public void setFastArrivalStatus(int fastArrivalStatus) {
        this.fastArrivalStatus = fastArrivalStatus;
    }

    public String getShareLink() {
        return shareLink;
    }

}
