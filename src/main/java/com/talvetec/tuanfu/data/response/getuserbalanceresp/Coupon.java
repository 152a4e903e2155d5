/*
 * One coupon entry of the balance reply, with a name, a count and a url. An absent num reads as 0,
 * and absent strings read as null.
 */
package com.talvetec.tuanfu.data.response.getuserbalanceresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("num")
    @Expose
    private int num;

    @SerializedName("url")
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }
}
