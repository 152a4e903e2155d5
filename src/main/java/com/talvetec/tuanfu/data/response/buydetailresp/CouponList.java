package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.coupouresp.CouponGsonData;
import com.talvetec.tuanfu.data.response.getorderproductresp.BestCoupon;

import java.util.List;

public class CouponList {

    @SerializedName("available")
    @Expose
    private List<CouponGsonData> available;

    @SerializedName("best_coupon")
    @Expose
    private BestCoupon bestCoupon;

    @SerializedName("unavailable")
    @Expose
    private List<CouponGsonData> unavailable;

    public List<CouponGsonData> getAvailable() {
        return available;
    }

    public BestCoupon getBestCoupon() {
        return bestCoupon;
    }

    public List<CouponGsonData> getUnavailable() {
        return unavailable;
    }
}
