/*
 * Gson model for the nested "is_allow_take_info" object of an order: an int status code and a
 * message string.
 */
package com.talvetec.tuanfu.data.response.orderbuyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsAllowTakeInfo {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
