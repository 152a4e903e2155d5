/*
 * Gathers the text of a product's QR code page: its name, cover, price, item, number, QR code and
 * units. Every field is a String with a plain setter. The class is Serializable, so each field
 * added must be serializable too.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

/**
 * The product details shown on its QR code page.
 */
public class SubProdetailData implements Serializable {
    private String name;
    private String cover;
    /**
     * The price is text rather than a number, so it is displayed exactly as received.
     */
    private String price;
    private String proItem;
    /**
     * The product number is also a string, so leading zeros and letters are kept.
     */
    private String proNum;
    private String qrcode;
    private String units;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProItem() {
        return proItem;
    }

    public void setProItem(String proItem) {
        this.proItem = proItem;
    }

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
