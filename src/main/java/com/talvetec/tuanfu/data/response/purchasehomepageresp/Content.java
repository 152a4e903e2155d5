/*
 * A mix of string and int keys carried inside a BuyAdvert, decoded by Gson and exposed only
 * through getters, with no setters or logic.
 */
package com.talvetec.tuanfu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("business")
    @Expose
    private String business;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Every int field in this class is primitive, so any key missing from the JSON leaves 0, which
     * callers cannot tell apart from an explicit 0.
     */
    @SerializedName("area")
    @Expose
    private int area;
    @SerializedName("buy_type")
    @Expose
    private int buyType;
    /**
     * certification arrives as a String, while certification_type next to it is an int; they are
     * separate keys, and neither is derived from the other.
     */
    @SerializedName("certification")
    @Expose
    private String certification;
    @SerializedName("certification_type")
    @Expose
    private int certificationType;
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("pro_type")
    @Expose
    private int proType;
    @SerializedName("role")
    @Expose
    private int role;
    /**
     * user_id and pid are plain ints, so an id above Integer.MAX_VALUE makes Gson parsing fail
     * instead of wrapping around.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("vip")
    @Expose
    private int vip;
    /**
     * path and url are separate string keys, and both stay null when absent because the class sets
     * no defaults.
     */
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("pid")
    @Expose
    private int pid;

    public String getBusiness() {
        return business;
    }

    public String getUrl() {
        return url;
    }

    public int getArea() {
        return area;
    }

    public int getBuyType() {
        return buyType;
    }

    public String getCertification() {
        return certification;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getProType() {
        return proType;
    }

    public int getRole() {
        return role;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public int getPid() {
        return pid;
    }

}
