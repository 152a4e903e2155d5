package com.talvetec.tuanfu.data.response.getuserbalanceresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("coupon")
    @Expose
    private List<Coupon> coupon;

    @SerializedName("coupon_url")
    @Expose
    private String coupon_url;

    public List<Coupon> getCoupon() {
        return coupon;
    }

    public String getCoupon_url() {
        return coupon_url;
    }
}
