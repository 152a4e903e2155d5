/*
 * Holds one config type over the Context-built BaseRequest state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class GetConfigParams extends BaseRequest {

    /**
     * The explicit serialVersionUID keeps serialized instances compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = -6702326098684021359L;
    public int type;
    public GetConfigParams(Context context,int type) {
        super(context);
        this.type = type;
    }

}
