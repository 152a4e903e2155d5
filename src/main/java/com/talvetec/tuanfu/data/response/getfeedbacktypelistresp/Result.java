/*
 * Maps the data array onto feedback-type Datum entries, and the list is null when the key is
 * missing.
 */
package com.talvetec.tuanfu.data.response.getfeedbacktypelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
