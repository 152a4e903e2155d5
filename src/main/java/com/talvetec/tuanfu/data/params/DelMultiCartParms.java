package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Cart items to delete or move to favorites, as the caller's JSON text.
 */
public class DelMultiCartParms extends BaseRequest {
    public String cart_info;

    public DelMultiCartParms(Context context, String cartInfo) {
        super(context);
        this.cart_info = cartInfo;
    }
}
