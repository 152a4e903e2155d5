/*
 * Wraps the portrait image value from a reply. setBgImage writes the same portrait field that
 * getPortrait returns.
 */
package com.talvetec.tuanfu.data.response.changeavaterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("portrait")
    @Expose
    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public void setBgImage(String portrait) {
        this.portrait = portrait;
    }

}
