/*
 * Quote reply details: an offer id, an offer_sync_product int, a type int and a bullet_box_url
 * string.
 */
package com.talvetec.tuanfu.data.response.quoteresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("offer_id")
    @Expose
    private int offerId;
    /**
     * An int rather than a boolean, so an absent key reads as 0.
     */
    @SerializedName("offer_sync_product")
    @Expose
    private int offer_sync_product;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Null when absent, because the field has no default.
     */
    @SerializedName("bullet_box_url")
    @Expose
    private String bullet_box_url;

    public int getOfferId() {
        return offerId;
    }

    public int getOffer_sync_product() {
        return offer_sync_product;
    }

    public int getType() {
        return type;
    }

    public String getBullet_box_url() {
        return bullet_box_url;
    }

}
