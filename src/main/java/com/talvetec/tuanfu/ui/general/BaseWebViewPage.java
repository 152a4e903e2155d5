/*
 * Shows one web page taken from the "url" extra. onCreate inflates the layout and calls
 * onRefreshData, which reads the URL and falls back to an empty string when the extra is missing.
 * The URL is then rewritten by UrlUtil.identityUrl, using the first-launch flag and the HTTP DNS
 * service, before it is loaded.
 */
package com.talvetec.tuanfu.ui.general;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.WebHelper;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.HashMap;

/**
 * 空的webview页面
 */
public class BaseWebViewPage extends Page {
    private WebView webView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_webview_layout);

        onRefreshData();
    }



    @Override
    public void onRefreshData() {
        // Every call looks the view up again, installs a new chrome client and reloads whatever
        // URL the current intent carries.
        webView = (WebView) findViewById(R.id.webView);
        mUrl = getIntent().getStringExtra("url");
        if (ThrowableUtil.isEmpty(mUrl)) {
            mUrl = "";
        }

        webView.setWebChromeClient(new WebChromeClient());

        // The map stays empty, so loadUrl sends no extra headers.
        HashMap<String, String> extraHeaders = new HashMap<>();

        webView.loadUrl(UrlUtil.identityUrl(mUrl, GlobalState.isFirstLaunch, WebHelper.getHttpDnsService()), extraHeaders);
    }
}
