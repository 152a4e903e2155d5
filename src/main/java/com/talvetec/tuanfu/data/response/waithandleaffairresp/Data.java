/*
 * Gson model for one item with a description, number, public id, type code and url, all taken
 * unchanged from JSON. Nothing here checks or opens the url, and a missing number or type reads as
 * 0.
 */
package com.talvetec.tuanfu.data.response.waithandleaffairresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("number")
    @Expose
    private int number;
    @SerializedName("public_id")
    @Expose
    private int publicId;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("url")
    @Expose
    private String url;

    public String getDescription() {
        return description;
    }

    public int getNumber() {
        return number;
    }

    public int getPublicId() {
        return publicId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
