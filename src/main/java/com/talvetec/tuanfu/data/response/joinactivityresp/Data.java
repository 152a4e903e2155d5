/*
 * One activity entry of the join-activity reply, with two ids, a name, start, end and sign-up end
 * times, a status, a jump type and a url.
 */
package com.talvetec.tuanfu.data.response.joinactivityresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * All three times are strings exactly as sent; nothing here parses or compares them, so any
     * ordering check belongs to the caller.
     */
    @SerializedName("active_end_time")
    @Expose
    private String activeEndTime;
    @SerializedName("active_name")
    @Expose
    private String activeName;
    @SerializedName("active_start_time")
    @Expose
    private String activeStartTime;
    /**
     * active_id and id come from separate keys and are not assumed equal; a missing one reads as
     * 0.
     */
    @SerializedName("active_id")
    @Expose
    private int active_id;
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * jumpType is an int read as is, and the url is a separate field that may be null.
     */
    @SerializedName("jump_type")
    @Expose
    private int jumpType;
    @SerializedName("sign_up_end_time")
    @Expose
    private String signUpEndTime;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("url")
    @Expose
    private String url;

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public String getActiveName() {
        return activeName;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public int getActive_id() {
        return active_id;
    }

    public int getId() {
        return id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

}
