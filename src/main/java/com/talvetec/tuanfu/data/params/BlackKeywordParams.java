/*
 * Adds an int type to BaseRequest, given at construction.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BlackKeywordParams extends BaseRequest {

    public int type;

    public BlackKeywordParams(int type) {
        this.type = type;
    }
}
