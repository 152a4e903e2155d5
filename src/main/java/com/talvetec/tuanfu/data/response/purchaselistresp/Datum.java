/*
 * One row of the purchase list decoded by Gson, plus a client-side click flag that callers can
 * toggle; every other field is read-only.
 */
package com.talvetec.tuanfu.data.response.purchaselistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("bid")
    @Expose
    private int bid;
    /**
     * Has no JSON annotation; it starts false, and within this class only setClick writes it.
     */
    private boolean click;
    /**
     * amount is an int here but a String in AboutMe, so converting between the two models needs a
     * parse or a format.
     */
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;
    /**
     * is_customize and is_offered are int flags rather than booleans, so absent keys read as 0.
     */
    @SerializedName("is_offered")
    @Expose
    private int isOffered;
    /**
     * A JSON boolean, read through getIs_video rather than an is-prefixed getter, as in the
     * push-list Datum.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * A long, so values beyond int range fit; an absent alter_time reads as 0.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;

    public int getBid() {
        return bid;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public int getAmount() {
        return amount;
    }

    public String getPic() {
        return pic;
    }

    public String getUnit() {
        return unit;
    }

    public String getCity() {
        return city;
    }

    public int getStatus() {
        return status;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsOffered() {
        return isOffered;
    }

    public boolean getIs_video() {
        return is_video;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public long getAlterTime() {
        return alterTime;
    }

}
