package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * An amount to pay, and the scene it is paid from.
 */
public class MoneyParams extends BaseRequest {
    public double money;
    public int scene;
}
