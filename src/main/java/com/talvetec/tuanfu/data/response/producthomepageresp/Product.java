/*
 * One home-page product entry as parsed by Gson: a cover string, a price kept as text and the
 * integer pro_id, all read-only.
 */
package com.talvetec.tuanfu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("pro_id")
    @Expose
    private int proId;

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public int getProId() {
        return proId;
    }

}
