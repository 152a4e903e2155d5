/*
 * Holds the mgr-list payload: refresh_count and total as integers plus a data list of Datum
 * entries that stays empty when the key is absent.
 */
package com.talvetec.tuanfu.data.response.productmgrlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("refresh_count")
    @Expose
    private int refreshCount;
    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getTotal() {
        return total;
    }

    public List<Datum> getData() {
        return data;
    }

}
