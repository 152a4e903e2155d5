/*
 * Shows a web page in a WebView, adds app query parameters and a JSON agent header to it, and
 * gives the page a JavaScript bridge named TalvetecJS. onCreate calls onRefreshData, which builds
 * the URL, wires the top-bar buttons, installs a WebChromeClient and registers a broadcast
 * receiver. That client handles load progress, titles, file picking and fullscreen video.
 * onNewIntent loads a new URL in the same instance, while broadcasts and the bridge's share JSON
 * decide which of the share, close and more controls are visible. onActivityResult hands picked
 * files back through whichever chooser callback was stored, and onDestroy unregisters the receiver
 * that onRefreshData registered.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.WebHelper;
import com.talvetec.tuanfu.data.entity.HeaderEntity;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.test.RankDialog;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;
import com.talvetec.tuanfu.util.webview.TalvetecWebViewClient;
import com.talvetec.tuanfu.util.webview.TalvetecWebViewJS;
import com.talvetec.tuanfu.widget.AgentWebView;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buttons register this activity as their click listener, so every tap on back, close, share
 * and close-fullscreen ends up in onClick below.
 */
public class WebViewActivity extends Page {

    private static final String TAG = "WebViewActivity";
    /**
     * Boolean intent extra that defaults to false; when true, the rel_more area is kept invisible
     * on create, on new intents and after loads that leave no back history.
     */
    private static final String HIDE_MORE_EXTRA = "is_hide_more";
    private com.talvetec.tuanfu.widget.AgentWebView webView;
    private TalvetecWebViewJS jsBridge;
    private View shareButton;
    private ProgressBar progressBar;
    /**
     * Starts as the "url" extra; onRefreshData may append version, token and version_code to it,
     * and onNewIntent may replace it with the "url" field of the extraMap JSON.
     */
    String currentUrl;
    private Context activityContext;
    /**
     * Reset to an empty string by onRefreshData and filled from the bridge's getShare() each time
     * the share button is tapped.
     */
    private String shareData;
    /**
     * Request code used for every file chooser launch; onActivityResult uses it to tell picked
     * files apart from the other request codes it handles.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    /**
     * Multi-file callback from onShowFileChooser; onActivityResult answers it once and then sets
     * it back to null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri callback from the openFileChooser overloads; onActivityResult checks it before
     * filePathCallback, so if both are set this one is answered and the other is kept.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Kept in a field so hideCustomView can call onHideCustomView on the same client instance that
     * stored the fullscreen callback.
     */
    private WebChromeClient webChromeClient;
    /**
     * Non-null exactly while a fullscreen video view is attached; isCustomViewShowing reads it,
     * and the back key and the close-fullscreen button use that result to decide their action.
     */
    private View customView;

    HttpDnsService httpDnsService;

