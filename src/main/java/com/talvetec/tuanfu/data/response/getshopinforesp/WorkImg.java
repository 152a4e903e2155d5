/*
 * Read-only pair of image strings, a thumbnail and a full image, filled only by Gson because there
 * are no setters.
 */
package com.talvetec.tuanfu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkImg {
    @Expose
    @SerializedName("thumb_img")
    private String thumb_img;
    @Expose
    @SerializedName("img")
    private String img;

    public String getImg() {
        return img;
    }

    public String getThumb_img() {
        return thumb_img;
    }

}
