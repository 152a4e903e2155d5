/*
 * Holds the checkout coupon: its rule price, the order total and the coupon id.
 */
package com.talvetec.tuanfu.data.response.couponavalible;

import lombok.Data;

/**
 * 结算页使用的优惠券信息
 */
@Data
public class BestCoupon {

    /**
     * coupon_rule_price : 20
     * total_price : 100
     * coupon_id : 19
     */

    public Double coupon_rule_price;
    public Double total_price;
    /**
     * A primitive int, so an absent coupon_id reads as 0.
     */
    public int coupon_id;
}
