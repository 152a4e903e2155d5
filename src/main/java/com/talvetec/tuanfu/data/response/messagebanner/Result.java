/*
 * Gson-mapped wrapper around one MessageBanner read from the JSON key message_banner. The banner
 * is null until Gson or the setter fills it.
 */
package com.talvetec.tuanfu.data.response.messagebanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.common.MessageBanner;

public class Result {

    @Expose
    @SerializedName("message_banner")
    private MessageBanner message_banner;

    public MessageBanner getMessage_banner() {
        return message_banner;
    }

    public void setMessage_banner(MessageBanner message_banner) {
        this.message_banner = message_banner;
    }

}
