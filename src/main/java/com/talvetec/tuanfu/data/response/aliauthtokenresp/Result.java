/*
 * Holds the string Gson reads from "face_verify_token"; the getter returns null when the response
 * leaves that key out.
 */
package com.talvetec.tuanfu.data.response.aliauthtokenresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("face_verify_token")
    private String face_verify_token;

    public String getFace_verify_token() {
        return face_verify_token;
    }
}
