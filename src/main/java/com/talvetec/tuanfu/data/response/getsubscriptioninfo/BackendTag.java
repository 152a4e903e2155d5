/*
 * A tag with a name, an integer tag_id and a child list of BackendTagChild entries, forming a
 * two-level tree. name and tag_id have setters, so a caller can rename or renumber a tag locally,
 * while the child list has no setter.
 */
package com.talvetec.tuanfu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BackendTag {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("child")
    @Expose
    private List<BackendTagChild> child;

    @SerializedName("tag_id")
    @Expose
    private int tag_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BackendTagChild> getChild() {
        return child;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }
}
