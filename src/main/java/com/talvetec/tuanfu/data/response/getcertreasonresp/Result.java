/*
 * Carries a single fail_cause string from JSON, mapped to failCause by @SerializedName, with a
 * getter and a setter.
 */
package com.talvetec.tuanfu.data.response.getcertreasonresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("fail_cause")
    @Expose
    private String failCause;

    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

}
