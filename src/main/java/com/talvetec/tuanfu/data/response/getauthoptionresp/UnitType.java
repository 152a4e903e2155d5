package com.talvetec.tuanfu.data.response.getauthoptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitType {

    @SerializedName("unit_name")
    @Expose
    private String unitName;

    public String getUnitName() {
        return unitName;
    }
}
