/*
 * One page of addresses, with the count from "total" and the items from "data". The items reuse
 * the Data type of the getaddressresp package.
 */
package com.talvetec.tuanfu.data.response.addresslistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;

import java.util.List;

public class Result {

    /**
     * total is 0 when the key is absent, and getData is then null rather than an empty list, so
     * check for null before looping.
     */
    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public List<Data> getData() {
        return data;
    }
}
