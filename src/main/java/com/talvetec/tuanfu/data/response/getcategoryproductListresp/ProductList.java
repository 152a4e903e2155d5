/*
 * Serializable Gson data holder for one product in a category-product listing. It holds server
 * fields for the id, name, cover, prices, units, status, type, item number, packaging spec and a
 * checked flag. It also has three unannotated fields: root_cate, isSearch and isSelect. Prices and
 * units stay strings exactly as received, and every getter and setter is plain, with no checks.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductList implements Serializable {

    @SerializedName("pid")
    @Expose
    private int pid;
    /**
     * Has no annotations, so Gson fills it only when the JSON has a root_cate key and the Gson
     * instance does not require Expose; otherwise only setRoot_cate sets it.
     */
    private String root_cate;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Cut price and cut units are strings kept separate from price and unit, and nothing here
     * relates or compares them.
     */
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    @SerializedName("cut_units")
    @Expose
    private String cutUnits;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("pro_num")//貨號
    @Expose
    private String pro_num;
    @SerializedName("pro_item")//包装规格
    @Expose
    private String proItem;
    /**
     * Unlike isSelect below, this flag is read from the JSON, and a missing key leaves it false.
     */
    @SerializedName("is_check")//是否選中
    @Expose
    private boolean is_check;

    /**
     * Local flags with no JSON key mapping that start false and change only through setSearch and
     * setSelect.
     */
    private boolean isSearch = false;
    private boolean isSelect = false;

    /**
     * The getter is named isIs_check after the field rather than isCheck, so search for this exact
     * name.
     */
    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public String getProItem() {
        return proItem;
    }

    public void setProItem(String proItem) {
        this.proItem = proItem;
    }

    public String getPro_num() {
        return pro_num;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getRoot_cate() {
        return root_cate;
    }

    public void setRoot_cate(String root_cate) {
        this.root_cate = root_cate;
    }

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public void setCutUnits(String cutUnits) {
        this.cutUnits = cutUnits;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
