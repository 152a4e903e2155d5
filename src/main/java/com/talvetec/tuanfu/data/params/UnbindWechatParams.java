package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Unbinds WeChat from the account.
 */
public class UnbindWechatParams extends BaseRequest {
    public int wechat_bindStatus;
}
