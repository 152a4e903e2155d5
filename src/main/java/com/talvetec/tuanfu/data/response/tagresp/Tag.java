/*
 * Holds one tag as a label string and an int labelId. An absent label_id reads as 0.
 */
package com.talvetec.tuanfu.data.response.tagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("label_id")
    @Expose
    private int labelId;

    public String getLabel() {
        return label;
    }

    public int getLabelId() {
        return labelId;
    }

}
