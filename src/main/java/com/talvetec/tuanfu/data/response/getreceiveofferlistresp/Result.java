/*
 * Wraps one page of the received-offer list response: the Datum entries, a total count, the ids of
 * all offers and a server id string.
 */
package com.talvetec.tuanfu.data.response.getreceiveofferlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("serverId")
    @Expose
    private String serverId;

    /**
     * Both lists start empty, so a response that lacks either key yields an empty list instead of
     * null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();
    /**
     * The total is read as its own value and not counted from data, so it can differ from
     * data.size().
     */
    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("all_offer_ids")
    @Expose
    private List<Integer> allOfferIds = new ArrayList<Integer>();


    public List<Integer> getAllOfferIds() {
        return allOfferIds;
    }

    public void setAllOfferIds(List<Integer> allOfferIds) {
        this.allOfferIds = allOfferIds;
    }


    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }
}
