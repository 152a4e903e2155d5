/*
 * Holds one comment image as a thumb_img string and an img string. Unlike Image, it does not
 * implement Serializable.
 */
package com.talvetec.tuanfu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgList {

    @SerializedName("thumb_img")
    @Expose
    private String thumb_img;
    @SerializedName("img")
    @Expose
    private String img;

    public String getThumb_img() {
        return thumb_img;
    }

    public String getImg() {
        return img;
    }

}
