package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * One page of a list, filtered by type (and keyword where searched).
 */
public class GetListParams extends BaseListParams {
    public int type;
    public String keyword;

    public GetListParams(Context context) {
    }

    public GetListParams(Context context, String requestId, int type) {
        this.requestId = requestId;
        this.type = type;
    }

    public GetListParams(Context context, int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }
}
