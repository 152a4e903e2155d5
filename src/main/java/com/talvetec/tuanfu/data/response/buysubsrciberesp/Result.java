/*
 * Maps a reply holding tags as one string and top_tags as a list of strings. getTopTags and
 * setTopTags use camelCase names for the snake_case field.
 */
package com.talvetec.tuanfu.data.response.buysubsrciberesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("tags")
    @Expose
    private String tags;

    @SerializedName("top_tags")
    @Expose
    private List<String> top_tags;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public List<String> getTopTags() {
        return top_tags;
    }

    public void setTopTags(List<String> top_tags) {
        this.top_tags = top_tags;
    }
}
