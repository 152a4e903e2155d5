/*
 * One imgDetail entry: the "img" string plus int p_width and p_height. Missing dimensions read as
 * 0, so any ratio worked out from them, such as 600/800, needs a zero check first.
 */
package com.talvetec.tuanfu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgDetail {

    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("p_width")
    private int pWidth;
    @Expose
    @SerializedName("p_height")
    private int pHeight;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPWidth() {
        return pWidth;
    }

    public void setPWidth(int pWidth) {
        this.pWidth = pWidth;
    }

    public int getPHeight() {
        return pHeight;
    }

    public void setPHeight(int pHeight) {
        this.pHeight = pHeight;
    }

}
