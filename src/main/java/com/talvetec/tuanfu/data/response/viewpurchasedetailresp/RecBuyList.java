/*
 * Gson model for one entry of rec_buy_list: status, amount, bid, picture, city, remark, unit and
 * user id, plus two times and two customize or video markers. All fields are primitives or
 * Strings, so Java serialization needs no other type. Missing keys leave numbers at 0, is_video
 * false and strings null.
 */
package com.talvetec.tuanfu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecBuyList implements Serializable {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("bid")
    @Expose
    private int bid;
    @SerializedName("pic")
    @Expose
    private String pic;
    /**
     * A long, so values beyond the int range parse without error. No time conversion happens here.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;
    /**
     * A real boolean, unlike the int isCustomize beside it. Gson fills it from a JSON true or
     * false and leaves false when the key is missing.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;
    /**
     * A long like alterTime, taken as sent with no conversion.
     */
    @SerializedName("look_ahead_time")
    @Expose
    private long lookAheadTime;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * An int taken as sent. Nothing here checks it against the owning Result's userId.
     */
    @SerializedName("user_id")
    @Expose
    private int user_id;

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public int getBid() {
        return bid;
    }

    public String getPic() {
        return pic;
    }

    public long getAlterTime() {
        return alterTime;
    }

    public String getCity() {
        return city;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public boolean getIs_video() {
        return is_video;
    }

    public long getLookAheadTime() {
        return lookAheadTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getUnit() {
        return unit;
    }

    public int getUser_id() {
        return user_id;
    }

}
