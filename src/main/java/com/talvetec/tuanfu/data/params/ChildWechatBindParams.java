/*
 * Sends openid, unionid, phone and code, all set by its one constructor, which takes no Context.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 子账户绑定微信
 */
public class ChildWechatBindParams extends BaseRequest {
    public String openid;
    public String unionid;
    public String phone;
    public String code;

    public ChildWechatBindParams(String openid, String unionid, String phone, String code) {
        this.openid = openid;
        this.unionid = unionid;
        this.phone = phone;
        this.code = code;
    }
}
