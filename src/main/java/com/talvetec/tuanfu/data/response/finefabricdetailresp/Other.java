/*
 * One entry of the "others" array in the fabric detail: an int f_id, cover and pro_name strings,
 * and a goods_price kept as a String.
 */
package com.talvetec.tuanfu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Other {

    @Expose
    @SerializedName("f_id")
    private int fId;
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("pro_name")
    private String proName;
    /**
     * Held as a String, unlike Data's double goodsPrice; Gson's string adapter turns a JSON number
     * such as 12.5 into "12.5", so callers must parse it before doing arithmetic.
     */
    @Expose
    @SerializedName("goods_price")
    private String goodsPrice;

    public int getFId() {
        return fId;
    }

    public void setFId(int fId) {
        this.fId = fId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

}
