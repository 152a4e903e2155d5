/*
 * WeChat binding fields, each starting as an empty string rather than null.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class WechatBindParam extends BaseRequest {

    public String unionid=""; //微信唯一标识
    public String openid="";  //微信openid
    public String code="";    //微信LOGIN返回code
}
