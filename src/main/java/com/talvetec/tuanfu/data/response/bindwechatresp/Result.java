/*
 * Holds the int Gson reads from the key "wechat_bindStatus".
 */
package com.talvetec.tuanfu.data.response.bindwechatresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("wechat_bindStatus")
    private int wechatBindStatus;

    public int getWechatBindStatus() {
        return wechatBindStatus;
    }

    /**
     * Takes an Integer and auto-unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setWechatBindStatus(Integer wechatBindStatus) {
        this.wechatBindStatus = wechatBindStatus;
    }
}
