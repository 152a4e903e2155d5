/*
 * One home page advert: a title, an image, a jump_type int and a nested Content object with
 * further fields.
 */
package com.talvetec.tuanfu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyAdvert {

    @SerializedName("content")
    @Expose
    private Content content;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Primitive, so an absent jump_type reads as 0; the same holds for every int field in Content.
     */
    @SerializedName("jump_type")
    @Expose
    private int jumpType;

    public Content getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getJumpType() {
        return jumpType;
    }

}
