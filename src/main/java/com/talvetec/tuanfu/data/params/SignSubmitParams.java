package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Signs products up for an activity; product_list is a JSON array.
 */
public class SignSubmitParams extends BaseRequest {
    public int active_id;
    public String product_list;

    public SignSubmitParams(Context context) {
        super(context);
    }
}
