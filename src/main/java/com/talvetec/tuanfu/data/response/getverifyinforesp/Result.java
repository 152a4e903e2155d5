/*
 * Maps a result record that Gson parses from JSON and nests a Certification object under the
 * certification key. The scalar fields each have a getter and setter pair, while certification has
 * only a getter, so only a new deserialization replaces it.
 */
package com.talvetec.tuanfu.data.response.getverifyinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * c_time is held in an int, so values above 2,147,483,647 don't fit and Gson fails the whole
     * parse with a syntax exception.
     */
    @SerializedName("c_time")
    @Expose
    private int cTime;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("c_type")
    @Expose
    private int c_type;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    /**
     * This is null when the certification key is missing, so a chain such as
     * getCertification().getWork_img() needs a null check first.
     */
    @SerializedName("certification")
    @Expose
    private Certification certification;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("id_card")
    @Expose
    private String idCard;
    @SerializedName("fail_cause")
    @Expose
    private String failCause;
    /**
     * status and c_type are ints that read 0 when absent, the same as an explicit 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    public Certification getCertification() {
        return certification;
    }

    /**
     * The accessor names getcTime and setcTime follow the Java field cTime, not the c_time JSON
     * key.
     */
    public int getcTime() {
        return cTime;
    }

    public String getName() {
        return name;
    }

    public int getC_type() {
        return c_type;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getShopName() {
        return shopName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFailCause() {
        return failCause;
    }

    public int getStatus() {
        return status;
    }

    public void setcTime(int cTime) {
        this.cTime = cTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
