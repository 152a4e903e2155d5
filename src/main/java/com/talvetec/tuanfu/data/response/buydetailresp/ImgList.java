/*
 * One image of an order line item, holding a full image string and a thumbnail string. Each is
 * null if its key is absent.
 */
package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgList {

    @SerializedName("img")
    @Expose
    private String img;

    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;

    public String getImg() {
        return img;
    }

    public String getThumbImg() {
        return thumbImg;
    }
}
