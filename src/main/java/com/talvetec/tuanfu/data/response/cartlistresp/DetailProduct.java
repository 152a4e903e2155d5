/*
 * One product line in a cart. It holds product and color ids, quantity, stock, minimum order,
 * purchase limit, price, discount and units, plus the order-type alternatives in typeList. Each
 * field of TypeList (stock, discount, moq, limitNum, price, units, orderType) has a matching
 * setter here, so one alternative's values can be written over the line's own. Color, color id,
 * cover and amount can also change, while the ids, name, product type and the list stay as parsed.
 * It is Serializable, so it can be written by Java serialization together with its TypeList
 * entries.
 */
package com.talvetec.tuanfu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the non-transient selected flag, so a copy keeps its selection.
 * Any added field must be Serializable or transient, or writing fails with
 * NotSerializableException.
 */
public class DetailProduct implements Serializable {

    @SerializedName("order_type")
    @Expose
    private int orderType;

    @SerializedName("type_list")
    @Expose
    private List<TypeList> typeList;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("color_id")
    @Expose
    private int color_id;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    @SerializedName("stock")
    @Expose
    private int stock;

    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("color")
    @Expose
    private String color;

    /**
     * A client-side flag with no JSON annotation; it starts false after parsing and changes
     * through setSelected.
     */
    private boolean selected;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("moq")
    @Expose
    private int moq;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("units")
    @Expose
    private String units;

    @SerializedName("limit_num")
    @Expose
    private int limitNum;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<TypeList> getTypeList() {
        return typeList;
    }

    public int getProId() {
        return proId;
    }

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public int getProType() {
        return proType;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }
}
