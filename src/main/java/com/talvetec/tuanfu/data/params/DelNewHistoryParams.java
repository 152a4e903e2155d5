/*
 * Carries one int type on top of the Context-built BaseRequest state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class DelNewHistoryParams extends BaseRequest {
    /**
     * Same serialVersionUID value as GetAutoCompleteParams; each class is serialized separately,
     * so the two do not collide.
     */
    private static final long serialVersionUID = -4071301652105685260L;
    public int type;

    public DelNewHistoryParams(Context context,int type) {
        super(context);
        this.type = type;
    }

}
