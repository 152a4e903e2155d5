package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * One page of the user's quotes.
 */
public class MyQuoteListParams extends BaseListParams {
    public int period;
    public int status;
    public int offerStatus;

    public MyQuoteListParams(Context context) {
    }
}
