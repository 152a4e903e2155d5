/*
 * A page of purchase entries plus total, which is read from the reply and not computed from the
 * list size; a missing total reads as 0.
 */
package com.talvetec.tuanfu.data.response.getuserpurchasemore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("total")
    @Expose
    private int total;

    public List<Datum> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
