/*
 * Holds one rule entry of a product-detail response, filled by Gson from the snake_case JSON keys
 * named on each field. It has no setters or constructors, so after parsing its values are only
 * read through getters, and it implements Serializable so whole instances can be written with Java
 * serialization.
 */
package com.talvetec.tuanfu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailRule implements Serializable {

    @SerializedName("rule_type")
    @Expose
    private int ruleType;
    @SerializedName("ship_type")
    @Expose
    private int shipType;
    @SerializedName("shipment")
    @Expose
    private String shipment;
    @SerializedName("stock")
    @Expose
    private String stock;
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * Price is parsed as an integer, while discount and stock stay the strings the JSON gives; a
     * non-numeric price value makes Gson's parse fail instead of defaulting.
     */
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("rule_name")
    @Expose
    private String ruleName;
    @SerializedName("stock_unit")
    @Expose
    private String stock_unit;
    @SerializedName("is_bought")
    @Expose
    private int is_bought;
    @SerializedName("unit")
    @Expose
    private String unit;

    public int getRuleType() {
        return ruleType;
    }

    public int getShipType() {
        return shipType;
    }

    public String getShipment() {
        return shipment;
    }

    public String getStock() {
        return stock;
    }

    public String getDiscount() {
        return discount;
    }

    public int getPrice() {
        return price;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getStock_unit() {
        return stock_unit;
    }

    public int getIs_bought() {
        return is_bought;
    }

    public String getUnit() {
        return unit;
    }

}
