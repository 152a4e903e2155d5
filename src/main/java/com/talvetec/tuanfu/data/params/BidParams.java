/*
 * Adds a bid to BaseRequest, set together with the Context passed to super.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BidParams extends BaseRequest {

    public int bid;

    public BidParams(Context context, int bid) {
        super(context);
        this.bid = bid;
    }
}
