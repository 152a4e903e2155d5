/*
 * Carries the result part of a store-search response: the matched entries in data, a second list
 * rec_shop_list, a total count, a recommendation text and several id strings. Both lists start
 * empty, so an absent key yields an empty list rather than null. With Gson's reflective mapping,
 * an explicit JSON null still replaces a list with null.
 */
package com.talvetec.tuanfu.data.response.searchstorelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    @SerializedName("rec_shop_list")
    @Expose
    private List<Datum> rec_shop_list = new ArrayList<>();
    @SerializedName("search_log_id")
    @Expose
    private String searchLogId;
    /**
     * The server sends total as its own count, and nothing here keeps it equal to data.size().
     */
    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("rec_desc")
    @Expose
    private String rec_desc;
    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("server_id")
    @Expose
    private String serverId;

    public List<Datum> getData() {
        return data;
    }

    public List<Datum> getRec_shop_list() {
        return rec_shop_list;
    }

    public String getSearchLogId() {
        return searchLogId;
    }

    public int getTotal() {
        return total;
    }

    public String getRec_desc() {
        return rec_desc;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServerId() {
        return serverId;
    }

}
