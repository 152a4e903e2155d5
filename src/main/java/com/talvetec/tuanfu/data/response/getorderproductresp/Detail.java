/*
 * One line item inside Datum's detail list: product name, cover, colour, units, price and discount
 * strings, plus order type, quantity and rule id. Detail is Serializable, so a single item can go
 * through Java serialization, but its parent Datum is not Serializable.
 */
package com.talvetec.tuanfu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Detail implements Serializable {

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("order_type")
    @Expose
    private int orderType;

    /**
     * Quantity as an int, and an absent key leaves 0. Price and discount stay strings, so
     * multiplying them by amount needs parsing first.
     */
    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("rule_id")
    @Expose
    private String ruleId;

    @SerializedName("units")
    @Expose
    private String units;

    public String getColor() {
        return color;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getAmount() {
        return amount;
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

    public String getPrice() {
        return price;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getUnits() {
        return units;
    }
}
