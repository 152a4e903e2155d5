/*
 * Describes the item inside a footprint's buy object: a status, an image, a customize flag, an id,
 * a title and a video flag, all filled by Gson from their JSON keys. The int flags are returned
 * raw, except is_video, which is read only through a boolean getter.
 */
package com.talvetec.tuanfu.data.response.footprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;

public class FootPrintInfo extends BaseEntity {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("image")
    @Expose
    private String imageUrl;
    @SerializedName("is_customize")
    @Expose
    private int is_customize;
    @SerializedName("buy_id")
    @Expose
    private int buy_id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("is_video")
    @Expose
    private int is_video;//视频标记 1视频
    /**
     * Returns true only when is_video is exactly 1. A value of 0, any other number, or a missing
     * key (which leaves the int at 0) all give false. The field has no setter.
     */
    public boolean getIs_video() {
        return is_video==1;
    }

    public int getBuy_id() {
        return buy_id;
    }

    public void setBuy_id(int buy_id) {
        this.buy_id = buy_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIs_customize() {
        return is_customize;
    }

    public void setIs_customize(int is_customize) {
        this.is_customize = is_customize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
