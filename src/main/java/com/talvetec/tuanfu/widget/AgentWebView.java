/*
 * Web view that sends one extra request header on each load made through loadUrlWithParams,
 * holding a JSON serialization of a HeaderEntity built from the context. For URLs whose host
 * matches the configured web base host, it appends token, version and version_code query
 * parameters when they are absent. It then passes the URL through UrlUtil.identityUrl before
 * loading.
 */
package com.talvetec.tuanfu.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.WebHelper;
import com.talvetec.tuanfu.data.entity.HeaderEntity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.HashMap;
import java.util.Map;

public class AgentWebView extends X5WebView {

    /**
     * Built once in the constructor and reused for every load, so the header value reflects the
     * context at construction time.
     */
    private Map<String, String> headers;

    public AgentWebView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        headers = new HashMap<>();
        headers.clear();
        HeaderEntity headerEntity = new HeaderEntity(context);
        headers.put("IamTalvetec-Agent", new Gson().toJson(headerEntity));
    }

    public void loadUrlWithParams(String url) {
        Uri uri = UrlUtil.parseUri(url, AppConstants.webUrlInverse);
        // Both conditions must hold: the host contains a fixed substring and equals the host of
        // AppConstants.webUrlInverse. Any other host is loaded without added parameters.
        if (uri.getHost().indexOf("tuanfu") >= 0 && uri.getHost().equals(Uri.parse(AppConstants.webUrlInverse).getHost())) {
            if (TextUtils.isEmpty(uri.getQueryParameter("token"))) {
                if (url.indexOf("?") > -1) {
                    url = url + "&token=" + GlobalState.getToken();
                } else {
                    url = url + "?token=" + GlobalState.getToken();
                }
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("version"))) {
                if (url.indexOf("?") > -1) {
                    url = url + "&version=" + GlobalState.versionName;
                } else {
                    url = url + "?version=" + GlobalState.versionName;
                }
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("version_code"))) {
                if (url.indexOf("?") > -1) {
                    url = url + "&version_code=" + GlobalState.versionCode;
                } else {
                    url = url + "?version_code=" + GlobalState.versionCode;
                }
            }
        }
        loadUrl(UrlUtil.identityUrl(url, GlobalState.isFirstLaunch, WebHelper.getHttpDnsService()), headers);
    }

}
