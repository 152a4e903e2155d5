/*
 * Adds an order number to BaseRequest, set with the Context; the class declares its own
 * serialVersionUID.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class CashOrderNumParams extends BaseRequest {

    private static final long serialVersionUID = -5105193211463595627L;

    public String order_num;

    public CashOrderNumParams(Context context, String order_num) {
        super(context);
        this.order_num = order_num;
    }
}
