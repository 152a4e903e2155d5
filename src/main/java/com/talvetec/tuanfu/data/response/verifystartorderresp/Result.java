/*
 * Result of the verify-start-order reply, holding a Data object and a ChildInfo. Each getter
 * returns null when its key is absent.
 */
package com.talvetec.tuanfu.data.response.verifystartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("child_info")
    @Expose
    private ChildInfo child_info;

    public Data getData() {
        return data;
    }

    public ChildInfo getChild_info() {
        return child_info;
    }

}
