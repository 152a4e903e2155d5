/*
 * Wraps the bg_image value of a reply, which is read through getBgImage and replaced through
 * setBgImage.
 */
package com.talvetec.tuanfu.data.response.changebgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("bg_image")
    @Expose
    private String bgImage;

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

}
