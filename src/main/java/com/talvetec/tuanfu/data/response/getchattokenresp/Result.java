/*
 * Holds two strings read from JSON, chatToken and imToken, whose JSON keys match the field names
 * exactly; each has a plain getter and setter.
 */
package com.talvetec.tuanfu.data.response.getchattokenresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("chatToken")
    @Expose
    private String chatToken;
    @SerializedName("imToken")
    @Expose
    private String imToken;

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

}
