/*
 * Holds several buy ids packed into one string, in a format chosen by the caller.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BuyIdsParams extends BaseRequest {

    public String buy_ids;

    public BuyIdsParams(String buy_ids) {
        this.buy_ids = buy_ids;
    }
}
