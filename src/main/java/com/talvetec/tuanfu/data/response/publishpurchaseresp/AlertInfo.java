/*
 * An alert from the publish-purchase response: the is_show integer and the message text, both
 * read-only after Gson parsing.
 */
package com.talvetec.tuanfu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertInfo implements Serializable {

    @SerializedName("is_show")
    @Expose
    private int isShow;
    @SerializedName("message")
    @Expose
    private String message;

    public int getIsShow() {
        return isShow;
    }

    public String getMessage() {
        return message;
    }

}
