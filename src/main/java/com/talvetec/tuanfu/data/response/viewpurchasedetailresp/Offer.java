/*
 * Gson model for one offer entry in the purchase detail: price, deposit type and image, level,
 * name, portrait, offer count, offer time and a type code. Every field is an int or a String, so
 * Java serialization of an Offer needs no other Serializable type.
 */
package com.talvetec.tuanfu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offer implements Serializable {

    /**
     * An int here, unlike the Double in the detail Result. A fractional JSON value makes Gson
     * throw, and a missing key reads as 0.
     */
    @SerializedName("safe_price")
    @Expose
    private int safePrice;
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("offer_count")
    @Expose
    private int offerCount;
    @SerializedName("offer_time")
    @Expose
    private String offerTime;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("type")
    @Expose
    private int type;

    public int getSafePrice() {
        return safePrice;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getType() {
        return type;
    }

}
