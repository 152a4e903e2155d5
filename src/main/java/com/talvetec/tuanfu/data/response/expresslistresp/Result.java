/*
 * Wraps the "total" count and the "list" array of Data entries; the array lands in dataList even
 * though the field name differs from the key.
 */
package com.talvetec.tuanfu.data.response.expresslistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("list")
    private List<Data> dataList;

    public int getTotal() {
        return total;
    }

    public List<Data> getDataList() {
        return dataList;
    }
}
