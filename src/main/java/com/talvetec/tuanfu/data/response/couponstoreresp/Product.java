/*
 * A product shown under a store: a cover, the id under key "pid", and the price as unparsed text;
 * pid reads 0 when absent.
 */
package com.talvetec.tuanfu.data.response.couponstoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("pid")
    @Expose
    private int pid;

    @SerializedName("price")
    @Expose
    private String price;

    public String getCover() {
        return cover;
    }

    public int getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }
}
