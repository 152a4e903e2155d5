/*
 * One offer image entry with separate thumbnail and full-size image strings, each null when its
 * key is absent.
 */
package com.talvetec.tuanfu.data.response.offerdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgList {

    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;
    @SerializedName("img")
    @Expose
    private String img;

    public String getThumbImg() {
        return thumbImg;
    }

    public String getImg() {
        return img;
    }

}
