/*
 * Holds the result of a pickup-order submission, which Gson parses from the keys id, sf_num and
 * delivery_status and exposes only through getters; either int reads as 0 when its key is absent.
 */
package com.talvetec.tuanfu.data.response.submitpickuporderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("sf_num")
    private String sf_num;
    @Expose
    @SerializedName("delivery_status")
    private int delivery_status;

    public int getDelivery_status() {
        return delivery_status;
    }

    public String getSf_num() {
        return sf_num;
    }

    public int getId() {
        return id;
    }


}
