/*
 * Payload for responses in this package: returned coupons, a list of name/code pairs, an order
 * number and a total.
 */
package com.talvetec.tuanfu.data.response.orderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Both lists start empty, so they are non-null when their keys are absent, but a JSON null for
     * either key replaces the list with null.
     */
    @SerializedName("return_order_coupon")
    @Expose
    private List<ReturnOrderCoupon> returnOrderCoupon = new ArrayList<>();
    @SerializedName("data")
    @Expose
    private List<NameCode> data = new ArrayList<>();
    @SerializedName("order_num")
    @Expose
    private String orderNum;
    /**
     * Total is a String, so arithmetic on it needs parsing first.
     */
    @SerializedName("total")
    @Expose
    private String total;

    /**
     * Returns the list itself, so changes made through it show up in this object.
     */
    public List<ReturnOrderCoupon> getReturnOrderCoupon() {
        return returnOrderCoupon;
    }

    public List<NameCode> getData() {
        return data;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getTotal() {
        return total;
    }

}
