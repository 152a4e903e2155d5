/*
 * Holds the result part of a server response, filled by Gson from the JSON keys named in each
 * @SerializedName, some snake_case and some camelCase. The @Expose marks only take effect when the
 * Gson instance is built to exclude unannotated fields; then every field here is read and written.
 * An int field stays 0 and a String field stays null when its key is absent, except certStatus,
 * which starts at -1.
 */
package com.talvetec.tuanfu.data.response.wechatregresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("is_tourist")
    private int isTourist;


    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("uid")
    private int uid;
    @Expose
    @SerializedName("portrait")
    private String portrait;
    @Expose
    @SerializedName("chatToken")
    private String chatToken;
    @Expose
    @SerializedName("imToken")
    private String imToken;

    @Expose
    @SerializedName("home_box")
    private String homeBox;

    @Expose
    @SerializedName("synchro_status")
    private int synchroStatus;

    @Expose
    @SerializedName("creditStatus")
    private int creditStatus;

    @Expose
    @SerializedName("personal_auth")
    private int personalAuth;

    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs first. An absent cert_status therefore reads as -1, while an explicit 0 in the JSON
     * reads as 0.
     */
    @Expose
    @SerializedName("cert_status")
    private int certStatus = -1;
    @Expose
    @SerializedName("auth_login")
    private int authLogin;

    @Expose
    @SerializedName("wechat_bindStatus")
    private int wechatBindStatus;

    @Expose
    @SerializedName("fail_cause")
    private String failCause;

    @Expose
    @SerializedName("user_level_type")
    private int userLevelType;

    /**
     * The getters and setters below pass values straight through with no checks, so any int,
     * negatives included, is stored as given.
     */
    public int getUserLevelType() {
        return userLevelType;
    }

    public void setUserLevelType(int userLevelType) {
        this.userLevelType = userLevelType;
    }

    /**
     * isTourist has a getter but no setter, so only Gson fills it, from is_tourist; personalAuth
     * further down is the same.
     */
    public int getIsTourist() {
        return isTourist;
    }

    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public int getAuthLogin() {
        return authLogin;
    }

    public void setAuthLogin(int authLogin) {
        this.authLogin = authLogin;
    }

    public int getWechatBindStatus() {
        return wechatBindStatus;
    }

    public void setWechatBindStatus(int wechatBindStatus) {
        this.wechatBindStatus = wechatBindStatus;
    }

    public String getHomeBox() {
        return homeBox;
    }

    public void setHomeBox(String homeBox) {
        this.homeBox = homeBox;
    }

    public int getSynchroStatus() {
        return synchroStatus;
    }

    public void setSynchroStatus(int synchroStatus) {
        this.synchroStatus = synchroStatus;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public int getPersonalAuth() {
        return personalAuth;
    }
}
