package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * The purchaser's main industries (JSON).
 */
public class UpdatePurchaseParams extends BaseRequest {
    public String main_industry;
}
