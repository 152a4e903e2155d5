package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * One page of purchases matching the user's subscription.
 */
public class GetSubcribePurchaseParams extends BaseRequest {
    public int type;
    public int page = 1;
    public int pageSize = 20;

    public GetSubcribePurchaseParams(Context context) {
        super(context);
    }
}
