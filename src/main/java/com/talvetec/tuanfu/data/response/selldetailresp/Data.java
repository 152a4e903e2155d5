/*
 * Models one order's detail inside a sell-detail response: buyer, consignee and address fields,
 * status codes with their display names, money amounts, timestamps and the ordered products in
 * proDetail. Gson fills every field from the snake_case key in its annotation, and the Java names
 * differ only in style. Most amounts arrive as Strings, while originalSellerReceivePrice is a
 * double and orderTotalAmount an int, so callers parse some values and use others directly. Only
 * fastArrivalStatus has a setter, so it is the one value code can change on the parsed object.
 */
package com.talvetec.tuanfu.data.response.selldetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("buyer_id")
    @Expose
    private int buyerId;
    @SerializedName("buyer_name")
    @Expose
    private String buyerName;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("order_num")
    @Expose
    private String orderNum;
    /**
     * Numeric code paired with secStatusName. The two arrive as separate keys, and nothing here
     * keeps them consistent.
     */
    @SerializedName("sec_status")
    @Expose
    private int secStatus;
    /**
     * Nested object with no initializer, so it is null when the key is absent. Check it before
     * reading its status.
     */
    @SerializedName("change_price_status_info")
    @Expose
    private ChangePriceStatusInfo changePriceStatusInfo;
    /**
     * takeTime and the other timestamps (closeTime, payTime, sendTime, addTime) are longs, so
     * values past the int range fit. A missing key leaves 0.
     */
    @SerializedName("take_time")
    @Expose
    private long takeTime;
    @SerializedName("buyer_message")
    @Expose
    private String buyerMessage;
    @SerializedName("countdown")
    @Expose
    private String countdown;
    /**
     * Kept as a String like most amounts, so a value such as "12.50" must be parsed before
     * arithmetic. An absent key gives null, not zero.
     */
    @SerializedName("coupon_price")
    @Expose
    private String coupon_price;
    @SerializedName("order_from")
    @Expose
    private int orderFrom;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Starts as an empty list, so an order without a pro_detail key can still be iterated without
     * a null check. An explicit JSON null replaces it with null.
     */
    @SerializedName("pro_detail")
    @Expose
    private List<ProDetail> proDetail = new ArrayList<>();
    /**
     * Main status code, separate from secStatus. Both are plain ints whose values are not
     * interpreted anywhere in this class.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("buyer_paid")
    @Expose
    private String buyerPaid;
    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason;
    @SerializedName("change_price")
    @Expose
    private String changePrice;
    @SerializedName("close_time")
    @Expose
    private long closeTime;
    @SerializedName("consignee")
    @Expose
    private String consignee;
    @SerializedName("contact_phone")
    @Expose
    private String contactPhone;
    @SerializedName("ex_order")
    @Expose
    private String exOrder;
    /**
     * Unlike the other amounts this is an int, so Gson rejects a fractional value such as 1.5 with
     * a parse error instead of rounding it.
     */
    @SerializedName("order_total_amount")
    @Expose
    private int orderTotalAmount;
    @SerializedName("pay_time")
    @Expose
    private long payTime;
    @SerializedName("rule_price")
    @Expose
    private String rulePrice;
    @SerializedName("rule_type_name")
    @Expose
    private String ruleTypeName;
    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;
    @SerializedName("send_time")
    @Expose
    private long sendTime;
    @SerializedName("ship_type")
    @Expose
    private String shipType;
    @SerializedName("ship_type_id")
    @Expose
    private int shipTypeId;
    /**
     * An int flag, not a boolean, so Gson's int reading fails on a JSON true or false here.
     */
    @SerializedName("show_closed")
    @Expose
    private int showClosed;
    @SerializedName("add_time")
    @Expose
    private long addTime;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Stored apart from address, province and city. Nothing here joins them into one line.
     */
    @SerializedName("detail_address")
    @Expose
    private String detail_address;
    @SerializedName("ex_name")
    @Expose
    private String exName;
    @SerializedName("fast_arrival_status")
    @Expose
    private int fastArrivalStatus;
    @SerializedName("order_id")
    @Expose
    private int orderId;
    /**
     * The one double amount. Binary floating point cannot hold a value such as 0.1 exactly, so
     * sums built from it can drift in the last digits.
     */
    @SerializedName("original_seller_receive_price")
    @Expose
    private double originalSellerReceivePrice;
    @SerializedName("province")
    @Expose
    private String province;
    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;
    /**
     * Display text paired with publicTransferStatus and sent as a separate key, like the other
     * status and name pairs.
     */
    @SerializedName("public_transfer_status_name")
    @Expose
    private String public_transfer_status_name;
    @SerializedName("rule_type")
    @Expose
    private int ruleType;
    @SerializedName("share_link")
    @Expose
    private String shareLink;
    /**
     * A String like the other amounts, read as-is from the yunfei key.
     */
    @SerializedName("yunfei")
    @Expose
    private String yunfei;

    public int getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getRole() {
        return role;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public ChangePriceStatusInfo getChangePriceStatusInfo() {
        return changePriceStatusInfo;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public String getPrice() {
        return price;
    }

    public List<ProDetail> getProDetail() {
        return proDetail;
    }

    public int getStatus() {
        return status;
    }

    public String getBuyerPaid() {
        return buyerPaid;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getExOrder() {
        return exOrder;
    }

    public int getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getRulePrice() {
        return rulePrice;
    }

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getShipType() {
        return shipType;
    }

    public int getShipTypeId() {
        return shipTypeId;
    }

    public int getShowClosed() {
        return showClosed;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getExName() {
        return exName;
    }

    public int getFastArrivalStatus() {
        return fastArrivalStatus;
    }

    /**
     * Changes only this parsed object. The new value lasts until the object is dropped or parsed
     * again, and this class does not send it anywhere.
     */
    public void setFastArrivalStatus(int fastArrivalStatus) {
        this.fastArrivalStatus = fastArrivalStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getOriginalSellerReceivePrice() {
        return originalSellerReceivePrice;
    }

    public String getProvince() {
        return province;
    }

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

    public String getPublic_transfer_status_name() {
        return public_transfer_status_name;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getYunfei() {
        return yunfei;
    }

}
