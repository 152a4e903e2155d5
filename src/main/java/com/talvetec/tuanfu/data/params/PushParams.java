/*
 * Holds the push switch as an int, copied unchanged from the constructor argument.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class PushParams extends BaseRequest {

    private static final long serialVersionUID = -4972012883488447138L;
    
    public int is_push;//推送开关

    public PushParams(Context context, int isPush) {
        super(context);
        is_push = isPush;
    }

}
