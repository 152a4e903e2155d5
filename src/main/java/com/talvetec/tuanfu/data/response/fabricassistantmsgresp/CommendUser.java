package com.talvetec.tuanfu.data.response.fabricassistantmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommendUser {

    @SerializedName("user_id")
    @Expose
    private int user_id;

    public int getUser_id() {
        return user_id;
    }
}
