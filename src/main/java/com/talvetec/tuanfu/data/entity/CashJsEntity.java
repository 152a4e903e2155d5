/*
 * Holds a payment's values as a mutable bean with one getter and setter per field. Nothing in the
 * class checks that the offer and receiver fields are filled for any given type.
 */
package com.talvetec.tuanfu.data.entity;

/**
 * Payment passed from a web page: amount, order, type and, for type 5, the offer and receiver.
 */
public class CashJsEntity {
    /**
     * The amount is a binary double, so a value like 0.1 is stored only approximately.
     */
    private double price;
    private String orderNumber;
    /**
     * The type is a plain int. No set of allowed values is checked here.
     */
    private int type;
    /**
     * These fields keep their defaults until set: 0 for the ints and null for the strings.
     * Payments that leave them unset carry exactly those values.
     */
    private int offer_id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String address;
    private int pro_id;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }
}
