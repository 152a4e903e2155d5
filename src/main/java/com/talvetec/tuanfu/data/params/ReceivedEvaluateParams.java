/*
 * Holds one sco_id int, which the constructor leaves at 0 until a caller assigns it.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ReceivedEvaluateParams extends BaseRequest {
    
    public int sco_id;

    public ReceivedEvaluateParams(Context context) {
        super(context);
    }
    
}
