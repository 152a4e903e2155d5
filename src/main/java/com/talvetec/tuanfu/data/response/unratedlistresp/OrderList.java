/*
 * Gson model for one entry of order_list in the unrated-list reply: its order number, shop id and
 * detail items. orderDetail starts as an empty list, so a reply without that key yields an empty
 * list rather than null.
 */
package com.talvetec.tuanfu.data.response.unratedlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderList {

    @SerializedName("order_detail")
    @Expose
    private List<OrderDetail> orderDetail = new ArrayList<>();
    @SerializedName("order_num")
    @Expose
    private String orderNum;
    @SerializedName("shop_id")
    @Expose
    private int shopId;

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getShopId() {
        return shopId;
    }

}
