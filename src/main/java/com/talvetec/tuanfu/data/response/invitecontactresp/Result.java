/*
 * Gson-mapped payload of an invite response: invited_phone maps to invitedPhone and user_id maps
 * to userId.
 */
package com.talvetec.tuanfu.data.response.invitecontactresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("invited_phone")
    private String invitedPhone;
    /**
     * A primitive int, so it reads 0 when the JSON leaves out user_id.
     */
    @Expose
    @SerializedName("user_id")
    private int userId;

    public String getInvitedPhone() {
        return invitedPhone;
    }

    public void setInvitedPhone(String invitedPhone) {
        this.invitedPhone = invitedPhone;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
