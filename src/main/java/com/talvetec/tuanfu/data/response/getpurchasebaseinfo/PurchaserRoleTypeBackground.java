package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaserRoleTypeBackground {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
