/*
 * Plain Lombok @Data holder of the coupon, seller, product, quantity, price, rule, province and
 * color ids used to check which coupons apply.
 */
package com.talvetec.tuanfu.data.params;

import lombok.Data;

@Data
public class CouponAvalibleParams {

    public int coupon_type;
    public int seller_id;
    public int f_id;
    public int amount;
    /**
     * The price is a double while amount is an int, so fractional prices fit but counts do not.
     */
    public double price;
    public int coupon_id;
    public int order_type;// 1为输出数据 2为普通订单 3为短袖
    public int rule_id;// 规则id
    public int province_id; //省份id
    public int color_id;
}
