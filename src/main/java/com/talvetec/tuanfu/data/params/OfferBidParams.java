/*
 * Asks for the offers on one purchase, named by bid.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * The offers on one purchase.
 */
public class OfferBidParams extends BaseListParams {
    public int bid;

    /**
     * Both constructors set only bid, leaving the inherited paging fields as they are.
     */
    public OfferBidParams(int bid) {
        this.bid = bid;
    }

    public OfferBidParams(Context context, int bid) {
        this.bid = bid;
    }
}
