/*
 * Carries an order number and a seven_return_goods flag as a plain mutable bean, with one getter
 * and setter per field.
 */
package com.talvetec.tuanfu.data.entity;

public class RefundJsEntity {
    private String order_num;
    /**
     * Reads as 0 until set.
     */
    private int seven_return_goods;

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public void setSeven_return_goods(int seven_return_goods) {
        this.seven_return_goods = seven_return_goods;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

}
