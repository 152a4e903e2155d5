/*
 * Holds the snap-up coupon offer: a product key, a can-buy value, and the coupon's link and image.
 */
package com.talvetec.tuanfu.data.response.couponavalible;

import lombok.Data;

/**
 * coupon_url
 * coupon_image
 */
@Data
public class SnapUpCoupon {

    /**
     * product_key : 0
     * coupon_can_buy : 0
     * coupon_image :
     * coupon_url :
     */

    public int product_key;
    public int coupon_can_buy;
    public String coupon_url;
    public String coupon_image;
}
