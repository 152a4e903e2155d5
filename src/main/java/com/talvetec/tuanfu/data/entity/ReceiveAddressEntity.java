/*
 * Holds one delivery address as a serializable value: numeric ids for the address, owner, province
 * and city, an is_default flag, and the recipient name, phone, province, city and street text.
 * Every field starts at zero or an empty string, and is_default is the only field that can change
 * after construction.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class ReceiveAddressEntity implements Serializable {

    private static final long serialVersionUID = 4113807456762277849L;
    private int address_id = 0;
    private int user_id = 0;
    private int province_id = 0;
    private int city_id = 0;
    private int is_default = 0;
    private String username = "";
    private String phone = "";
    private String province = "";
    private String city = "";
    private String address = "";

    public ReceiveAddressEntity(){}

    /**
     * Builds a new address from caller data; address_id and user_id stay 0 and is_default is
     * forced to 0, so a new entry never starts as the default.
     */
    public ReceiveAddressEntity(int provinceId, int cityId, String username, String phone, String province, String city,
                                String address){
        this.province_id = provinceId;
        this.city_id = cityId;
        this.is_default = 0;
        this.username = username;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.address = address;
    }

    public int getAddressId(){
        return address_id;
    }

    public int getUid(){
        return user_id;
    }

    public int getProvinceId(){
        return province_id;
    }

    public int getCityId(){
        return city_id;
    }

    public int getIsDefault(){
        return is_default;
    }

    public String getUserName(){
        return username;
    }

    public String getPhone(){
        return phone;
    }

    public String getProvince(){
        return province;
    }

    public String getCity(){
        return city;
    }

    public String getAddress(){
        return address;
    }

    /**
     * Stores whatever int is passed as the default flag.
     */
    public void setDefault(int is_default){
        this.is_default = is_default;
    }

}
