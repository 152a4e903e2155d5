/*
 * Holds an order number with optional reason and pos ints. Each of the four constructors fills a
 * longer prefix of order_num, reason and pos. Whatever is not passed keeps its default of null or
 * 0.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 只需要订单号的参数
 */
public class OrderNumParams extends BaseRequest {
    private static final long serialVersionUID = -6551879550206872569L;

    public String order_num;
    public int reason;
    public int pos;

    public OrderNumParams(Context context, String orderNum) {
        super(context);
        this.order_num = orderNum;
    }

    /**
     * Leaves order_num null and both ints at 0.
     */
    public OrderNumParams(Context context) {
        super(context);
    }

    public OrderNumParams(Context context, String orderNum, int reason) {
        super(context);
        this.order_num = orderNum;
        this.reason = reason;
    }

    public OrderNumParams(Context context, String orderNum, int reason, int pos) {
        super(context);
        this.order_num = orderNum;
        this.reason = reason;
        this.pos = pos;
    }
}
