/*
 * Only the integer status of the favourite action is mapped; an absent key gives 0.
 */
package com.talvetec.tuanfu.data.response.favresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("status")
    @Expose
    private int status;

    public int getStatus() {
        return status;
    }
}
