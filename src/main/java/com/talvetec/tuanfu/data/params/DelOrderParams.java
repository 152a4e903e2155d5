/*
 * Names an order by its number, and optionally by a list position, over the Context-built
 * BaseRequest state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class DelOrderParams extends BaseRequest {

    private static final long serialVersionUID = -6551879550206872569L;
    public String order_num;
    /**
     * pos is copied only by the three-argument constructor; the others leave it 0.
     */
    public int pos;
    /**
     * Leaves order_num null and pos 0, so the caller must fill in the order number before use.
     */
    public DelOrderParams(Context context) {
        super(context);
    }
    public DelOrderParams(Context context, String order_num) {
        super(context);
        this.order_num = order_num;
    }
    public DelOrderParams(Context context,String order_num,int pos) {
        super(context);
        this.order_num = order_num;
        this.pos = pos;
    }
}
