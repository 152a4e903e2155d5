package com.talvetec.tuanfu.data.response.getgrouplistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private String data;

    @SerializedName("refresh_count")
    @Expose
    private int refreshCount;

    @SerializedName("total")
    @Expose
    private int total;

    public String getData() {
        return data;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getTotal() {
        return total;
    }
}
