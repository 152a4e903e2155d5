/*
 * Holds an order number and a type. The three constructors set neither, only the number, or both.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OrderSellDetailParams extends BaseRequest {
    private static final long serialVersionUID = -6551879550206871220L;

    public String order_num;
    public int type;
    
    /**
     * Leaves order_num null.
     */
    public OrderSellDetailParams(Context context) {
        super(context);
    }

    public OrderSellDetailParams(Context context, String orderNum) {
        super(context);
        order_num = orderNum;
    }

    /**
     * The other constructors leave type at 0.
     */
    public OrderSellDetailParams(Context context, String orderNum, int type) {
        super(context);
        order_num = orderNum;
        this.type = type;
    }

}
