/*
 * Reads the "phone" key as a string, and getPhone returns null when the key is missing.
 */
package com.talvetec.tuanfu.data.response.basephoneresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("phone")
    @Expose
    private String phone;

    public String getPhone() {
        return phone;
    }
}
