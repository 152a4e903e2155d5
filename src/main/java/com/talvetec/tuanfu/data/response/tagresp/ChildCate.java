/*
 * Groups tags under one child category name: childName plus its list of Tag entries. The list
 * starts empty, so an absent tag key still yields a list.
 */
package com.talvetec.tuanfu.data.response.tagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChildCate {

    @SerializedName("child_name")
    @Expose
    private String childName;
    @SerializedName("tag")
    @Expose
    private List<Tag> tag = new ArrayList<>();

    public String getChildName() {
        return childName;
    }

    public List<Tag> getTag() {
        return tag;
    }

}
