/*
 * One tracking step of a shipment: its time, context text and status, all strings Gson reads and
 * getters return.
 */
package com.talvetec.tuanfu.data.response.expressinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpressInfo {
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("context")
    private String context;
    @Expose
    @SerializedName("status")
    private String status;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public String getStatus() {
        return status;
    }
}
