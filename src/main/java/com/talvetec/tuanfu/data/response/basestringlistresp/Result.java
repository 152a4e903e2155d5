/*
 * Holds the "data" array as a list of strings, and getData returns null rather than an empty list
 * when the key is missing.
 */
package com.talvetec.tuanfu.data.response.basestringlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
