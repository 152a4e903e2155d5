/*
 * Holds an order number plus an optional reason or type. Each of the three constructors sets the
 * order number and at most one of the two ints, leaving the other at 0.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 只需要订单号的参数
 */
public class OrderBaseParams extends BaseRequest {
    private static final long serialVersionUID = -5105193211463595695L;

    public String order_num;
    public int reason;
    public int type; //类型

    public OrderBaseParams(Context context, String order_num) {
        super(context);
        this.order_num = order_num;
    }

    public OrderBaseParams(Context context, String orderNum, int reason) {
        super(context);
        this.order_num = orderNum;
        this.reason = reason;
    }

    /**
     * The (int, String) order keeps this overload distinct from the (String, int) reason
     * constructor. Here the int goes to type, not reason.
     */
    public OrderBaseParams(Context context, int type, String orderNum) {
        super(context);
        this.order_num = orderNum;
        this.type = type;
    }
}
