/*
 * Payload of the comment list response: a ProScore summary, a comment count, the comment entries
 * and an order count.
 */
package com.talvetec.tuanfu.data.response.proallcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Null when "pro_score" is missing, so check it before reading its scores.
     */
    @SerializedName("pro_score")
    @Expose
    private ProScore proScore;
    /**
     * count is an int but order_count a String, so the two need different handling when shown or
     * compared.
     */
    @SerializedName("count")
    @Expose
    private int count;
    /**
     * Starts empty, so getData is non-null when "data" is absent; a JSON null still sets it to
     * null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    @SerializedName("order_count")
    @Expose
    private String orderCount;

    public ProScore getProScore() {
        return proScore;
    }

    public int getCount() {
        return count;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getOrderCount() {
        return orderCount;
    }

}
