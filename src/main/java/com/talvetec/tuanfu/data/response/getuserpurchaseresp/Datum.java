/*
 * One entry of the user's purchase list as Gson parses it, with status, offer counts, refresh
 * flags, sharing links and media fields. Most fields are read-only, but status, refresh_status and
 * hasTips have setters. Screens can therefore change an entry in place after parsing, and
 * everything holding the same object sees the change.
 */
package com.talvetec.tuanfu.data.response.getuserpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("bid")
    @Expose
    private int bid;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("remark")
    @Expose
    private String remark;

    /**
     * Kept as the server's text rather than a number, so the caller shows it as is or parses it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("is_audit")
    @Expose
    private int isAudit;

    @SerializedName("offer_count")
    @Expose
    private int offerCount;

    /**
     * Both the field and its key read ffective_date; the key must match the server's JSON exactly,
     * or the field stays null.
     */
    @SerializedName("ffective_date")
    @Expose
    private String ffectiveDate;

    @SerializedName("is_allow_refresh")
    @Expose
    private int isAllowRefresh;

    @SerializedName("is_completing_label")
    @Expose
    private int isCompletingLabel;

    /**
     * The two video fields come from separate keys: is_video as a JSON boolean and is_videoInt as
     * an int. Neither is derived from the other.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;

    @SerializedName("offer_unread_count")
    @Expose
    private int offer_unread_count;

    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * Only a setter exists here, so the value is written after parsing and is not read through
     * this class.
     */
    @SerializedName("has_tips")
    @Expose
    private boolean hasTips;

    /**
     * Declared long, so numeric values beyond the int range still parse.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;

    @SerializedName("cause")
    @Expose
    private String cause;

    @SerializedName("clicks")
    @Expose
    private int clicks;

    @SerializedName("is_videoInt")
    @Expose
    private int is_videoInt;

    @SerializedName("qrcodeLink")
    @Expose
    private String qrcodeLink;

    @SerializedName("refresh_status")
    @Expose
    private int refresh_status;

    @SerializedName("shareLink")
    @Expose
    private String shareLink;

    public int getBid() {
        return bid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites the parsed status in memory only; nothing here sends it back to the server.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public String getFfectiveDate() {
        return ffectiveDate;
    }

    public int getIsAllowRefresh() {
        return isAllowRefresh;
    }

    public int getIsCompletingLabel() {
        return isCompletingLabel;
    }

    public boolean getIs_video() {
        return is_video;
    }

    public int getOffer_unread_count() {
        return offer_unread_count;
    }

    public String getUnit() {
        return unit;
    }

    public void setHasTips(boolean hasTips) {
        this.hasTips = hasTips;
    }

    public long getAlterTime() {
        return alterTime;
    }

    public String getCause() {
        return cause;
    }

    public int getClicks() {
        return clicks;
    }

    public int getIs_videoInt() {
        return is_videoInt;
    }

    public String getQrcodeLink() {
        return qrcodeLink;
    }

    public int getRefresh_status() {
        return refresh_status;
    }

    public void setRefresh_status(int refresh_status) {
        this.refresh_status = refresh_status;
    }

    public String getShareLink() {
        return shareLink;
    }
}
