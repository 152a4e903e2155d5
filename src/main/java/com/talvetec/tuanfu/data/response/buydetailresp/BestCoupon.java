package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BestCoupon {

    @SerializedName("coupon_id")
    @Expose
    private int couponId;

    @SerializedName("coupon_rule_price")
    @Expose
    private String couponRulePrice;

    public int getCouponId() {
        return couponId;
    }

    public String getCouponRulePrice() {
        return couponRulePrice;
    }
}
