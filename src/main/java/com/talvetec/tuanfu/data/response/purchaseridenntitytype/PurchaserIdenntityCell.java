package com.talvetec.tuanfu.data.response.purchaseridenntitytype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaserIdenntityCell {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
