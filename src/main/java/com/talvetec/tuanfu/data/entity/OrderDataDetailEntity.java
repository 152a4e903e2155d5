/*
 * Read-only product entry with cover path, discount, price, units and rule id as strings, and
 * product id, quantity, product type and order type as ints. amount has no initializer, but as an
 * int it still reads 0 when unset. getCover returns the raw path without any URL prefix.
 */
package com.talvetec.tuanfu.data.entity;

public class OrderDataDetailEntity {
    private String cover = "";
    private String discount = "";
    private String price = "";
    private String units = "";
    private String rule_id = "";
    private int pro_id = 0;
    private String name = "";
    private int amount;
    private int pro_type = 0;
    private int order_type = 0;

    public String getCover() {
        return cover;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getUnits() {
        return units;
    }

    public String getRule_id() {
        return rule_id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getPro_type() {
        return pro_type;
    }

    public int getOrder_type() {
        return order_type;
    }
}
