/*
 * Gson model for one visitor entry: visit time, user id, name, portrait and visit source, each
 * kept as sent. Missing keys leave the numbers at 0 and the strings null.
 */
package com.talvetec.tuanfu.data.response.uservisitresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("visit_time")
    @Expose
    private long visitTime;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("visit_source")
    @Expose
    private String visit_source;
    /**
     * Filled from the reply like the others, but it has only a setter, so setBottom overwrites
     * whatever was parsed and nothing here reads it back.
     */
    @SerializedName("bottom")
    @Expose
    private boolean bottom;

    public long getVisitTime() {
        return visitTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getVisit_source() {
        return visit_source;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

}
