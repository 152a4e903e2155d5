/*
 * Serializable holder for one product's freight inputs: quantity, order and product type, shop,
 * product id, shop shipping type and a custom freight string. Each value is a public field that
 * also has a getter and a setter, which read and write it unchanged.
 */
package com.talvetec.tuanfu.data.params;

import java.io.Serializable;

public class ProIdsFreightParams implements Serializable {

    public int amount;
    public int order_type;
    public int pro_type;
    public int shop_id;
    public int pro_id;
    public int shop_ship_type;
    /**
     * The only non-primitive field, so it alone starts null. The int fields start at 0.
     */
    public String custom_freight; //自定义运费

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getPro_type() {
        return pro_type;
    }

    public void setPro_type(int pro_type) {
        this.pro_type = pro_type;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public int getShop_ship_type() {
        return shop_ship_type;
    }

    public void setShop_ship_type(int shop_ship_type) {
        this.shop_ship_type = shop_ship_type;
    }

    /**
     * Returns whatever string was last set, or null if none was.
     */
    public String getCustom_freight() {
        return custom_freight;
    }

    public void setCustom_freight(String custom_freight) {
        this.custom_freight = custom_freight;
    }
}
