/*
 * Gson model of the reply to publishing a purchase request, built on BaseEntity. It carries audit,
 * label-completion, show-guess, openid and publish-again flags as ints, a nested Guess, an
 * AlertInfo, share and QR code links, a home box string, and the remark, amount, bid and img of
 * the request. The home_box, publish_again, is_openid and qrcodeLink fields have getters only, so
 * outside code can read them but not change them.
 */
package com.talvetec.tuanfu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;

public class Result extends BaseEntity {
    @SerializedName("is_audit")
    @Expose
    private int isAudit;
    @SerializedName("is_completing_label")
    @Expose
    private int isCompletingLabel;
    @SerializedName("is_show_guess")
    @Expose
    private int isShowGuess;
    /**
     * A nested object parsed with its own Gson mapping. It is null when the reply has no guess
     * key, so check it before calling getGuess().getGuessInfo().
     */
    @SerializedName("guess")
    @Expose
    private Guess guess;
    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    @SerializedName("alert_info")
    @Expose
    private AlertInfo alert_info;
    public String getHome_box() {
        return home_box;
    }

    @SerializedName("home_box")
    @Expose
    private  String home_box;

    public int getPublish_again() {
        return publish_again;
    }

    @SerializedName("publish_again")
    @Expose
    private int publish_again;

    public int getIs_openid() {
        return is_openid;
    }

    @SerializedName("is_openid")
    @Expose
    private int is_openid;

    public String getQrcodeLink() {
        return qrcodeLink;
    }

    @SerializedName("qrcodeLink")
    @Expose
    private String qrcodeLink;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * Kept as a string, so numeric use needs parsing by the caller.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("bid")
    @Expose
    private int bid;

    @SerializedName("img")
    @Expose
    private String img;

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public int getIsShowGuess() {
        return isShowGuess;
    }

    public void setIsShowGuess(int isShowGuess) {
        this.isShowGuess = isShowGuess;
    }

    public Guess getGuess() {
        return guess;
    }

    public void setGuess(Guess guess) {
        this.guess = guess;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public AlertInfo getAlertInfo() {
        return alert_info;
    }

    public void setAlertInfo(AlertInfo alertinfo) {
        this.alert_info = alertinfo;
    }

    public int getIsCompletingLabel() {
        return isCompletingLabel;
    }

    public void setIsCompletingLabel(int isCompletingLabel) {
        this.isCompletingLabel = isCompletingLabel;
    }
}
