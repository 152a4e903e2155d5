package com.talvetec.tuanfu.data.response.getpurchaserinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainIndustry {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("parent_name")
    @Expose
    private String parentName;

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }
}
