/*
 * Carries the home-page payload: floating-box text and picture, an activity string, a safety tip,
 * the advert list reusing BuyAdvert from the purchase home-page package, and hot keywords as
 * KeyWordEntity items.
 */
package com.talvetec.tuanfu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.BuyAdvert;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("float_box")
    @Expose
    private String float_box;
    @SerializedName("float_box_pic")
    @Expose
    private String float_box_pic;
    @SerializedName("home_activity")
    @Expose
    private String homeActivity;
    @SerializedName("safety_trade_tip")
    @Expose
    private String safety_trade_tip;
    /**
     * Both lists start empty, so a missing advert or hot_keyword key leaves an empty list; the
     * getters hand out the live lists, so edits by callers change this object.
     */
    @SerializedName("advert")
    @Expose
    private List<BuyAdvert> advert = new ArrayList<>();
    @SerializedName("hot_keyword")
    @Expose
    private List<KeyWordEntity> hot_keyword = new ArrayList<>();

    public String getFloat_box() {
        return float_box;
    }

    public String getFloat_box_pic() {
        return float_box_pic;
    }

    public String getHomeActivity() {
        return homeActivity;
    }

    public String getSafety_trade_tip() {
        return safety_trade_tip;
    }

    public List<BuyAdvert> getAdvert() {
        return advert;
    }

    public List<KeyWordEntity> getHot_keyword() {
        return hot_keyword;
    }

}
