package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Push mode and, for mode 2, the hours (a JSON array).
 */
public class TimeParams extends BaseRequest {
    public int is_push;
    public String hours;

    public TimeParams(Context context) {
        super(context);
    }
}
