/*
 * Payload holding the order list together with a total and several int counters named for order
 * states such as waiting, refund, success and closed.
 */
package com.talvetec.tuanfu.data.response.ordersellresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Total comes straight from the JSON and is not checked against data.size(), so the two can
     * differ.
     */
    @SerializedName("total")
    @Expose
    private int total;
    /**
     * Starts empty, so getData is non-null when "data" is missing; a JSON null still replaces it
     * with null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    /**
     * Each counter is an int that reads 0 when its key is missing, so 0 cannot separate an absent
     * key from a real zero.
     */
    @SerializedName("wait_count")
    @Expose
    private int waitCount;
    @SerializedName("wait_pay")
    @Expose
    private int waitPay;
    @SerializedName("wait_check_count")
    @Expose
    private int waitCheckCount;
    @SerializedName("refund_count")
    @Expose
    private int refundCount;
    @SerializedName("success_count")
    @Expose
    private int successCount;
    @SerializedName("closed_count")
    @Expose
    private int closedCount;

    public int getTotal() {
        return total;
    }

    /**
     * Returns the list itself, so changes through it show up here.
     */
    public List<Datum> getData() {
        return data;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public int getWaitCheckCount() {
        return waitCheckCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getClosedCount() {
        return closedCount;
    }

}
