/*
 * Gson-mapped payload holding one int read from c_id into cId, which is 0 when the key is absent.
 */
package com.talvetec.tuanfu.data.response.newmodgroupresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("c_id")
    private int cId;


    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

}
