/*
 * Carries the order number and total price for a submitted cart order, both bound by Gson from
 * snake_case keys into String fields with plain getters and setters.
 */
package com.talvetec.tuanfu.data.response.sumitcartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("order_num")
    private String orderNum;
    /**
     * Kept as a String, so the price arrives unparsed and callers convert it themselves before
     * doing arithmetic.
     */
    @Expose
    @SerializedName("total_order_price")
    private String totalOrderPrice;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public void setTotalOrderPrice(String totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }
}
