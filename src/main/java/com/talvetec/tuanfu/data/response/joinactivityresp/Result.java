/*
 * Joined-activity entries together with a total count.
 */
package com.talvetec.tuanfu.data.response.joinactivityresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Empty list by default, so an absent data key gives an empty list; total is read separately
     * and not derived from its size.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = new ArrayList<>();
    @SerializedName("total")
    @Expose
    private int total;

    public List<Data> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

}
