/*
 * Closes the deal for one order number and gives a reason.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class CloseDealParams extends BaseRequest {

    public String order_num;
    public String reason;

    public CloseDealParams(Context context, String order_num, String reason) {
        super(context);
        this.order_num = order_num;
        this.reason = reason;
    }
}
