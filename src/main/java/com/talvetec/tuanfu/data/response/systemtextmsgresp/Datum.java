/*
 * Holds one linked entry of a system text message: id, url, path, keyword, user name, a type code
 * and a show_offer flag. setType is the only setter, so type is the one value callers may change
 * after parsing.
 */
package com.talvetec.tuanfu.data.response.systemtextmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("path")
    @Expose
    private String path;
    /**
     * A plain int code. Nothing in this class maps it to a meaning.
     */
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("keyword")
    @Expose
    private String keyword;
    /**
     * An int flag rather than a boolean. A missing key reads as 0.
     */
    @SerializedName("show_offer")
    @Expose
    private int showOffer;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getShowOffer() {
        return showOffer;
    }

}
