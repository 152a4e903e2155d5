/*
 * Switches a setting by sending one int status.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Switches a setting on or off.
 */
public class StatusParams extends BaseRequest {
    public int status;

    /**
     * The status is stored as given, with no range check.
     */
    public StatusParams(Context context, int status) {
        super(context);
        this.status = status;
    }
}
