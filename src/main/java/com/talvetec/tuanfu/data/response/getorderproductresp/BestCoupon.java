package com.talvetec.tuanfu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BestCoupon {

    @SerializedName("coupon_id")
    @Expose
    private int couponId;

    public int getCouponId() {
        return couponId;
    }
}
