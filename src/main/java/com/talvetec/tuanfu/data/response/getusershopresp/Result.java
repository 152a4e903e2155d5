/*
 * A page of the user's shop entries with a total and the user's info object. Each is left null or
 * 0 when its key is absent.
 */
package com.talvetec.tuanfu.data.response.getusershopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("userinfo")
    @Expose
    private Userinfo userinfo;

    public List<Datum> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }
}
