/*
 * Product snapshot inside a footprint, with image, price and id as strings and status as an int,
 * behind getters named after the JSON keys.
 */
package com.talvetec.tuanfu.data.response.purchasefootprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("p_img")
    @Expose
    private String p_img;
    @SerializedName("p_price")
    @Expose
    private String p_price;
    /**
     * Primitive int, so an absent p_status reads as 0.
     */
    @SerializedName("p_status")
    @Expose
    private int p_status;
    @SerializedName("pro_id")
    @Expose
    private String pro_id;

    public String getP_img() {
        return p_img;
    }

    public String getP_price() {
        return p_price;
    }

    public int getP_status() {
        return p_status;
    }

    public String getPro_id() {
        return pro_id;
    }

}
