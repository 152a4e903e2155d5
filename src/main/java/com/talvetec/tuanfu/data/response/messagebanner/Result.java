package com.talvetec.tuanfu.data.response.messagebanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("message_banner")
    private Messagebanner message_banner;

    public Messagebanner getMessage_banner() {
        return message_banner;
    }

    public void setMessage_banner(Messagebanner message_banner) {
        this.message_banner = message_banner;
    }

}
