/*
 * A visit-history page for a user, together with that user's info and a visibility flag with its
 * message and link.
 */
package com.talvetec.tuanfu.data.response.getuservisitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo;

    /**
     * is_can_see arrives as an int next to not_can_see_error_msg and not_can_see_goto_link. All
     * three are parsed independently, and nothing here checks them against each other. A missing
     * flag reads as 0.
     */
    @SerializedName("is_can_see")
    @Expose
    private int isCanSee;

    @SerializedName("not_can_see_error_msg")
    @Expose
    private String notCanSeeErrorMsg;

    @SerializedName("not_can_see_goto_link")
    @Expose
    private String notCanSeeGotoLink;

    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getIsCanSee() {
        return isCanSee;
    }

    public String getNotCanSeeErrorMsg() {
        return notCanSeeErrorMsg;
    }

    public String getNotCanSeeGotoLink() {
        return notCanSeeGotoLink;
    }

    public int getTotal() {
        return total;
    }

    public List<Datum> getData() {
        return data;
    }
}
