/*
 * A page of stores. count comes straight from the reply and may differ from the size of data, and
 * data is null if its key is omitted.
 */
package com.talvetec.tuanfu.data.response.couponstoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public int getCount() {
        return count;
    }

    public List<Datum> getData() {
        return data;
    }
}
