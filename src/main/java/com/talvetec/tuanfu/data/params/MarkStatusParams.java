/*
 * Marks a pushed purchase, given by push_id, with a status code.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Marks a pushed purchase with a status.
 */
public class MarkStatusParams extends BaseRequest {
    public int push_id;
    public int status;

    /**
     * The context goes to the superclass, and both ids are stored unchecked.
     */
    public MarkStatusParams(Context context, int pushId, int status) {
        super(context);
        this.push_id = pushId;
        this.status = status;
    }
}
