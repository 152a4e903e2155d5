package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Recent search words of one search type.
 */
public class GetNewHistoryParams extends BaseRequest {
    public int type;

    public GetNewHistoryParams(int type) {
        this.type = type;
    }
}
