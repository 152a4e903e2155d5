/*
 * Serializable holder for one cert_name string; the getter returns null when the key is absent.
 */
package com.talvetec.tuanfu.data.response.getauthoptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertType implements Serializable {

    @SerializedName("cert_name")
    @Expose
    private String certName;

    public String getCertName() {
        return certName;
    }
}
