/*
 * Login reply payload: nested user data plus WeChat ids, an access token, the app token, chat and
 * IM tokens, and the mobile number.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

@Data
public class NbLoginResp {


    private LoginRespEntity data;

    private String openid;
    private String unionid;
    private String access_token;
    private String wechat_name;
    private String token;
    private String chat_token;
    private String imToken;
    private String mobile;
}
