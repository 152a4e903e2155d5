/*
 * Holds configuration read from JSON by Gson: a phone-number pattern, an httpdns switch, a
 * start-page time, three ad strings, a notice message and a few display fields. The fields with
 * initializers keep those values when the JSON leaves their keys out, because Gson builds the
 * object through the implicit no-arg constructor. Most fields only have getters.
 */
package com.talvetec.tuanfu.data.response.getconfigresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * Default pattern used when phone_preg is absent. It is anchored at both ends, so the whole
     * string must match: for example 13, then one digit, then eight more digits, 11 characters in
     * all.
     */
    @SerializedName("phone_preg")
    @Expose
    private String phonePreg = "^((13[0-9])|(15[^4,\\D])|(14[57])|(17[0-8])|(18[0,0-9]))\\d{8}$";

    //是否开启httpdns,0:关闭，1:开启
    @SerializedName("httpdns")
    @Expose
    private int httpdns = 0;

    public String getPhonePreg() {
        return phonePreg;
    }

    public void setPhonePreg(String phonePreg) {
        this.phonePreg = phonePreg;
    }

    public String getReg_notice_msg() {
        return reg_notice_msg;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getFlash_btn() {
        return flash_btn;
    }

    public String getImage_url() {
        return image_url;
    }

    @SerializedName("static_time")
    @Expose
    private int static_time = 3;//开启页时间，单位：秒

    public int getStatic_time() {
        return static_time;
    }

    /**
     * The three ad fields are kept as raw strings; nothing in this class parses them.
     */
    @SerializedName("buy_ad")
    @Expose
    private String buyAd;
    @SerializedName("pro_ad")
    @Expose
    private String proAd;
    @SerializedName("ad")
    @Expose
    private String ad;
    @SerializedName("reg_notice_msg")
    @Expose
    private String reg_notice_msg;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("path")
    @Expose
    private String path;

    /**
     * flash_btn has no initializer, so it reads as 0 when its key is missing.
     */
    @SerializedName("flash_btn")
    @Expose
    private int flash_btn;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    public String getBuyAd() {
        return buyAd;
    }

    public void setBuyAd(String buyAd) {
        this.buyAd = buyAd;
    }

    public String getProAd() {
        return proAd;
    }

    public void setProAd(String proAd) {
        this.proAd = proAd;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public int getHttpdns() {
        return httpdns;
    }

}
