/*
 * Holds one product entry of a category listing, filled from JSON by Gson and Serializable so an
 * instance can be written with Java serialization. Most fields map a snake_case JSON key to a
 * field through @SerializedName and @Expose, and each field has a plain getter and setter. Three
 * fields carry no annotations: root_cate, and the two flags isSearch and isSelect, which start
 * false.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListrespnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductList implements Serializable {

    @SerializedName("pid")
    @Expose
    private int pid;
    private String root_cate;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cover")
    @Expose
    private String cover;
    /**
     * Prices stay in the server's string form, so no number parsing or rounding happens in this
     * class; any arithmetic needs the caller to parse them first.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("cut_units")
    @Expose
    private String cutUnits;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Both flags start false; within this class only setSearch and setSelect change them.
     */
    private boolean isSearch = false;
    private boolean isSelect = false;
    /**
     * The field keeps the JSON key's snake_case spelling, which is why its accessors are
     * getPro_num and setPro_num.
     */
    @SerializedName("pro_num")
    @Expose
    private String pro_num;
    @SerializedName("pro_item")
    @Expose
    private String proItem;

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
