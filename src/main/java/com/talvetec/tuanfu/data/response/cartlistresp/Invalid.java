/*
 * A reduced form of a cart entry. It keeps only color and color id, order type, product id and
 * type, cover, discount, name and units. It lacks the stock, amount, price, limits, alternatives
 * list and selection flag that DetailProduct holds. With no setters and no Serializable, its
 * values stay as parsed and it cannot be written by Java serialization.
 */
package com.talvetec.tuanfu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invalid {

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("order_type")
    @Expose
    private int orderType;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("color_id")
    @Expose
    private int color_id;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    @SerializedName("units")
    @Expose
    private String units;

    public String getColor() {
        return color;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getProId() {
        return proId;
    }

    public int getColor_id() {
        return color_id;
    }

    public String getCover() {
        return cover;
    }

    public String getDiscount() {
        return discount;
    }

    public String getName() {
        return name;
    }

    public int getProType() {
        return proType;
    }

    public String getUnits() {
        return units;
    }
}
