/*
 * Two lists from one reply: data holds category entries and season holds season entries. Both
 * entry classes map no fields, so only the list sizes carry information.
 */
package com.talvetec.tuanfu.data.response.finefabriccateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("season")
    @Expose
    private List<Season> season;

    public List<Datum> getData() {
        return data;
    }

    public List<Season> getSeason() {
        return season;
    }
}
