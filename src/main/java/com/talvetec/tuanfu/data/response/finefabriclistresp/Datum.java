/*
 * Holds one entry of a list response that Gson fills from JSON. The entry has an integer id, a
 * product name, a cover string, a price and a city, each read from the snake_case key named in its
 * SerializedName. Every field carries Expose, so it is still read and written when Gson is built
 * to include only Expose-annotated fields.
 */
package com.talvetec.tuanfu.data.response.finefabriclistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("f_id")
    @Expose
    private int fId;
    @SerializedName("pro_name")
    @Expose
    private String proName;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("goods_price")
    @Expose
    private Double goodsPrice;
    @SerializedName("city")
    @Expose
    private String city;

    public int getFId() {
        return fId;
    }

    public void setFId(int fId) {
        this.fId = fId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
