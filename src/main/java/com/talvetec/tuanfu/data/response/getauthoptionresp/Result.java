/*
 * Gson data holder for a response result that carries two lists, one read from the JSON key
 * unit_type and one from cert_type, each exposed through a plain getter and setter.
 */
package com.talvetec.tuanfu.data.response.getauthoptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable {

    /**
     * Starts as an empty list, so the getter returns a list when the key is absent, though a
     * setter can still replace it with null.
     */
    @SerializedName("unit_type")
    @Expose
    private List<UnitType> unitType = new ArrayList<UnitType>();
    @SerializedName("cert_type")
    @Expose
    private List<CertType> certType = new ArrayList<CertType>();

    public List<UnitType> getUnitType() {
        return unitType;
    }

    public void setUnitType(List<UnitType> unitType) {
        this.unitType = unitType;
    }

    public List<CertType> getCertType() {
        return certType;
    }

    public void setCertType(List<CertType> certType) {
        this.certType = certType;
    }
}
