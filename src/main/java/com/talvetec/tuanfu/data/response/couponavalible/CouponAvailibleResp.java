/*
 * Top-level reply listing the coupons a checkout can use, with the common fields of BaseResponse
 * plus one result object. The result carries the shipping info, the best coupon, the snap-up
 * coupon, the available and unavailable coupons, and the order rule, as in the sample JSON.
 */
package com.talvetec.tuanfu.data.response.couponavalible;

import com.talvetec.tuanfu.data.response.BaseResponse;

import lombok.Data;

/**
 * Lombok leaves callSuper false here, so the generated equals and hashCode compare only result and
 * ignore inherited fields.
 */
@Data
public class CouponAvailibleResp extends BaseResponse {


    /**
     * result : {"order_ship":{"ship_type":"0","ship_type_list":["1，2，3，4"],"yunfei":"1","freight_desc":"部分商品满多少包邮"},"data":{"best_coupon":{"coupon_rule_price":20,"total_price":100,"coupon_id":19},"snap_up_coupon":{"product_key":0,"coupon_can_buy":0,"coupon_image":"","coupon_url":""},"available":[{"minus":"25","rule_type":"6","coupon_id":"4","description":"本品为露脐装，请勿胸前大量...","vaild":"已过期","order_rule_type":"","ship_type":"0","total_price":"5800.00"}],"unavailable":[{"minus":"20","rule_type":"6","coupon_id":"5","description":"本品为露脐装，请勿胸前大量撒尿9","vaild":"有效期至2010/03/31","order_rule_type":"","ship_type":"0","total_price":"5800.00"}]},"rule_info":{"minus":"10","ship_type":"0","total_price":"666.00","order_rule_type":"s","description":"本品为露脐装，请勿胸前大量撒尿","rule_type":"0","rule_list":[{"rule_minus_order":"1","count":"2"},{"rule_minus_order":"2","count":"4"}],"pro_rule":""}}
     */

    public Result result;

}
