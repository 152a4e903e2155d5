/*
 * Maps the data key to this package's Data; null is returned when data is absent.
 */
package com.talvetec.tuanfu.data.response.getshoplicenseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
