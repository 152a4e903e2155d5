package com.talvetec.tuanfu.data.response.activitymsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityDatum {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("read")
    @Expose
    private boolean read;

    public List<Datum> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
