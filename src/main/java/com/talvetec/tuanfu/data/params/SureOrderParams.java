/*
 * Request that names the order whose receipt is confirmed, built through one of two constructors
 * that both pass the context to BaseRequest.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Confirms receipt of an order.
 */
public class SureOrderParams extends BaseRequest {
    public String order_num;
    /**
     * pos stays 0 unless the three-argument constructor sets it.
     */
    public int pos;

    public SureOrderParams(Context context, String orderNum) {
        super(context);
        this.order_num = orderNum;
    }

    /**
     * Same as the two-argument form, but it also records pos.
     */
    public SureOrderParams(Context context, String orderNum, int pos) {
        super(context);
        this.order_num = orderNum;
        this.pos = pos;
    }
}