    /**
     * Returns no theme object, so the Page base class is handed null for every theme value.
     */
    @Override
    protected Theme createTheme(int theme) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before onRefreshData, because that method looks up every
        // view by id.
        setContentView(R.layout.webview_pg);
        onRefreshData();
        // Because the extra defaults to false, the more area is visible unless the caller passed
        // true explicitly.
        if (getIntent().getBooleanExtra(HIDE_MORE_EXTRA, false)) {
            findViewById(R.id.rel_more).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.rel_more).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before the reads below, and before the progress handler's
        // HIDE_MORE_EXTRA check, so that they all see the new extras instead of the launching
        // intent.
        setIntent(intent);
        // Clearing the back stack means canGoBack starts out false for the new page, so the close
        // button hides and the more area can show once it finishes loading.
        webView.clearHistory();
        currentUrl = getIntent().getStringExtra("url");
        Log.e("111", "onNewIntent url = " + currentUrl);
        // When extraMap holds JSON, its "url" field replaces the plain extra; optString gives an
        // empty string if the key is missing. A parse failure is only printed, and the url extra
        // is kept.
        String extraMap = getIntent().getStringExtra("extraMap");
        if (!TextUtils.isEmpty(extraMap)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(extraMap);
                currentUrl = jsonObject.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "init extraMap: " + extraMap);
        }
        Log.e("111", "extraMap url = " + currentUrl);
        // The badge shows the unread count as text, for example 3 shows "3"; it is hidden when
        // there is no user or the count is zero or less.
        if (GlobalState.currentUser != null && GlobalState.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        }
        // Unlike the first load in onRefreshData, this load appends no version or token parameters
        // and sends no agent header.
        webView.loadUrl(UrlUtil.identityUrl(currentUrl, GlobalState.isFirstLaunch, WebHelper.getHttpDnsService()));
        if (getIntent().getBooleanExtra(HIDE_MORE_EXTRA, false)) {
            findViewById(R.id.rel_more).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.rel_more).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshData() {
        shareData = "";
        activityContext = this;
        // The bridge must exist before addJavascriptInterface below; its callback lets page script
        // close the activity through closeActivity.
        jsBridge = new TalvetecWebViewJS(activityContext, () -> closeActivity());
        // 直接url
        currentUrl = getIntent().getStringExtra("url");
        Log.e("111", "init url=" + currentUrl);

        String business = getIntent().getStringExtra("business");

        // 如果url为空
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = "";
        } else {// 如果自定义url有值
            try {
                // Parameters are appended only when the host contains "tuanfu" and equals the host
                // of AppConstants.webUrl, so pages on other hosts never get the token. Any
                // exception, such as a URL without a host, is logged and leaves currentUrl as
                // built so far.
                Uri uri = UrlUtil.parseUri(currentUrl, com.talvetec.tuanfu.util.AppConstants.webUrl);
                String host = uri.getHost();
                if (host.indexOf("tuanfu") >= 0 && host.equals(Uri.parse(com.talvetec.tuanfu.util.AppConstants.webUrl).getHost())) {
                    // version
                    String version = uri.getQueryParameter("version");
                    if (TextUtils.isEmpty(version)) {
                        if (currentUrl.indexOf("?") > -1) {
                            currentUrl += "&version=" + GlobalState.versionName;
                        } else {
                            currentUrl += "?version=" + GlobalState.versionName;
                        }
                    }
                    // token
                    String token = uri.getQueryParameter("token");
                    if (TextUtils.isEmpty(token)) {
                        if (currentUrl.indexOf("?") > -1) {
                            currentUrl += "&token=" + GlobalState.getToken();
                        } else {
                            currentUrl += "?token=" + GlobalState.getToken();
                        }
                    }
                    // version_code
                    String version_code = uri.getQueryParameter("version_code");
                    if (TextUtils.isEmpty(version_code)) {
                        if (currentUrl.indexOf("?") > -1) {
                            currentUrl += "&version_code=" + GlobalState.versionCode;
                        } else {
                            currentUrl += "?version_code=" + GlobalState.versionCode;
                        }
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "init: " + e);
            }
        }

        shareButton = findViewById(R.id.btnShare);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_web);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnCloseFullScreen).setOnClickListener(this);

        webView = (AgentWebView) findViewById(R.id.webView);
        // The interface is added before any loadUrl call, so the first page already sees
        // window.TalvetecJS.
        webView.addJavascriptInterface(jsBridge, "TalvetecJS");
        webView.setWebViewClient(new TalvetecWebViewClient(this, true));
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the bridge, and for the verifyShare call in callVerifyShare,
        // to do anything.
        webSettings.setJavaScriptEnabled(true);
        webChromeClient = new WebChromeClient() {
            // Holds the callback from onShowCustomView so onHideCustomView can tell the WebView
            // that fullscreen has ended.
            CustomViewCallback customViewCallback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (100 == newProgress) {
                    SystemClock.sleep(200);
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    if (webView.canGoBack()) {
                        findViewById(R.id.rel_more).setVisibility(View.GONE);
                        findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.btnClose).setVisibility(View.GONE);
                        if (shareButton.getVisibility() == View.GONE && !getIntent().getBooleanExtra(HIDE_MORE_EXTRA, false))
                            findViewById(R.id.rel_more).setVisibility(View.VISIBLE);
                    }
                    if (findViewById(R.id.btnClose).getVisibility() == View.VISIBLE
                            && shareButton.getVisibility() == View.VISIBLE) {
                        findViewById(R.id.btnClose).setVisibility(View.GONE);
                        findViewById(R.id.rel_more).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                if (PermissionHelper.create(WebViewActivity.this).hasAllPermissions(PermissionHelper.storagePermissions)) {
                    WebViewActivity.this.filePathCallback = filePath;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "Image Browser"), FILE_CHOOSER_REQUEST_CODE);
                } else {
                    // Without storage permission, the inherited rationale request runs: onStart
                    // opens the same image chooser, and onStop finishes the whole activity.
                    requestPermissionsWithRationale("示例应用想访问读写设备上的照片及文件的权限，便于使用上传照片的功能",
                            PermissionHelper.storagePermissions, "com.hx.sobu.is_request_storage_permisson",
                            new OnStateListener() {
                                @Override
                                public void onStart() {
                                    WebViewActivity.this.filePathCallback = filePath;
                                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                    i.addCategory(Intent.CATEGORY_OPENABLE);
                                    i.setType("image/*");
                                    startActivityForResult(Intent.createChooser(i, "Image Browser"), FILE_CHOOSER_REQUEST_CODE);
                                }

                                @Override
                                public void onStop() {
                                    finish();
                                }
                            });
                }
                return true;
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title, or any title containing "isoubu", leaves the current lblTitle text
                // unchanged.
                if (title != null && title.indexOf("isoubu") == -1) {
                    TextView tvTitle = (TextView) findViewById(R.id.lblTitle);
                    tvTitle.setText(title);
                }

            }

            public void onPageFinished(WebView webview, String url) {
                TextView tvTitle = (TextView) findViewById(R.id.lblTitle);
                tvTitle.setText(webview.getTitle());
            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                customViewCallback = callback;
                customView = view;
                LinearLayout fullVideoLayout = (LinearLayout) findViewById(R.id.video);
                // Clearing the container first means only one fullscreen view is ever attached,
                // even if the WebView asks twice.
                fullVideoLayout.removeAllViews();
                fullVideoLayout.addView(view);
                fullVideoLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.layoutWeb).setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                enterFullScreen();

            }


            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView. The orientation is set to USER here, but exitFullScreen
                // then asks for PORTRAIT, so portrait is the final request.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                exitFullScreen();
                customView = null;
                findViewById(R.id.layoutWeb).setVisibility(View.VISIBLE);
                findViewById(R.id.video).setVisibility(View.GONE);
            }


            private void enterFullScreen() {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }


            private void exitFullScreen() {
                // Clears FLAG_FULLSCREEN by editing the window attributes, and clears
                // FLAG_LAYOUT_NO_LIMITS with a separate call.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attributes);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (PermissionHelper.create(WebViewActivity.this).hasAllPermissions(PermissionHelper.storagePermissions)) {
                    uploadMessage = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "Image Browser"), FILE_CHOOSER_REQUEST_CODE);
                } else {
                    // This branch uses the static PermissionHelper rationale call rather than the
                    // activity's own, with the same onStart and onStop behaviour as
                    // onShowFileChooser.
                    PermissionHelper.requestPermissionsWithRationale(WebViewActivity.this,
                            "示例应用想访问读写设备上的照片及文件的权限，便于使用上传照片的功能",
                            PermissionHelper.storagePermissions, "com.hx.sobu.is_request_storage_permisson",
                            new OnStateListener() {
                                @Override
                                public void onStart() {
                                    uploadMessage = uploadMsg;
                                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                    i.addCategory(Intent.CATEGORY_OPENABLE);
                                    i.setType("image/*");
                                    startActivityForResult(Intent.createChooser(i, "Image Browser"), FILE_CHOOSER_REQUEST_CODE);
                                }

                                @Override
                                public void onStop() {
                                    finish();
                                }
                            });
                }
            }

            // Three-argument form of the older entry point, with the same behaviour as the
            // two-argument one; capture and acceptType are not consulted.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                if (PermissionHelper.create(WebViewActivity.this).hasAllPermissions(PermissionHelper.storagePermissions)) {
                    uploadMessage = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "Image Browser"), FILE_CHOOSER_REQUEST_CODE);
                } else {
                    PermissionHelper.requestPermissionsWithRationale(WebViewActivity.this,
                            "示例应用想访问读写设备上的照片及文件的权限，便于使用上传照片的功能",
                            PermissionHelper.storagePermissions, "com.hx.sobu.is_request_storage_permisson",
                            new OnStateListener() {
                                @Override
                                public void onStart() {
                                    uploadMessage = uploadMsg;
                                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                    i.addCategory(Intent.CATEGORY_OPENABLE);
                                    i.setType("image/*");
                                    startActivityForResult(Intent.createChooser(i, "Image Browser"), FILE_CHOOSER_REQUEST_CODE);
                                }

                                @Override
                                public void onStop() {
                                    finish();
                                }
                            });
                }
            }

        };
        webView.setWebChromeClient(webChromeClient);
        // The reported URL is currentUrl after parameters were appended; source is the "business"
        // extra, which may be null.
        reportShare(currentUrl, business);

        // The agent header holds a HeaderEntity serialised with Gson. WebView sends extra headers
        // only with the request of this loadUrl call, not with later navigations or reloads.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        HeaderEntity agent = new HeaderEntity(getApplicationContext());
        extraHeaders.put("IamTalvetec-Agent", new Gson().toJson(agent));
        webView.loadUrl(UrlUtil.identityUrl(currentUrl, GlobalState.isFirstLaunch, WebHelper.getHttpDnsService()), extraHeaders);

        try {
            JSONObject message = new JSONObject();
            message.put("url", currentUrl);
            message.put("business", business);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike onNewIntent, the badge is left alone when there is no current user.
        if (GlobalState.currentUser != null) {
            if (GlobalState.currentUser.getMsg_red_count() > 0) {
                ((TextView) findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
                findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
            }
        }

        findViewById(R.id.more_dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CornerNavFeedbackPopup.showCornerNavWithFeedback(WebViewActivity.this, view, null, null);
            }
        });

        // 注册广播接收，
        IntentFilter intentFilter = new IntentFilter();
        // All seven actions go to the receiver field. The first five are handled in one else-if
        // chain, and share_succeed and share_rank are checked separately afterwards.
        intentFilter.addAction("webwiewreload");
        intentFilter.addAction("closewebview");
        intentFilter.addAction("show_share");
        intentFilter.addAction("unshow_share");
        intentFilter.addAction("refresh_pg_red");
        intentFilter.addAction("share_succeed");
        intentFilter.addAction("share_rank");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED. Older releases use
        // the four-argument form, which only takes broadcasts from senders holding the app's
        // permission constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter, com.talvetec.tuanfu.util.AppConstants.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * Passed to the JS bridge as its close callback.
     */
    private void closeActivity() {
        finish();
    }


    private void callVerifyShare(boolean isSuccess) {
        // Calls the page's verifyShare(isSuccess), for example verifyShare(true). Before KitKat
        // this goes through a javascript: URL, since evaluateJavascript is absent there. Later the
        // returned value goes to an empty handleResult and is dropped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("javascript:verifyShare(" + isSuccess + ")");
        } else {
            webView.evaluateJavascript("javascript:verifyShare(" + isSuccess + ")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    String result = (String) value;
                    handleResult(result);
                }

                ;

                public void handleResult(String res) {
                }

                ;
            });
        }
    }

    private void reportShare(String url, String source) {
        // Nothing is reported without a signed-in user. Otherwise the token, uid, device id, url,
        // source and platform "android" are queued, and both callbacks are empty, so the response
        // and failures are ignored.
        if (GlobalState.currentUser == null) {
            return;
        }
        App.webConfig.redirectUrl(GlobalState.getToken(), GlobalState.currentUser.getUid(), GlobalState.deviceId,
                url,
                source,
                "android")
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onRefreshData; loading about:blank drops
        // the current page's content.
        unregisterReceiver(receiver);
        webView.loadUrl("about:blank");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows WebView history first, then closes fullscreen video, then finishes. With
        // history present it navigates back even while video is fullscreen, and the key is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (isCustomViewShowing()) {
                    hideCustomView();
                } else
                    finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The top bar is recalculated only when back history exists, using the same priority as
        // the progress handler: close shown, more hidden, and a visible share button hiding both.
        if (webView.canGoBack()) {
            if (webView.canGoBack()) {
                findViewById(R.id.rel_more).setVisibility(View.GONE);
                findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btnClose).setVisibility(View.GONE);
                if (shareButton.getVisibility() == View.GONE)
                    findViewById(R.id.rel_more).setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.btnClose).getVisibility() == View.VISIBLE
                    && shareButton.getVisibility() == View.VISIBLE) {
                findViewById(R.id.btnClose).setVisibility(View.GONE);
                findViewById(R.id.rel_more).setVisibility(View.GONE);
            }
        }
        // The WebView's onResume is found by name and invoked through reflection, so the listed
        // reflection and invocation exceptions are only printed.
        try {
            webView.getClass()
                    .getMethod("onResume")
                    .invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the WebView's onPause is called through reflection, and the listed
        // exceptions are printed.
        try {
            webView.getClass()
                    .getMethod("onPause")
                    .invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back follows WebView history and finishes only when there is none; close always
            // finishes.
            case R.id.btnBack:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnShare:
                try {
                    // The share JSON comes from the bridge. Its keys map to extras: image goes to
                    // "bitmap" and eventPage to "share_sence", and missing keys become empty
                    // strings. Empty data opens nothing, and malformed JSON is ignored without a
                    // message.
                    shareData = jsBridge.getShare();
                    if (!TextUtils.isEmpty(shareData)) {
                        JSONObject jsonObject = new JSONObject(shareData);
                        Intent intent = new Intent(activityContext, ShareView.class);
                        intent.putExtra("title", jsonObject.optString("title"));
                        intent.putExtra("content", jsonObject.optString("content"));
                        intent.putExtra("url", jsonObject.optString("url"));
                        intent.putExtra("bitmap", jsonObject.optString("image"));
                        intent.putExtra("share_sence", jsonObject.optString("eventPage"));
                        activityContext.startActivity(intent);
                    }
                } catch (JSONException e) {
                }
                break;
            case R.id.btnCloseFullScreen:
                // Only acts while a fullscreen view is attached.
                if (isCustomViewShowing())
                    hideCustomView();
                break;
        }
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // show_share hides more and close and shows share. unshow_share only hides share, so
            // more and close keep their state until a later load or resume sets them again.
            String action = intent.getAction();
            if (action.equals("webwiewreload")) {
                webView.reload();
            } else if (action.equals("closewebview")) {
                finish();
            } else if (action.equals("show_share")) {
                SystemUtils.logEventWithName(activityContext, "WebView", "Share_Show", "Show");
                findViewById(R.id.rel_more).setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                findViewById(R.id.btnClose).setVisibility(View.GONE);
            } else if (action.equals("unshow_share")) {
                shareButton.setVisibility(View.GONE);
            } else if (action.equals("refresh_pg_red")) {
                if (GlobalState.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                }
            }

            if (action.equals("share_succeed")) {
                callVerifyShare(true);
            }

            if (action.equals("share_rank")) {
                // The dialog gets the raw "share_rank_entity" string extra; this receiver does no
                // parsing.
                String dataStr = intent.getStringExtra("share_rank_entity");
                RankDialog rankDialog = new RankDialog(activityContext, dataStr);
                rankDialog.show();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or a null intent gives null, and the stored callback is still answered
        // and cleared, since the WebView waits for a reply before it will open another chooser.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            Log.e("111", "onActivityResult FILECHOOSER_RESULTCODE");
            if (uploadMessage != null) {
                Log.e("111", "mUploadMessage != null");
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                Log.e("111", "result =" + result);
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            } else {
                if (null == filePathCallback) return;
                Uri[] results = null;
                if (resultCode == RESULT_OK && intent != null) {
                    // ClipData gives one Uri per item, so three picked images give an array of
                    // three. A non-null data string replaces that array with a single Uri.
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else if (RESULT_OK == resultCode) {

            // Other request codes are handled only when the result is RESULT_OK; code 61 finishes
            // the activity.
            switch (requestCode) {
                case 61:
                    finish();
                    break;
                case 2://申请退款成功刷新
                    // A pre_id of 0 or less, including a missing extra, shows a toast instead of
                    // reloading the refund detail page with the token and pre_id.
                    int refundPreId = intent.getIntExtra("pre_id", 0);
                    if (refundPreId > 0) {
                        webView.loadUrl(UrlUtil.identityUrl(App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + refundPreId, GlobalState.isFirstLaunch, WebHelper.getHttpDnsService()));
                    } else {
                        Toast.makeText(this, "退款刷新失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    //申诉成功刷新
                    int complaintPreId = intent.getIntExtra("pre_id", 0);
                    String orderNum = intent.getStringExtra("order_num");
                    if (!TextUtils.isEmpty(orderNum)) {
                        webView.loadUrl(UrlUtil.identityUrl(App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + complaintPreId, GlobalState.isFirstLaunch, WebHelper.getHttpDnsService()));
                    } else {
                        Toast.makeText(this, "申诉刷新失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    public static void startWebView(Context activity, String url) {
        // Sets only the "url" extra, so the more area follows the default visible behaviour.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * 打开隐藏 右上角 WebView
     *
     * @param activity
     * @param url
     * @param isHideMore
     */
    public static void startWebViewHidingMore(Context activity, String url, boolean isHideMore) {
        // Same as startWebView, but also passes isHideMore as HIDE_MORE_EXTRA; when true, the more
        // area stays hidden.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(HIDE_MORE_EXTRA, isHideMore);
        activity.startActivity(intent);
    }
}
