/*
 * Carries the integer "addrid" that a delete-address reply returns as its result.
 */
package com.talvetec.tuanfu.data.response.deladdressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("addrid")
    @Expose
    private int addrid;

    /**
     * 
     * @return
     *     The addrid
     */
    public int getAddrid() {
        return addrid;
    }

    /**
     * 
     * @param addrid
     *     The addrid
     */
    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

}
