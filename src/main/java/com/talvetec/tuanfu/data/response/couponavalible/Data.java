/*
 * Groups the coupon picks for checkout: the best coupon, the snap-up coupon, and the coupons split
 * into usable and unusable lists, each entry a CouponGsonData.
 */
package com.talvetec.tuanfu.data.response.couponavalible;

import com.talvetec.tuanfu.data.response.coupouresp.CouponGsonData;

import java.util.List;

/**
 * best_coupon : {"coupon_rule_price":20,"total_price":100,"coupon_id":19}
 * snap_up_coupon : {"product_key":0,"coupon_can_buy":0,"coupon_image":"","coupon_url":""}
 * available : [{"minus":"25","rule_type":"6","coupon_id":"4","description":"本品为露脐装，请勿胸前大量...","vaild":"已过期","order_rule_type":"","ship_type":"0","total_price":"5800.00"}]
 * unavailable : [{"minus":"20","rule_type":"6","coupon_id":"5","description":"本品为露脐装，请勿胸前大量撒尿9","vaild":"有效期至2010/03/31","order_rule_type":"","ship_type":"0","total_price":"5800.00"}]
 */
@lombok.Data
public class Data {

    public BestCoupon best_coupon;
    public SnapUpCoupon snap_up_coupon;
    /**
     * Starts as null rather than an empty list, so a reply without this key leaves null; check
     * before iterating.
     */
    public List<CouponGsonData> available = null;
    public List<CouponGsonData> unavailable = null;


}
