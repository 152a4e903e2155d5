/*
 * Holds the user-info list, whose entries reuse the contact reply's Datum type; getData is null
 * when the data key is absent.
 */
package com.talvetec.tuanfu.data.response.getuserinfolistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
