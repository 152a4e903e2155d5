package com.talvetec.tuanfu.data.response.getpurchaseroleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubList {

    private boolean select;

    @SerializedName("name")
    @Expose
    private String name;

    public boolean isSelect() {
        return select;
    }

    public String getName() {
        return name;
    }
}
