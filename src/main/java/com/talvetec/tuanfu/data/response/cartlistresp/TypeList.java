/*
 * One order-type alternative for a cart product: its stock, discount, minimum order, purchase
 * limit, price, units and order type. All are parsed by Gson and read-only here. DetailProduct has
 * a setter of the same name for each of these fields.
 */
package com.talvetec.tuanfu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Must stay Serializable, since DetailProduct holds a list of these and its Java serialization
 * would fail otherwise.
 */
public class TypeList implements Serializable {

    @SerializedName("stock")
    @Expose
    private int stock;

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("moq")
    @Expose
    private int moq;

    @SerializedName("limit_num")
    @Expose
    private int limitNum;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("units")
    @Expose
    private String units;

    @SerializedName("order_type")
    @Expose
    private int orderType;

    public int getStock() {
        return stock;
    }

    public String getDiscount() {
        return discount;
    }

    public int getMoq() {
        return moq;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getPrice() {
        return price;
    }

    public String getUnits() {
        return units;
    }

    public int getOrderType() {
        return orderType;
    }
}
