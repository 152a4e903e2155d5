/*
 * Carries the one-key login fields as public strings. The constructor only forwards the Context to
 * the superclass, so every field stays null until a caller sets it.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class OnekeyLoginParams extends BaseRequest{
    //一键登录字段
    public String sign;
    public String randoms;
    public String accessToken;
    public String token;
    public String telecom;
    public String appId;
    public String device;
    public String version;
    public String timestamp;

    public OnekeyLoginParams(Context context) {
        super(context);
    }
}
