/*
 * Maps a user record from JSON through Gson. level, certificationType, role and deposit are boxed
 * Integers and safePrice is a boxed Double, so each returns null when its key is missing or null.
 * depositType and pay_for_cert are primitive ints and read 0 in the same case.
 */
package com.talvetec.tuanfu.data.response.getuservisitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Callers that compare or unbox these Integer values must check for null first, since a
     * missing level returns null rather than 0.
     */
    @SerializedName("level")
    @Expose
    private Integer level;
    @SerializedName("certification_type")
    @Expose
    private Integer certificationType;
    @SerializedName("role")
    @Expose
    private Integer role;
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;
    @SerializedName("deposit_type")
    @Expose
    private int depositType;
    @SerializedName("deposit")
    @Expose
    private Integer deposit;

    @SerializedName("deposit_image")
    @Expose
    private String deposit_image;

    /**
     * pay_for_cert and deposit_image have getters but no setters, so only deserialization assigns
     * them.
     */
    @SerializedName("pay_for_cert")
    @Expose
    private int pay_for_cert;

    public int getPay_for_cert() {
        return pay_for_cert;
    }

    public String getDeposit_image() {
        return deposit_image;
    }

    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public Integer getDeposit() {
        return deposit;
    }

    public void setDeposit(Integer deposit) {
        this.deposit = deposit;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(Integer certificationType) {
        this.certificationType = certificationType;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
