package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponList {

    @SerializedName("available")
    @Expose
    private List<String> available;

    @SerializedName("best_coupon")
    @Expose
    private BestCoupon bestCoupon;

    @SerializedName("unavailable")
    @Expose
    private String unavailable;

    public List<String> getAvailable() {
        return available;
    }

    public BestCoupon getBestCoupon() {
        return bestCoupon;
    }

    public String getUnavailable() {
        return unavailable;
    }
}
