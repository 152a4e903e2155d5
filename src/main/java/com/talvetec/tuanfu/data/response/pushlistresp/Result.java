/*
 * Push list payload: a total, Datum rows, a request_id, a permission notice string and a
 * max_push_count int.
 */
package com.talvetec.tuanfu.data.response.pushlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("total")
    @Expose
    private int total;
    /**
     * Starts empty, so a missing data key yields no rows instead of null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("permission_notice")
    @Expose
    private String permissionNotice;
    /**
     * Primitive, so a missing max_push_count reads as 0, and callers cannot tell it apart from a 0
     * that was sent.
     */
    @SerializedName("max_push_count")
    @Expose
    private int max_push_count;

    public int getTotal() {
        return total;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPermissionNotice() {
        return permissionNotice;
    }

    public int getMax_push_count() {
        return max_push_count;
    }

}
