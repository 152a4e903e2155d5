/*
 * Serializable holder for one product's id, type, shop, color, quantity and order type, as public
 * fields with plain accessors.
 */
package com.talvetec.tuanfu.data.params;

import java.io.Serializable;

public class ProIdsParams implements Serializable{

    public int pro_id;
    public int pro_type;
    public int shop_id;
    public int color_id;
    public int amount;
    public int order_type;


    /**
     * color_id has a getter but no setter, so it can be written only through the public field.
     */
    public int getColor_id() {
        return color_id;
    }

    public int getAmount() {
        return amount;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getPro_type() {
        return pro_type;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPro_type(int pro_type) {
        this.pro_type = pro_type;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

}
