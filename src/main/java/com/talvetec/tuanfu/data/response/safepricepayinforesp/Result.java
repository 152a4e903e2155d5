/*
 * Pay info payload: one ActivityInfo, null when absent, and a list of Data entries that starts
 * empty, so a missing key gives no entries.
 */
package com.talvetec.tuanfu.data.response.safepricepayinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("activity_info")
    @Expose
    private ActivityInfo activityInfo;
    @SerializedName("data")
    @Expose
    private List<Data> data = new ArrayList<>();

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public List<Data> getData() {
        return data;
    }

}
