/*
 * One footprint entry: a nested Product, a date string and a boxed time value, all decoded by Gson
 * and read through getters.
 */
package com.talvetec.tuanfu.data.response.purchasefootprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FootPrint {

    @SerializedName("product")
    @Expose
    private Product product;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Boxed Integer, so getTime returns null when the JSON omits time, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("time")
    @Expose
    private Integer time;

    public Product getProduct() {
        return product;
    }

    public String getDate() {
        return date;
    }

    public Integer getTime() {
        return time;
    }

}
