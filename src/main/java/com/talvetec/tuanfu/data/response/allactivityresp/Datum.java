/*
 * One activity in the activity list, holding its id, name, index image, url, start and end times,
 * a status code and a jump type code. Gson fills every field from the snake_case JSON keys, and
 * the class exposes getters only.
 */
package com.talvetec.tuanfu.data.response.allactivityresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("active_name")
    @Expose
    private String activeName;

    /**
     * active_status and jump_type are int codes that this class stores without interpreting, and
     * both are 0 when absent.
     */
    @SerializedName("active_status")
    @Expose
    private int active_status;

    /**
     * The start and end times stay strings exactly as sent, so callers must parse or format them
     * themselves.
     */
    @SerializedName("end_time")
    @Expose
    private String endTime;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("index_img")
    @Expose
    private String indexImg;

    @SerializedName("jump_type")
    @Expose
    private int jumpType;

    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("url")
    @Expose
    private String url;

    public String getActiveName() {
        return activeName;
    }

    public int getActive_status() {
        return active_status;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIndexImg() {
        return indexImg;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }
}
