/*
 * Holds a bid id. The field initializer of 0 runs after super(context) returns and is then
 * overwritten by the constructor argument.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class RefreshParams extends BaseRequest {
    private static final long serialVersionUID = -8494475834786325263L;
    
    public int bid = 0;
    
    public RefreshParams(Context context, int bid) {
        super(context);
        this.bid = bid;
    }

}
