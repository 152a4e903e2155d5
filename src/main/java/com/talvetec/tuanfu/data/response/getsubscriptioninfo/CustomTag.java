/*
 * A tag with an integer tag_id and a content string, read-only after parsing; content is null when
 * absent.
 */
package com.talvetec.tuanfu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomTag {

    @SerializedName("tag_id")
    @Expose
    private int tag_id;

    @SerializedName("content")
    @Expose
    private String content;

    public int getTag_id() {
        return tag_id;
    }

    public String getContent() {
        return content;
    }
}
