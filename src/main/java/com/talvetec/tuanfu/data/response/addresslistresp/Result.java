package com.talvetec.tuanfu.data.response.addresslistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("total")
    @Expose
    private int total;

    public int getTotal() {
        return total;
    }
}
