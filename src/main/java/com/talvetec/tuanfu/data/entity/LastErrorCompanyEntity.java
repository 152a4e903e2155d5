/*
 * Holds the payout bank account and region of the last refused company certification, each field
 * with a plain getter and setter that check nothing. Any string stays null and any id stays 0
 * until it is set. Because the class implements Serializable, every field added here must also be
 * serializable.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

/**
 * The details of the last refused company certification.
 */
public class LastErrorCompanyEntity implements Serializable {
    private String bank;
    /**
     * The card holder name and card number are both kept as text, so leading zeros or spaces in
     * the number survive unchanged.
     */
    private String card_name;
    private String card_num;
    /**
     * The province id and its name are set by separate setters, and nothing here keeps them
     * matched.
     */
    private int province_id;
    private String province;
    /**
     * The city id and its name are likewise set apart, so a caller must update both together.
     */
    private int city_id;
    private String city;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
