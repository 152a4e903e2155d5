/*
 * Holds one user id over the Context-built BaseRequest state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class GetCompanyInfoParams extends BaseRequest {
    /**
     * The explicit serialVersionUID keeps serialized instances compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = -2888393389069068158L;
    public int uid;
    public GetCompanyInfoParams(Context context,int uid) {
        super(context);
        this.uid = uid;
    }

}
