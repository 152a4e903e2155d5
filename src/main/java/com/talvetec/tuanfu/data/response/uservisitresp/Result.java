/*
 * Holds visit statistics parsed by Gson: counts, a visibility flag with the message and link that
 * go with it, a list of this package's Datum entries, and a MessageBanner. Every field except
 * messageBanner has a getter and a setter, so the banner can only come from parsing.
 */
package com.talvetec.tuanfu.data.response.uservisitresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.common.MessageBanner;

import java.util.ArrayList;
import java.util.List;

public class Result {
    /**
     * total and all_clicks arrive as Strings while today_clicks is an int, so the counts must be
     * parsed before they can be compared or summed.
     */
    @Expose
    @SerializedName("total")
    private String total;
    @Expose
    @SerializedName("all_clicks")
    private String allClicks;
    @Expose
    @SerializedName("today_clicks")
    private int todayClicks;
    /**
     * An int flag that reads 0 when the key is absent; the error-message and link fields beside it
     * read as null in that case.
     */
    @Expose
    @SerializedName("is_can_see")
    private int is_can_see;
    @Expose
    @SerializedName("not_can_see_error_msg")
    private String notCanSeeErrorMsg;
    @Expose
    @SerializedName("not_can_see_goto_link")
    private String notCanSeeGotoLink;
    /**
     * Initialized empty, so a missing data key yields an empty list, although an explicit JSON
     * null replaces it with null.
     */
    @Expose
    @SerializedName("data")
    private List<Datum> data = new ArrayList<Datum>();
    @Expose
    @SerializedName("message_banner")
    private MessageBanner messageBanner;

    public MessageBanner getMessageBanner() {
        return messageBanner;
    }

    public int getIs_can_see() {
        return is_can_see;
    }

    public void setIs_can_see(int is_can_see) {
        this.is_can_see = is_can_see;
    }

    public String getNotCanSeeErrorMsg() {
        return notCanSeeErrorMsg;
    }

    public void setNotCanSeeErrorMsg(String notCanSeeErrorMsg) {
        this.notCanSeeErrorMsg = notCanSeeErrorMsg;
    }

    public String getNotCanSeeGotoLink() {
        return notCanSeeGotoLink;
    }

    public void setNotCanSeeGotoLink(String notCanSeeGotoLink) {
        this.notCanSeeGotoLink = notCanSeeGotoLink;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAllClicks() {
        return allClicks;
    }

    public void setAllClicks(String allClicks) {
        this.allClicks = allClicks;
    }

    public int getTodayClicks() {
        return todayClicks;
    }

    public void setTodayClicks(int todayClicks) {
        this.todayClicks = todayClicks;
    }
}
