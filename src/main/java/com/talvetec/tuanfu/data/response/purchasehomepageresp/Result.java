/*
 * Top-level home page payload: an advert list, a home_activity string, the nested Data holding
 * about_me entries, and a push_count int.
 */
package com.talvetec.tuanfu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Starts empty, so a reply without advert yields an empty list, not null.
     */
    @SerializedName("advert")
    @Expose
    private List<BuyAdvert> advert = new ArrayList<>();
    @SerializedName("home_activity")
    @Expose
    private String homeActivity;
    /**
     * data has no default and can be null, so check it before calling getAboutMe.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("push_count")
    @Expose
    private int pushCount;

    public List<BuyAdvert> getAdvert() {
        return advert;
    }

    public String getHomeActivity() {
        return homeActivity;
    }

    public Data getData() {
        return data;
    }

    public int getPushCount() {
        return pushCount;
    }

}
