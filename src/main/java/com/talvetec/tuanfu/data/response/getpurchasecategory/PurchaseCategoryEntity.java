/*
 * A purchase category tag with an integer tag_id and a tag_name string, read-only after parsing; a
 * missing tag_id reads as 0.
 */
package com.talvetec.tuanfu.data.response.getpurchasecategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseCategoryEntity {

    @SerializedName("tag_id")
    @Expose
    private int tag_id;

    @SerializedName("tag_name")
    @Expose
    private String tag_name;

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }
}
