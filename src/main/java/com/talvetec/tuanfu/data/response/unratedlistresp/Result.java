/*
 * Wraps the order_list array. The list starts empty, so a reply without the key yields no entries
 * rather than null.
 */
package com.talvetec.tuanfu.data.response.unratedlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("order_list")
    @Expose
    private List<OrderList> orderList = new ArrayList<>();

    public List<OrderList> getOrderList() {
        return orderList;
    }

}
