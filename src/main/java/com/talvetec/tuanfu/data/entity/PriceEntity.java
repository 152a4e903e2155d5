/*
 * Pairs a year string with a price string; both default to empty and are readable only through
 * getters.
 */
package com.talvetec.tuanfu.data.entity;

public class PriceEntity {
    public PriceEntity() {
        this.year = "";
        this.price = "";
    }
    private String year;
    private String price;

    public String getYear() {
        return year;
    }

    public String getPrice() {
        return price;
    }
}
