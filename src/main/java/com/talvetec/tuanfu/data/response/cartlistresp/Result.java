/*
 * Models a cart-list reply: product and shop counts, a list of Datum entries, a separate list of
 * Invalid entries, and an order number and total price, each with a getter and setter.
 */
package com.talvetec.tuanfu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("pro_count")
    @Expose
    private int proCount;
    @SerializedName("shop_count")
    @Expose
    private int shopCount;
    /**
     * The lists start empty, so a missing key yields an empty list rather than null when Gson
     * builds the object through its no-arg constructor.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();
    @SerializedName("invalid")
    @Expose
    private List<Invalid> invalid = new ArrayList<Invalid>();

    @SerializedName("order_num")
    @Expose
    private String orderNum;
    @SerializedName("total_order_price")
    @Expose
    private String TotalOrderPrice;

    public int getProCount() {
        return proCount;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<Invalid> getInvalid() {
        return invalid;
    }

    public void setInvalid(List<Invalid> invalid) {
        this.invalid = invalid;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTotalOrderPrice() {
        return TotalOrderPrice;
    }

    public void setTotalOrderPrice(String totalOrderPrice) {
        TotalOrderPrice = totalOrderPrice;
    }
}
