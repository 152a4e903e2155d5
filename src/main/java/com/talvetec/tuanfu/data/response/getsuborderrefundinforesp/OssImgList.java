/*
 * One image entry holding only the thumb_img string; getThumbImg returns null when that key is
 * absent.
 */
package com.talvetec.tuanfu.data.response.getsuborderrefundinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OssImgList {

    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;

    public String getThumbImg() {
        return thumbImg;
    }
}
