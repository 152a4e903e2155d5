package com.talvetec.tuanfu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("backend_tag")
    @Expose
    private BackendTag backend_tag;

    @SerializedName("custom_tag")
    @Expose
    private CustomTag custom_tag;

    public BackendTag getBackend_tag() {
        return backend_tag;
    }

    public CustomTag getCustom_tag() {
        return custom_tag;
    }
}
