/*
 * Holds one product review as parsed by Gson, with getters only: the reviewer's name, portrait and
 * role, the review content, its type and level, a fractional rating, and the time it was added.
 */
package com.talvetec.tuanfu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProReview implements Serializable {

    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Kept as a long so a large add_time number is not truncated; its unit is not fixed by this
     * class.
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
     * A double, so fractional ratings such as 4.5 survive parsing.
     */
    @SerializedName("rating")
    @Expose
    private double rating;
    @SerializedName("role")
    @Expose
    private int role;

    public int getType() {
        return type;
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
