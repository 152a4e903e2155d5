/*
 * A user entry with name, portrait and an int user_id, mapped from JSON and exposed through
 * getters only.
 */
package com.talvetec.tuanfu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Visit {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    /**
     * Primitive, so an absent user_id reads as 0.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getUserId() {
        return userId;
    }

}
