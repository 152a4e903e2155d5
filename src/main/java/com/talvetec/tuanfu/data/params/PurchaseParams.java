/*
 * Holds a bid id and the position it came from, with whereFrom 0 unless a position is passed.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class PurchaseParams extends BaseRequest {
    
    private static final long serialVersionUID = 6843646771885066864L;

    public int bid;
    
    public int whereFrom;
    public int share_type;
    public int is_filter;
    public int scene;

    public PurchaseParams(Context context, int bid) {
        super(context);
        this.bid = bid;
        this.whereFrom = 0;
    }
    
    public PurchaseParams(Context context, int bid, int pos) {
        super(context);
        this.bid = bid;
        this.whereFrom = pos;
    }
    
    /**
     * Builds from request and server ids instead of a Context. share_type, is_filter and scene
     * stay 0 in every constructor.
     */
    public PurchaseParams(String requestId, String serverId, int bid, int pos) {
        super(requestId, serverId);
        this.bid = bid;
        this.whereFrom = pos;
    }

}
