package com.talvetec.tuanfu.data.entity;

/**
 * Address choice passed from a web page: the address and its order.
 */
public class AddressJsEntity {
    private int address_id;
    private String order_num;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
