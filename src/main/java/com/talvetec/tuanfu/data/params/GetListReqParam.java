package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * One page of the user's purchases, filtered by status.
 */
public class GetListReqParam extends BaseListParams {
    public int status;
    public int new_offer;
    public int is_auto_data;

    public GetListReqParam(Context context) {
    }

    public GetListReqParam(Context context, int status, int page) {
        this.status = status;
        this.page = page;
    }
}
