/*
 * Holds one product entry of a store-search response as Gson fills it from the JSON keys cover,
 * name, price and pid. The price stays a String, so any arithmetic on it needs parsing first.
 */
package com.talvetec.tuanfu.data.response.searchstorelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Read as a primitive int, so a missing pid key leaves 0, which cannot be told apart from a
     * real id of zero.
     */
    @SerializedName("pid")
    @Expose
    private int pid;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getPid() {
        return pid;
    }

}
