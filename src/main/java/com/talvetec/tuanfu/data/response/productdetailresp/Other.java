/*
 * Carries one product summary with cover, name, pid and price, read by Gson; the detail Result
 * uses this same shape for both its others list and its the_shop_rec_products list.
 */
package com.talvetec.tuanfu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Other implements Serializable {

    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pid")
    @Expose
    private int pid;
    /**
     * Price is kept as the JSON string; this class does no numeric parsing.
     */
    @SerializedName("price")
    @Expose
    private String price;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

}
