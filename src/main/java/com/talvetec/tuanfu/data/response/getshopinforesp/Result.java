/*
 * Wraps the data profile object and the tlist array; each getter returns null when its key is
 * missing from the result object.
 */
package com.talvetec.tuanfu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("tlist")
    @Expose
    private List<Tlist> tlist;

    public Data getData() {
        return data;
    }

    public List<Tlist> getTlist() {
        return tlist;
    }
}
