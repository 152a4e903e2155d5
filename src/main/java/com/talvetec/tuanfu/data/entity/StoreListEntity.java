/*
 * Describes one store in a list: the owner's id, spread, status, role and identity codes, name,
 * portrait, main product, province and city, level, and the store's products. Most fields start at
 * zero or an empty string; only level, operation_mode, identity and products have setters.
 * getPortrait turns a stored relative path into a full image address by prefixing
 * AppConstants.imageUrl.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class StoreListEntity {

    private int user_id = 0;
    private int spread = 0;
    private int status = 0;
    private int role = 0;
    private int identity = 0;
    private int operation_mode = 0;
    private String name = "";
    private String portrait = "";//头像
    private String main_product = "";//主营产品
    private String province = "";//联系地址
    private String city = "";
    private int level = 0;
    private int pay_for_cert = 0;

    //店铺宝贝
    private List<ProductSimpleEntity> products;

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOperation_mode(int operation_mode) {
        this.operation_mode = operation_mode;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperation_mode() {
        return operation_mode;
    }

    public int getUserId() {
        return user_id;
    }

    public int getSpread() {
        return spread;
    }

    public int getStatus() {
        return status;
    }

    public int getRole() {
        return role;
    }

    public String getName() {
        return name;
    }

    /**
     * Three cases: a value longer than four characters starting with "http" is returned unchanged;
     * null or empty gives ""; anything else is prefixed, so "a/b.jpg" becomes
     * AppConstants.imageUrl + "a/b.jpg". A value of exactly "http" is too short for the first case
     * and gets the prefix.
     */
    public String getPortrait(){
        if(portrait!=null && portrait.length()>4 && portrait.substring(0,4).equals("http")){
            return  portrait;
        }
        if(portrait==null || portrait.isEmpty()){
            return "";
        }
        return AppConstants.imageUrl+portrait;
    }

    public String getMainProduct() {
        return main_product;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return city;
    }

    public List<ProductSimpleEntity> getProducts() {
        return products;
    }

    public void setProducts(List<ProductSimpleEntity> products) {
        this.products = products;
    }
}
