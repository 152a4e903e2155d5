/*
 * One row of the push list decoded by Gson, with a client-side select flag; record_status and
 * request_id have setters, so callers can overwrite what the server sent.
 */
package com.talvetec.tuanfu.data.response.pushlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("bid")
    @Expose
    private int bid;
    /**
     * Not annotated; it starts false on every decoded row, and within this class only setSelect
     * writes it.
     */
    private boolean select;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * status and del_status are separate ints, so absent keys read as 0 and look the same as a 0
     * that was sent.
     */
    @SerializedName("del_status")
    @Expose
    private int delStatus;
    @SerializedName("pic")
    @Expose
    private String pic;
    /**
     * Unlike most fields here, record_status has a setter, so a row's value can differ from what
     * the server sent.
     */
    @SerializedName("record_status")
    @Expose
    private int recordStatus;
    /**
     * request_id can also be set; the enclosing Result has its own request_id, and nothing here
     * keeps the two equal.
     */
    @SerializedName("request_id")
    @Expose
    private String requestId;
    /**
     * amount is an int here, as in the purchase-list Datum, so an absent value reads as 0.
     */
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;
    @SerializedName("is_offered")
    @Expose
    private int isOffered;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * A JSON boolean, read through getIs_video rather than an is-prefixed getter.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;

    public int getBid() {
        return bid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getStatus() {
        return status;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public String getPic() {
        return pic;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getAmount() {
        return amount;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsOffered() {
        return isOffered;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public boolean getIs_video() {
        return is_video;
    }

}
