/*
 * Wraps the "total" count and the "data" array of FanslistEntity; the array key here is "data",
 * not "list" as in the express list Result.
 */
package com.talvetec.tuanfu.data.response.fanslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("data")
    private List<FanslistEntity> data;

    public int getTotal() {
        return total;
    }

    public List<FanslistEntity> getData() {
        return data;
    }
}
