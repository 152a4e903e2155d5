package com.talvetec.tuanfu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertInfo {

    @SerializedName("is_show")
    @Expose
    private int isShow;
    @SerializedName("message")
    @Expose
    private String message;

    public int getIsShow() {
        return isShow;
    }

    public String getMessage() {
        return message;
    }

}
