/*
 * Top-level sub-order refund detail that nests one Order and one Refund and adds the refund and
 * freight amounts as strings. Some fields are declared after accessors, which does not affect
 * Gson's mapping.
 */
package com.talvetec.tuanfu.data.response.getsuborderrefundinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("refund_ship_price")
    @Expose
    private String refundShipPrice;//退运费

    public String getRefundShipPrice() {
        return refundShipPrice;
    }

    public void setRefundShipPrice(String refundShipPrice) {
        this.refundShipPrice = refundShipPrice;
    }

    @SerializedName("ship_price")
    @Expose
    private String shipPrice;//商品保留运费

    /**
     * Neither nested object has an initializer, so each is null when its key is missing and should
     * be checked before use.
     */
    @SerializedName("order")
    @Expose
    private Order order;

    @SerializedName("refund")
    @Expose
    private Refund refund;

    /**
     * refundPrice and refundPriceDesc come from separate keys, and the description is not built
     * from the price here.
     */
    @SerializedName("refund_price")
    @Expose
    private String refundPrice;

    @SerializedName("refund_price_desc")
    @Expose
    private String refundPriceDesc;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getRefundPriceDesc() {
        return refundPriceDesc;
    }

    public void setRefundPriceDesc(String refundPriceDesc) {
        this.refundPriceDesc = refundPriceDesc;
    }

    public String getShipPrice() {
        return shipPrice;
    }

    public void setShipPrice(String shipPrice) {
        this.shipPrice = shipPrice;
    }
}
