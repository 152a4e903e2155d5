/*
 * Full detail of one order: its line items as a Detail list, seller and buyer data, amounts,
 * shipping, coupons, rule data and a set of timestamps. Gson fills every field from its JSON key.
 * Money values come as strings, except couponPrice, which is a double, and times come as longs.
 * Only status and hasScore have setters, so code holding this object can change those two in
 * place, while every other field keeps its parsed value.
 */
package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.orderruleresp.RuleList;

import java.util.List;

public class Data {

    /**
     * These are the line items of the order. The list is null when the JSON has no detail key, so
     * check for null before iterating.
     */
    @SerializedName("detail")
    @Expose
    private List<Detail> detail;

    @SerializedName("order_num")
    @Expose
    private String orderNum;

    @SerializedName("seller_id")
    @Expose
    private int sellerId;

    @SerializedName("seller_name")
    @Expose
    private String sellerName;

    /**
     * The type is written with its full package path because this package has its own class named
     * Data, and the short name would resolve to that one instead.
     */
    @SerializedName("coupon_list")
    @Expose
    private com.talvetec.tuanfu.data.response.couponavalible.Data couponList;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * shipType is kept as text, while ship_type_id further down arrives as an int.
     */
    @SerializedName("ship_type")
    @Expose
    private String shipType;

    /**
     * changePrice, orderTotalAmount, totalOrderPrice, rulePrice and yunfei are all strings. Parse
     * them before arithmetic, for example new BigDecimal("12.50"), and expect null when a key is
     * missing.
     */
    @SerializedName("change_price")
    @Expose
    private String changePrice;

    @SerializedName("rule_type")
    @Expose
    private int ruleType;

    @SerializedName("order_total_amount")
    @Expose
    private String orderTotalAmount;

    @SerializedName("seller_message")
    @Expose
    private String sellerMessage;

    /**
     * Apart from hasScore, this is the only order-level field with a setter, and setStatus changes
     * only this in-memory object.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("total_order_price")
    @Expose
    private String totalOrderPrice;

    @SerializedName("buyer_message")
    @Expose
    private String buyerMessage;

    /**
     * Nested object read from is_allow_take_info, holding the msg and status values. It is null if
     * the key is absent, so check for null before calling getStatus on it.
     */
    @SerializedName("is_allow_take_info")
    @Expose
    private IsAllowTakeInfo isAllowTakeInfo;

    @SerializedName("is_cart")
    @Expose
    private int isCart;

    /**
     * send_time, take_time, pay_time, close_time, add_time and auto_cancel_time are all longs. A
     * missing key reads as 0, so test for 0 before formatting any of them as a date.
     */
    @SerializedName("send_time")
    @Expose
    private long sendTime;

    @SerializedName("snap_up_coupon")
    @Expose
    private SnapUpCoupon snapUpCoupon;

    @SerializedName("take_time")
    @Expose
    private long takeTime;

    @SerializedName("yunfei")
    @Expose
    private String yunfei;

    @SerializedName("pay_time")
    @Expose
    private long payTime;

    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;

    /**
     * The field keeps the JSON's snake_case, which is why its getter is named
     * getPublic_transfer_status_name.
     */
    @SerializedName("public_transfer_status_name")
    @Expose
    private String public_transfer_status_name;

    @SerializedName("rule_price")
    @Expose
    private String rulePrice;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * autoTakeHour and autoCancelHour are strings, unlike the long timestamps beside them.
     */
    @SerializedName("auto_take_hour")
    @Expose
    private String autoTakeHour;

    @SerializedName("close_time")
    @Expose
    private long closeTime;

    /**
     * This is the only money value parsed as a double, and it is 0.0 when the key is absent.
     */
    @SerializedName("coupon_price")
    @Expose
    private double couponPrice;

    @SerializedName("express_info")
    @Expose
    private String expressInfo;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("rule_id")
    @Expose
    private int ruleId;

    @SerializedName("rule_type_name")
    @Expose
    private String ruleTypeName;

    /**
     * The JSON key here is camel-case userName rather than snake_case. The annotation must match
     * what the server sends, or the field stays null.
     */
    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("add_time")
    @Expose
    private long addTime;

    @SerializedName("auto_cancel_hour")
    @Expose
    private String autoCancelHour;

    @SerializedName("auto_cancel_time")
    @Expose
    private long autoCancelTime;

    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason;

    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    /**
     * hasScore is an int flag, and setHasScore below can overwrite it locally.
     */
    @SerializedName("has_score")
    @Expose
    private int hasScore;

    @SerializedName("order_rule_type")
    @Expose
    private String orderRuleType;

    /**
     * Uses the RuleList type from the orderruleresp package, and the list is null when rule_list
     * is missing.
     */
    @SerializedName("rule_list")
    @Expose
    private List<RuleList> ruleList;

    @SerializedName("rule_scope")
    @Expose
    private String ruleScope;

    @SerializedName("sec_status")
    @Expose
    private int secStatus;

    @SerializedName("seller_phone")
    @Expose
    private String sellerPhone;

    /**
     * Named in snake_case like its JSON key, so the getter is getSeven_return_goods.
     */
    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    @SerializedName("ship_type_id")
    @Expose
    private int shipTypeId;

    @SerializedName("show_extended")
    @Expose
    private int showExtended;

    @SerializedName("show_remind")
    @Expose
    private int showRemind;

    public List<Detail> getDetail() {
        return detail;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public com.talvetec.tuanfu.data.response.couponavalible.Data getCouponList() {
        return couponList;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getRole() {
        return role;
    }

    public String getShipType() {
        return shipType;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public String getSellerMessage() {
        return sellerMessage;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Replaces the parsed order status in this object only.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public IsAllowTakeInfo getIsAllowTakeInfo() {
        return isAllowTakeInfo;
    }

    public int getIsCart() {
        return isCart;
    }

    public long getSendTime() {
        return sendTime;
    }

    public SnapUpCoupon getSnapUpCoupon() {
        return snapUpCoupon;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public String getYunfei() {
        return yunfei;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

    public String getPublic_transfer_status_name() {
        return public_transfer_status_name;
    }

    public String getRulePrice() {
        return rulePrice;
    }

    public String getAddress() {
        return address;
    }

    public String getAutoTakeHour() {
        return autoTakeHour;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public String getPhone() {
        return phone;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getAutoCancelHour() {
        return autoCancelHour;
    }

    public long getAutoCancelTime() {
        return autoCancelTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public int getHasScore() {
        return hasScore;
    }

    /**
     * Replaces the parsed hasScore value in this object only.
     */
    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }

    public String getOrderRuleType() {
        return orderRuleType;
    }

    public List<RuleList> getRuleList() {
        return ruleList;
    }

    public String getRuleScope() {
        return ruleScope;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public int getShipTypeId() {
        return shipTypeId;
    }

    public int getShowExtended() {
        return showExtended;
    }

    public int getShowRemind() {
        return showRemind;
    }
}
