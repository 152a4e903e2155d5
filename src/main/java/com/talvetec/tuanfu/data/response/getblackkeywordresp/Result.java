package com.talvetec.tuanfu.data.response.getblackkeywordresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("black_list")
    @Expose
    private String blackList;

    public String getBlackList() {
        return blackList;
    }
}
