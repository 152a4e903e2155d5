/*
 * Activity data for the safe-price pay info: img_url and img_jump_url strings, both null when
 * absent.
 */
package com.talvetec.tuanfu.data.response.safepricepayinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityInfo {

    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("img_jump_url")
    @Expose
    private String imgJumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgJumpUrl() {
        return imgJumpUrl;
    }

}
