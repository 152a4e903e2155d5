package com.talvetec.tuanfu.data.response.activitymsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An activity message read from an IM custom element. read and time are set from the IM message.
 */
public class ActivityDatum {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("time")
    @Expose
    private long time;

    @SerializedName("read")
    @Expose
    private boolean read;

    public List<Datum> getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
