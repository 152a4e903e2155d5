/*
 * One shop summary with a uid, name, portrait, city, main product and score string, plus role,
 * level, certification and deposit codes. Every member is a getter, so values change only through
 * parsing. Several keys also appear in the shop profile Data under getshopinforesp, such as
 * safe_price and pay_for_cert, but the two classes share no code.
 */
package com.talvetec.tuanfu.data.response.gettradingshopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("uid")
    @Expose
    private int uid;

    /**
     * An absent certification_type reads 0, the same as a sent zero.
     */
    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("main_product")
    @Expose
    private String mainProduct;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * score is a string here, so any numeric comparison needs parsing first.
     */
    @SerializedName("score")
    @Expose
    private String score;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("pay_for_cert")
    @Expose
    private int payForCert;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * Boxed Double: an absent safe_price leaves null, and auto-unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    public int getUid() {
        return uid;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public String getCity() {
        return city;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getScore() {
        return score;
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

    public int getPayForCert() {
        return payForCert;
    }

    public int getRole() {
        return role;
    }

    public Double getSafePrice() {
        return safePrice;
    }
}
