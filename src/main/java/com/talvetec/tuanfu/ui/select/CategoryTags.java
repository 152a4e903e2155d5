/*
 * Holds one category id with its system tag ids and free-text custom tags, mapped to JSON keys by
 * Gson and Serializable so it can be passed in an Intent or Bundle.
 */
package com.talvetec.tuanfu.ui.select;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryTags implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Both lists start empty, so the getters return a non-null list unless a setter or
     * deserialized data puts null in its place.
     */
    @SerializedName("sys_tags")
    @Expose
    private List<Integer> sysTags = new ArrayList<>();
    @SerializedName("custom_tags")
    @Expose
    private List<String> customTags = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Integer> getSysTags() {
        return sysTags;
    }

    public void setSysTags(List<Integer> sysTags) {
        this.sysTags = sysTags;
    }

    public List<String> getCustomTags() {
        return customTags;
    }

    public void setCustomTags(List<String> customTags) {
        this.customTags = customTags;
    }

}
