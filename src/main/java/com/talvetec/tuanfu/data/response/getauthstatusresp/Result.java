/*
 * Gson data holder for an authentication-status response result. It holds integer status flags and
 * codes, plus strings for a name, a failure cause, a token, a unit type, a renewal amount and an
 * effective date. Each value is stored exactly as deserialized, and no getter parses, checks or
 * derives anything. Only some fields have setters, so the others change only through
 * deserialization.
 */
package com.talvetec.tuanfu.data.response.getauthstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable{

    /**
     * Any integer field whose key is absent keeps Java's default of 0, so a 0 can mean either that
     * zero was sent or that nothing was sent.
     */
    @SerializedName("paid_cert_status")
    @Expose
    private int paid_cert_status;

    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("user_verify")
    @Expose
    private int userVerify;//0未认证,1已认证
    @SerializedName("cert_status")
    @Expose
    private int certStatus;
    @SerializedName("cert_name")
    @Expose
    private String certName;
    @SerializedName("fail_cause")
    @Expose
    private String failCause;

    @SerializedName("auth_status")
    @Expose
    private int auth_status;

    @SerializedName("auth_token")
    @Expose
    private String auth_token;

    @SerializedName("unit_type")
    @Expose
    private String unitType;


    @SerializedName("expire_time")
    @Expose
    private int expire_time;

    @SerializedName("need_paid")
    @Expose
    private int need_paid;

    @SerializedName("pay_or_not")
    @Expose
    private int pay_or_not;

    /**
     * This getter sits before its field show_renew and returns the raw value read from that key.
     */
    public int getShow_renew() {
        return show_renew;
    }

    @SerializedName("show_renew")
    @Expose
    private int show_renew;

    @SerializedName("hide_person_cert")
    @Expose
    private int hide_person_cert;


    //续费金额
    @SerializedName("recharge_num")
    @Expose
    private String recharge_num;


    @SerializedName("paid_cert_type")
    @Expose
    private int paid_cert_type;

    /**
     * Dates and the renewal amount arrive as strings and are returned unchanged, so any parsing is
     * left to callers.
     */
    @SerializedName("effective_date")
    @Expose
    private String effective_date;

    public int getHide_person_cert() {
        return hide_person_cert;
    }

    public int getPaid_cert_status() {
        return paid_cert_status;
    }

    public String getEffectiveDate() {
        return effective_date;
    }
    public int getPayOrNot() {
        return pay_or_not;
    }

    public int getExpireTime() {
        return expire_time;
    }

    public int getNeedPaid() {
        return need_paid;
    }

    public String getRechargeNum() {
        return recharge_num;
    }

    public int getPaidCertType() {
        return paid_cert_type;
    }


    /**
     * Some getter names follow the JSON key spelling and others use camel case, so look each one
     * up by its exact name rather than guessing.
     */
    public int getAuth_status() {
        return auth_status;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public int getType() {
        return type;
    }

    public int getUserVerify() {
        return userVerify;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getCertName() {
        return certName;
    }

    public String getFailCause() {
        return failCause;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserVerify(int userVerify) {
        this.userVerify = userVerify;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    /**
     * This is the only setter named with an underscore, while its getter is getEffectiveDate, so
     * tools that pair get and set by name will not match the two.
     */
    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }
}
