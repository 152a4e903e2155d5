/*
 * One page of the user's purchase list with its counters: the entries, data_type, help links,
 * unread offer total, refresh count, pending count and overall total.
 */
package com.talvetec.tuanfu.data.response.getuserpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("data_type")
    @Expose
    private int data_type;

    @SerializedName("help_list")
    @Expose
    private List<HelpList> helpList;

    /**
     * offer_unread_total is reported by the server and is not summed from each entry's
     * offer_unread_count.
     */
    @SerializedName("offer_unread_total")
    @Expose
    private int offer_unread_total;

    @SerializedName("refresh_count")
    @Expose
    private int refreshCount;

    @SerializedName("surplus_waiting_handle_count")
    @Expose
    private int surplusWaitingHandleCount;

    /**
     * total is independent of data.size(), and nothing here keeps the two in step.
     */
    @SerializedName("total")
    @Expose
    private int total;

    public List<Datum> getData() {
        return data;
    }

    public int getData_type() {
        return data_type;
    }

    public List<HelpList> getHelpList() {
        return helpList;
    }

    public int getOffer_unread_total() {
        return offer_unread_total;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getSurplusWaitingHandleCount() {
        return surplusWaitingHandleCount;
    }

    public int getTotal() {
        return total;
    }
}
