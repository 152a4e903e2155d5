/*
 * A product entry with a cover, a name, a price kept as unparsed text and a product id. Gson sets
 * all of them, and the id reads 0 when its key is absent.
 */
package com.talvetec.tuanfu.data.response.changestatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecProductList {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getProId() {
        return proId;
    }
}
