/*
 * Holds one type_id over the Context-built BaseRequest state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class GetCateParams extends BaseRequest {

    /**
     * The explicit serialVersionUID keeps serialized instances compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = -1295883921303283853L;
    public int type_id;
    public GetCateParams(Context context,int type_id) {
        super(context);
        this.type_id = type_id;
    }
}
