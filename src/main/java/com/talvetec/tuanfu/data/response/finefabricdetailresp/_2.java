/*
 * Holds the rule stored under key "2" of DetailRule, with the same keys and types as _1: names,
 * type, stock, boxed price and discount, unit strings and shipping values, each with a getter and
 * setter. Gson fills it independently of _1, so either can be present while the other is null in
 * DetailRule.
 */
package com.talvetec.tuanfu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _2 {

    @Expose
    @SerializedName("rule_name")
    private String ruleName;
    @Expose
    @SerializedName("rule_type")
    private int ruleType;
    @Expose
    @SerializedName("stock")
    private int stock;
    /**
     * Double rather than double: an absent or null price or discount stays null, while int fields
     * like stock and limitNum fall back to 0, so read these two with a null check.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("unit")
    private String unit;
    /**
     * Kept as a string; numeric use requires parsing first, for example "50" into 50.
     */
    @Expose
    @SerializedName("moq")
    private String moq;
    @Expose
    @SerializedName("discount")
    private Double discount;
    @Expose
    @SerializedName("limit_num")
    private int limitNum;
    @Expose
    @SerializedName("ship_type")
    private int shipType;
    @Expose
    @SerializedName("shipment")
    private String shipment;

    /**
     * Declared before the stock_unit field below; field order does not affect Gson, which maps by
     * the serialized name.
     */
    public String getStock_unit() {
        return stock_unit;
    }

    public void setStock_unit(String stock_unit) {
        this.stock_unit = stock_unit;
    }

    @Expose
    @SerializedName("stock_unit")
    private String stock_unit;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMoq() {
        return moq;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getShipType() {
        return shipType;
    }

    public void setShipType(int shipType) {
        this.shipType = shipType;
    }

    public String getShipment() {
        return shipment;
    }

    public void setShipment(String shipment) {
        this.shipment = shipment;
    }

}
