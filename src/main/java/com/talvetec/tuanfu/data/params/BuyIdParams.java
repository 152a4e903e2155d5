/*
 * Adds a single buy_id to BaseRequest, set together with the Context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BuyIdParams extends BaseRequest {

    public int buy_id;

    public BuyIdParams(Context context, int buy_id) {
        super(context);
        this.buy_id = buy_id;
    }
}
