/*
 * Holds a string of product ids, set once by the constructor on top of the Context-built base.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class OrderProductParams extends BaseParams {
    private static final long serialVersionUID = -5105193211463595636L;
    public String pro_ids;

    public OrderProductParams(Context context, String pro_ids) {
        super(context);
        this.pro_ids = pro_ids;
    }
}
