/*
 * Holds the group list under data; it starts empty, so a missing key gives no groups instead of
 * null.
 */
package com.talvetec.tuanfu.data.response.productgroupresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

}
