package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Searches users by phone or name.
 */
public class SearchContactParams extends BaseRequest {
    public String keyword;

    public SearchContactParams(String keyword) {
        this.keyword = keyword;
    }
}
