package com.talvetec.tuanfu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("tlist")
    @Expose
    private Tlist tlist;

    public Data getData() {
        return data;
    }

    public Tlist getTlist() {
        return tlist;
    }
}
