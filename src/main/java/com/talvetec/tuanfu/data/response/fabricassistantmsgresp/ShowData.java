/*
 * One displayable item of a fabric-assistant message, read by Gson field by field and exposed
 * through getters only.
 */
package com.talvetec.tuanfu.data.response.fabricassistantmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowData {

    /**
     * amount is an int, so Gson rejects a fractional JSON number here; a missing key gives 0.
     */
    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * image and img_url are mapped separately, and each getter returns only its own key's value.
     */
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    @SerializedName("other")
    @Expose
    private String other;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("unit")
    @Expose
    private String unit;

    public int getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOther() {
        return other;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }
}
