/*
 * Holds the order number Gson reads from "order_num". The field is public, so it can also be set
 * without the setter.
 */
package com.talvetec.tuanfu.data.response.createsincerityorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("order_num")
    public String order_num;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
