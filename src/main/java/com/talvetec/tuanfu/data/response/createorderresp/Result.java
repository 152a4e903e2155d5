/*
 * Holds what Gson reads for a created order: order number, total price, add time and paid flag,
 * each bound to its JSON key by @SerializedName. Gson fills the fields by reflection, and the
 * getters return what parsing stored.
 */
package com.talvetec.tuanfu.data.response.createorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("order_num")
    @Expose
    private String order_num;
    @SerializedName("total_order_price")
    @Expose
    private Double totalOrderPrice;
    @SerializedName("add_time")
    @Expose
    private long addTime;

    /**
     * No setter exists, so only parsing sets this flag.
     */
    @SerializedName("is_paid")
    @Expose
    private int is_paid;

    /**
     *
     * @return
     * The order_num
     */
    public String getOrder_num() {
        return order_num;
    }

    /**
     *
     * @param order_num
     * The order_num
     */
    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     *
     * @return
     * The totalOrderPrice
     */
    public Double getTotalOrderPrice() {
        return totalOrderPrice;
    }

    /**
     *
     * @param totalOrderPrice
     * The total_order_price
     */
    public void setTotalOrderPrice(Double totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }

    /**
     *
     * @return
     * The addTime
     */
    public long getAddTime() {
        return addTime;
    }

    /**
     *
     * @param addTime
     * The add_time
     */
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getIs_paid() {
        return is_paid;
    }
}
