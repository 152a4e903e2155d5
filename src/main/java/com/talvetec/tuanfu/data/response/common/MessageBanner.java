/*
 * One banner entry from a reply: a numeric id, a path, two image values and a username, each bound
 * by @SerializedName and readable through getters only, with no setters.
 */
package com.talvetec.tuanfu.data.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageBanner {

    /**
     * This is an int, so an absent id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("path")
    @Expose
    private String path;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPath() {
        return path;
    }

    public String getUsername() {
        return username;
    }
}
