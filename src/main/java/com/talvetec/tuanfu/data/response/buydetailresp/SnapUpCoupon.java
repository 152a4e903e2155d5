/*
 * Holds one coupon entry from a JSON reply, with each field bound to its key by @SerializedName
 * and a read-only getter for every field except title.
 */
package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnapUpCoupon {

    /**
     * This is a primitive int, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("coupon_can_buy")
    @Expose
    private int coupon_can_buy;

    @SerializedName("product_key")
    @Expose
    private int product_key;

    @SerializedName("title")
//优惠券名字
    @Expose
    private String title;

    @SerializedName("coupon_url")
    @Expose
    private String coupon_url;


    @SerializedName("coupon_image")
    @Expose
    private String coupon_image;

    public int getCoupon_can_buy() {
        return coupon_can_buy;
    }

    public int getProduct_key() {
        return product_key;
    }

    public String getCoupon_image() {
        return coupon_image;
    }

    public String getCoupon_url() {
        return coupon_url;
    }
}
