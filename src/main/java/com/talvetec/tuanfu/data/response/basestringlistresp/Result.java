package com.talvetec.tuanfu.data.response.basestringlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
