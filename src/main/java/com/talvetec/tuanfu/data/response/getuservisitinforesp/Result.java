package com.talvetec.tuanfu.data.response.getuservisitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo;

    @SerializedName("is_can_see")
    @Expose
    private int isCanSee;

    @SerializedName("not_can_see_error_msg")
    @Expose
    private String notCanSeeErrorMsg;

    @SerializedName("not_can_see_goto_link")
    @Expose
    private String notCanSeeGotoLink;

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
}
