/*
 * Purchase list payload: Datum rows, a total count, a refresh message, and server_id and
 * request_id strings.
 */
package com.talvetec.tuanfu.data.response.purchaselistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Starts empty, so a reply without data gives zero rows instead of null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    /**
     * total is decoded on its own, and this class never checks it against the size of data.
     */
    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("refresh_buy_msg")
    @Expose
    private String refreshBuyMsg;
    @SerializedName("server_id")
    @Expose
    private String serverId;
    @SerializedName("request_id")
    @Expose
    private String requestId;

    public List<Datum> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getRefreshBuyMsg() {
        return refreshBuyMsg;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRequestId() {
        return requestId;
    }

}
