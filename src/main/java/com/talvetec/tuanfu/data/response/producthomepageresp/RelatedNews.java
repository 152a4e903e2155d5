/*
 * One related-news entry parsed by Gson: the user name, city, message text and the alter_time
 * stamp, read through getters only.
 */
package com.talvetec.tuanfu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedNews {

    /**
     * A long, so values beyond the int range parse without overflow; the unit is not fixed here.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("related_msg")
    @Expose
    private String relatedMsg;
    @SerializedName("user_name")
    @Expose
    private String userName;

    public long getAlterTime() {
        return alterTime;
    }

    public String getCity() {
        return city;
    }

    public String getRelatedMsg() {
        return relatedMsg;
    }

    public String getUserName() {
        return userName;
    }

}
