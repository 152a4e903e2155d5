/*
 * Holds a sub-order number. The orderNum argument is stored in order_sub_num, and the Context-only
 * form leaves that field null.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OrderSubNumParams extends BaseRequest {
    
    private static final long serialVersionUID = -6551879550206871852L;
    
    public String order_sub_num;

    public OrderSubNumParams(Context context) {
        super(context);
    }

    public OrderSubNumParams(Context context, String orderNum) {
        super(context);
        this.order_sub_num = orderNum;
    }

}
