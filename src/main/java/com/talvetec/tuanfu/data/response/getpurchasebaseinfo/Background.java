package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Background {

    @SerializedName("is_show_brand")
    @Expose
    private String is_show_brand;

    @SerializedName("name")
    @Expose
    private String name;

    public String getIs_show_brand() {
        return is_show_brand;
    }

    public String getName() {
        return name;
    }
}
