/*
 * One item of the home page's about_me array, mapped field by field from JSON and exposed only
 * through read-only getters.
 */
package com.talvetec.tuanfu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutMe {

    @SerializedName("bid")
    @Expose
    private int bid;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Held as a long so that values beyond int range fit; an absent alter_time reads as 0.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;
    /**
     * amount is a String here, while the purchase-list Datum maps the same key to an int, so
     * moving values between the two models needs a parse or a format.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * type is a String here but an int in both Datum classes.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public int getBid() {
        return bid;
    }

    public String getPic() {
        return pic;
    }

    public String getUnit() {
        return unit;
    }

    public long getAlterTime() {
        return alterTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getCity() {
        return city;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

}
