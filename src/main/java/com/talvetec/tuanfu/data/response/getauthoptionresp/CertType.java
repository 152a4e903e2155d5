package com.talvetec.tuanfu.data.response.getauthoptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CertType {

    @SerializedName("cert_name")
    @Expose
    private String certName;

    public String getCertName() {
        return certName;
    }
}
