/*
 * A page of ProductList entries under data plus an integer total; data is null, not empty, when
 * the key is missing.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListrespnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultSearch {

    @SerializedName("data")
    @Expose
    private List<ProductList> data;

    @SerializedName("total")
    @Expose
    private int total;

    public List<ProductList> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
