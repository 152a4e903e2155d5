/*
 * Holds a single bid id, passed with the Context at construction.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class PurchaseMIsMatchParams extends BaseRequest {

    public int bid;

    public PurchaseMIsMatchParams(Context context, int bid) {
        super(context);
        this.bid = bid;
    }
    
}
