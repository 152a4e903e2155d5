package com.talvetec.tuanfu.data.response.getuserinfolistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("seven_return_goods")
    @Expose
    private String seven_return_goods;

    public String getSeven_return_goods() {
        return seven_return_goods;
    }
}
