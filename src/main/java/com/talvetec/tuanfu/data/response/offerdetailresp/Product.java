/*
 * The product an offer refers to, with its id, cover and name. A missing pro_id reads as 0, and
 * missing strings read as null.
 */
package com.talvetec.tuanfu.data.response.offerdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("pro_id")
    @Expose
    private int proId;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("name")
    @Expose
    private String name;

    public int getProId() {
        return proId;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

}
