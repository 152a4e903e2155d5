/*
 * One feedback type with its id, prompt and title, plus a selection flag.
 */
package com.talvetec.tuanfu.data.response.getfeedbacktypelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * m_selest is mapped from JSON like the other fields, yet it also has a setter, so the
     * selection can be changed after parsing; an absent key gives false.
     */
    @SerializedName("m_selest")
    @Expose
    private boolean mSelest;

    @SerializedName("feedback_type_id")
    @Expose
    private int feedbackTypeId;

    @SerializedName("prompt")
    @Expose
    private String prompt;

    @SerializedName("title")
    @Expose
    private String title;

    public boolean ismSelest() {
        return mSelest;
    }

    public void setmSelest(boolean mSelest) {
        this.mSelest = mSelest;
    }

    public int getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getTitle() {
        return title;
    }
}
