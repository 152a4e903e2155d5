/*
 * Gson model of a product list response: each field takes the JSON key named in its
 * @SerializedName, and callers read the parsed values through getters. The main list arrives under
 * "data", and a second list of the same element type arrives under "rec_product_list". Alongside
 * them sit two int counters, a message banner, an active list, and the search log, server and
 * request identifiers.
 */
package com.talvetec.tuanfu.data.response.productlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.common.MessageBanner;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @SerializedName("search_log_id")
    @Expose
    private String searchLogId;
    @SerializedName("rec_desc")
    @Expose
    private String rec_desc;
    @SerializedName("message_banner")
    @Expose
    private MessageBanner message_banner;

    public MessageBanner getMessage_banner() {
        return message_banner;
    }

    /**
     * Primitive, so a response without count leaves 0.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("total")
    @Expose
    private int total;

    /**
     * Starts as an empty list, so when Gson builds the object through the default constructor and
     * the key is missing, getData returns an empty list instead of null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    @SerializedName("rec_product_list")
    @Expose
    private List<Datum> recProductList = new ArrayList<>();

    public List<Active> getActiveList() {
        return active_list;
    }

    /**
     * Unlike data and recProductList, this has no initializer, so it is null when the response
     * omits active_list.
     */
    @SerializedName("active_list")
    @Expose
    private List<Active> active_list;

    @SerializedName("serverId")
    @Expose
    private String serverId;

    @SerializedName("requestId")
    @Expose
    private String requestId;

    public List<Datum> getRecProductList() {
        return recProductList;
    }

    public void setRecProductList(List<Datum> recProductList) {
        this.recProductList = recProductList;
    }

    public String getRec_desc() {
        return rec_desc;
    }

    public void setRec_desc(String rec_desc) {
        this.rec_desc = rec_desc;
    }

    public String getSearchLogId() {
        return searchLogId;
    }

    public void setSearchLogId(String searchLogId) {
        this.searchLogId = searchLogId;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServerId() {
        return serverId;
    }
}
