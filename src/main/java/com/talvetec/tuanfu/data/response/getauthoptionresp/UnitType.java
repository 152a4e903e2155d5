/*
 * Serializable holder for one unit_name string; the getter returns null when the key is absent.
 */
package com.talvetec.tuanfu.data.response.getauthoptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnitType implements Serializable {

    @SerializedName("unit_name")
    @Expose
    private String unitName;

    public String getUnitName() {
        return unitName;
    }
}
