/*
 * Carries the data_list items and a request_id string. dataList starts empty, so an absent key
 * yields an empty list, not null.
 */
package com.talvetec.tuanfu.data.response.smartlookingforresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("data_list")
    @Expose
    private List<Data> dataList = new ArrayList<>();
    @SerializedName("request_id")
    @Expose
    private String requestId;

    public List<Data> getDataList() {
        return dataList;
    }

    public String getRequestId() {
        return requestId;
    }

}
