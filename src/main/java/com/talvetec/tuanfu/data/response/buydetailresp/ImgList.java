package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgList {

    @SerializedName("img")
    @Expose
    private String img;

    public String getImg() {
        return img;
    }
}
