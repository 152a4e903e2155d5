/*
 * One page of visit-info entries. total is the count sent by the server, not computed from data's
 * size. data starts empty, so a missing key gives no entries.
 */
package com.talvetec.tuanfu.data.response.visitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<Datum> getData() {
        return data;
    }

}
