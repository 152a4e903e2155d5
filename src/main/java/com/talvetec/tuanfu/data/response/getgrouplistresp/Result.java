/*
 * The rows reuse Datum from the product-management list response, so both replies share one row
 * shape.
 */
package com.talvetec.tuanfu.data.response.getgrouplistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.productmgrlistresp.Datum;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * refresh_count and total are ints and read 0 when absent.
     */
    @SerializedName("refresh_count")
    @Expose
    private int refreshCount;

    @SerializedName("total")
    @Expose
    private int total;

    public List<Datum> getData() {
        return data;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getTotal() {
        return total;
    }
}
