/*
 * Holds the url and img strings Gson reads into this object. Both are public fields, and this
 * class adds getters but no setters.
 */
package com.talvetec.tuanfu.data.response.coupouresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.BaseEntity;

public class ReceiveCouponInfo extends BaseEntity {
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("img")
    public String img;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
