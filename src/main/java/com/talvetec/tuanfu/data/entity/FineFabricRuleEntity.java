/*
 * Rule record holding type, stock, discount, price, name, unit, limit, shipment, moq, ship type
 * and stock unit. The full constructor sets all of these together, the empty one leaves the
 * defaults, and afterwards they are only read through getters.
 */
package com.talvetec.tuanfu.data.entity;

public class FineFabricRuleEntity {
    private int rule_type = 0;
    private int stock = 0;
    /**
     * This is a boxed Double, so a null passed to the full constructor comes back from getDiscount
     * as null and throws if it is unboxed.
     */
    private Double discount = 0.0;
    /**
     * Initializers run in order, so discount already holds 0.0 here and price also starts at 0.0.
     */
    private Double price = discount;
    private String rule_name = "";
    private String unit = "";
    private int limit_num = 0;
    private String shipment = "";
    private String moq = "";
    /**
     * Defaults to 1, unlike the other int fields, which start at 0.
     */
    private int ship_type = 1;
    private String stock_unit = "";

    public FineFabricRuleEntity() {

    }

    public FineFabricRuleEntity(int rule_type, int stock, Double discount, Double price, String rule_name, String unit, int limit_num, String shipment, String moq, int ship_type, String stock_unit) {
        this.rule_type = rule_type;
        this.stock = stock;
        this.discount = discount;
        this.price = price;
        this.rule_name = rule_name;
        this.unit = unit;
        this.limit_num = limit_num;
        this.shipment = shipment;
        this.moq = moq;
        this.ship_type = ship_type;
        this.stock_unit = stock_unit;
    }

    public int getRuleType() {
        return rule_type;
    }

    public int getStock() {
        return stock;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getPrice() {
        return price;
    }

    public String getRuleName() {
        return rule_name;
    }

    public String getUnit() {
        return unit;
    }

    public int getLimitNum() {
        return limit_num;
    }

    public String getShipMent() {
        return shipment;
    }

    public String getMoq() {
        return moq;
    }

    public int getShip_type() {
        return ship_type;
    }

    public String getStock_unit() {
        return stock_unit;
    }
}
