/*
 * Groups one shop's part of an order: shop id and name, rule name, total and minus amounts as
 * strings, a product count, the ship type and a list of OrderDataDetailEntity entries.
 */
package com.talvetec.tuanfu.data.entity;

import java.util.List;

public class OrderDataEntity {
    private String shop_id = "";
    private String shop_name = "";
    private String rule_name = "";
    private String total_price = "";
    private String minus = "";
    private int pro_count = 0;
    private String ship_type = "";
    /**
     * Has no initializer, so getDetail returns null, not an empty list, when nothing fills it.
     */
    private List<OrderDataDetailEntity> detail;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getRule_name() {
        return rule_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getMinus() {
        return minus;
    }

    public int getPro_count() {
        return pro_count;
    }

    public String getShip_type() {
        return ship_type;
    }

    public List<OrderDataDetailEntity> getDetail() {
        return detail;
    }
}
