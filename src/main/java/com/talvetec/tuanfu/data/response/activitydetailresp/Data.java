/*
 * Holds one activity's detail fields, which Gson fills from the snake_case JSON keys given in each
 * @SerializedName. The sign-up window times are kept as strings, while the activity's start and
 * end times are longs. Code reads and writes the fields only through the plain getters and
 * setters. The class does no checking or conversion of its own.
 */
package com.talvetec.tuanfu.data.response.activitydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Keys missing from the JSON leave the primitive fields at 0 and the String fields at null, so
     * a 0 here cannot be told apart from an absent value.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("active_name")
    @Expose
    private String activeName;
    @SerializedName("detail_img")
    @Expose
    private String detailImg;
    @SerializedName("active_rule")
    @Expose
    private String activeRule;
    @SerializedName("sign_introduce")
    @Expose
    private String signIntroduce;
    /**
     * The sign-up start and end times are stored as raw strings, exactly as received, with no
     * parsing.
     */
    @SerializedName("sign_up_start_time")
    @Expose
    private String signUpStartTime;
    @SerializedName("sign_up_end_time")
    @Expose
    private String signUpEndTime;
    /**
     * Unlike the sign-up times, this field needs a JSON number that fits in a long, or Gson fails
     * while parsing the whole response.
     */
    @SerializedName("active_start_time")
    @Expose
    private long activeStartTime;
    @SerializedName("active_end_time")
    @Expose
    private long activeEndTime;
    /**
     * This is a raw status code with no enum or check applied, so callers compare the value
     * themselves.
     */
    @SerializedName("sign_up_status")
    @Expose
    private int signUpStatus;
    /**
     * This is an int flag, not a boolean, so the JSON must send it as a number.
     */
    @SerializedName("is_allow_sign_up")
    @Expose
   private int isAllowSignUp;
    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    /**
     * The accessors below are plain get and set pairs with no logic. The certification, sign-up
     * flag and status pairs come before the rest.
     */
    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public int getIsAllowSignUp() {
        return isAllowSignUp;
    }

    public void setIsAllowSignUp(int isAllowSignUp) {
        this.isAllowSignUp = isAllowSignUp;
    }

    public int getSignUpStatus() {
        return signUpStatus;
    }

    public void setSignUpStatus(int signUpStatus) {
        this.signUpStatus = signUpStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public String getActiveRule() {
        return activeRule;
    }

    public void setActiveRule(String activeRule) {
        this.activeRule = activeRule;
    }

    public String getSignIntroduce() {
        return signIntroduce;
    }

    public void setSignIntroduce(String signIntroduce) {
        this.signIntroduce = signIntroduce;
    }

    public String getSignUpStartTime() {
        return signUpStartTime;
    }

    public void setSignUpStartTime(String signUpStartTime) {
        this.signUpStartTime = signUpStartTime;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }

    /**
     * This returns the numeric value exactly as received, and nothing here converts it to a date.
     */
    public long getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(long activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public long getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(long activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

}
