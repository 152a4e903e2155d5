/*
 * Serializable per-shop order details: a message, a custom freight value held as a string, a
 * shipping type and a shop id.
 */
package com.talvetec.tuanfu.data.params;

import java.io.Serializable;

public class shoppingMessageParams implements Serializable {
    public  String message;
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCustom_freight() {
        return custom_freight;
    }

    public void setCustom_freight(String custom_freight) {
        this.custom_freight = custom_freight;
    }

    public int getShop_ship_type() {
        return shop_ship_type;
    }

    public void setShop_ship_type(int shop_ship_type) {
        this.shop_ship_type = shop_ship_type;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * The fields are public and also have getters and setters, so both routes read and write the
     * same values; no constructor sets them.
     */
    public  String custom_freight;
  public int  shop_ship_type;
  public int  shop_id;
}
