/*
 * Product summary nested in an offer: a cover image string, a name and a product id. Gson sets
 * them, getters read them, and proId reads 0 when its key is absent.
 */
package com.talvetec.tuanfu.data.response.buyofferresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getProId() {
        return proId;
    }
}
