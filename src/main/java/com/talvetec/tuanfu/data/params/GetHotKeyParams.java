package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Hot search words of one search type.
 */
public class GetHotKeyParams extends BaseRequest {
    public int type;

    public GetHotKeyParams(Context context, int type) {
        super(context);
        this.type = type;
    }
}
