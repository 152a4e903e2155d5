/*
 * Gson model for one comment entry: text, reply, add time, author name, portrait, level and role,
 * a rating and attached images.
 */
package com.talvetec.tuanfu.data.response.proallcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    /**
     * Starts empty, so a comment without "img_list" still yields an empty list; a JSON null
     * replaces it with null.
     */
    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();
    @SerializedName("reply")
    @Expose
    private String reply;
    /**
     * Parsed as a long, so values past the int range fit; a missing key leaves 0.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    /**
     * A double, so half steps such as 4.5 survive, while level and role are ints that read 0 when
     * missing.
     */
    @SerializedName("rating")
    @Expose
    private double rating;
    @SerializedName("role")
    @Expose
    private int role;

    /**
     * Returns the list itself, so changes through it alter this comment.
     */
    public List<ImgList> getImgList() {
        return imgList;
    }

    public String getReply() {
        return reply;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public double getRating() {
        return rating;
    }

    public int getRole() {
        return role;
    }

}
