/*
 * One priced entry with a title; price is a double, so fractional JSON numbers decode, and an
 * absent price reads as 0.0.
 */
package com.talvetec.tuanfu.data.response.safepricepayinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("title")
    @Expose
    private String title;

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

}
