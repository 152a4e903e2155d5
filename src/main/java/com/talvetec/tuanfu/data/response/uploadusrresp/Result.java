/*
 * Groups three lists of getcontactresp Datum entries and an is_auto_add string, all parsed by Gson
 * from the response. Each list starts empty, so a missing key gives an empty list, and each setter
 * replaces the list reference outright.
 */
package com.talvetec.tuanfu.data.response.uploadusrresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @Expose
    @SerializedName("user_list")
    private List<Datum> userList = new ArrayList<Datum>();
    @Expose
    @SerializedName("invited_list")
    private List<Datum> invitedList = new ArrayList<Datum>();
    /**
     * Kept as a String rather than a boolean or int, so callers compare its text themselves.
     */
    @Expose
    @SerializedName("is_auto_add")
    private String isAutoAdd;
    /**
     * The Java name registerlist differs from the JSON key registered_list; only the
     * SerializedName value ties the two together.
     */
    @Expose
    @SerializedName("registered_list")
    private List<Datum> registerlist = new ArrayList<Datum>();

    public List<Datum> getRegisterlist() {
        return registerlist;
    }

    public void setRegisterlist(List<Datum> registerlist) {
        this.registerlist = registerlist;
    }

    public List<Datum> getUserList() {
        return userList;
    }

    public void setUserList(List<Datum> userList) {
        this.userList = userList;
    }

    public List<Datum> getInvitedList() {
        return invitedList;
    }

    public void setInvitedList(List<Datum> invitedList) {
        this.invitedList = invitedList;
    }

    public String getIsAutoAdd() {
        return isAutoAdd;
    }

    public void setIsAutoAdd(String isAutoAdd) {
        this.isAutoAdd = isAutoAdd;
    }
}
