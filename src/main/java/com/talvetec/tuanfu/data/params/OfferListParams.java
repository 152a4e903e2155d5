package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * One page of the offers on one purchase.
 */
public class OfferListParams extends BaseListParams {
    public int bid;

    public OfferListParams(Context context, int bid) {
        this.bid = bid;
    }
}
