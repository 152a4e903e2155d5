/*
 * Contact search payload split into four lists, all of the getcontactresp Datum type reused from
 * another package, and each starting empty.
 */
package com.talvetec.tuanfu.data.response.searchcontactresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * applied_list and apply_list are distinct JSON keys decoded into separate lists.
     */
    @SerializedName("applied_list")
    @Expose
    private List<Datum> appliedList = new ArrayList<>();
    @SerializedName("apply_list")
    @Expose
    private List<Datum> applyList = new ArrayList<>();
    @SerializedName("friend_list")
    @Expose
    private List<Datum> friendList = new ArrayList<>();
    /**
     * None of the four lists is merged with another or deduplicated here; each reflects only its
     * own JSON key, and a missing key leaves that list empty.
     */
    @SerializedName("user_list")
    @Expose
    private List<Datum> userList = new ArrayList<>();

    public List<Datum> getAppliedList() {
        return appliedList;
    }

    public List<Datum> getApplyList() {
        return applyList;
    }

    public List<Datum> getFriendList() {
        return friendList;
    }

    public List<Datum> getUserList() {
        return userList;
    }

}
