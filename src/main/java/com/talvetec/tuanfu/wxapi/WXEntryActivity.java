/*
 * Receives the WeChat SDK's callbacks. onCreate builds the IWXAPI from GlobalState.wxAppId and
 * passes the starting intent to handleIntent, which calls onReq or onResp. onNewIntent routes
 * later intents the same way through the same api object.
 */
package com.talvetec.tuanfu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to the login request (SendAuth, state "login") comes back here; an accepted
 * request hands its code to the login screen as the "weixin_login" broadcast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, GlobalState.wxAppId, false);
        // When handleIntent returns false, the activity closes at once; otherwise onReq or onResp
        // closes it, since both call finish.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an accepted login answer passes its code on. A cancelled or refused one, or any
        // other response type, sends nothing but still finishes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent("weixin_login").setPackage(getPackageName())
                    .putExtra("code", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
