/*
 * Holds an order number, a start flag and rule and coupon ids. No constructor sets rule_id or
 * coupon_id, so they stay 0 unless assigned after construction.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OrderBuyDetailParams extends BaseRequest {
    private static final long serialVersionUID = -6551879550206871741L;

    public String order_num;
    public boolean isStart;
    public int rule_id;
    public int coupon_id;//优惠券id

    /**
     * Leaves order_num null and isStart false.
     */
    public OrderBuyDetailParams(Context context) {
        super(context);
    }

    public OrderBuyDetailParams(Context context, String orderNum) {
        super(context);
        order_num = orderNum;
    }

    public OrderBuyDetailParams(Context context, String orderNum, boolean isStart) {
        super(context);
        this.order_num = orderNum;
        this.isStart = isStart;
    }
}
