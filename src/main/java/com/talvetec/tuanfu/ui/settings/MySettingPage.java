/*
 * Settings screen that shows the user's masked phone number, binds or unbinds a WeChat account,
 * toggles phone protection, checks for updates, clears the image cache, logs out and opens the
 * privacy and account pages. onCreate inflates the layout, wires click handlers through
 * onRefreshData and registers wechatReceiver; onResume then calls loadSettingInfo each time the
 * screen returns, so the binding and protection state come from the server. Most network actions
 * build a JSON body with Gson, enqueue a Retrofit call on App.webConfig and handle the reply the
 * same way: a null body gives a toast, and a non-OK status shows the server message and calls
 * GlobalState.logout for STATUS_ERROR. Only an OK status updates GlobalState.currentUser and the
 * views. WeChat binding spans two steps: startWechatAuth sends an authorization request, and a
 * code that later arrives by broadcast is sent to the server by bindWechat.
 */
package com.talvetec.tuanfu.ui.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.SharedPrefUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.MessageEvent;
import com.talvetec.tuanfu.data.params.UnbindWechatParams;
import com.talvetec.tuanfu.data.params.WechatBindParam;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.ResultResp.ResultResp;
import com.talvetec.tuanfu.data.response.bindwechatresp.BindWechatResp;
import com.talvetec.tuanfu.data.response.getsettinginforesp.Data;
import com.talvetec.tuanfu.data.response.getsettinginforesp.getSettingInfoResp;
import com.talvetec.tuanfu.data.response.versionresp.VersionResp;
import com.talvetec.tuanfu.ui.about.AboutSobuPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.helper.UserInfoChecker;
import com.talvetec.tuanfu.ui.settings.balcklist.BlackListPage;
import com.talvetec.tuanfu.ui.settings.privacy.ShowPermissionPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends Page, whose onClick and onRefreshData are overridden here and chained through super.
 * showToastText, showToastRes and the context field used below are inherited members.
 */
public class MySettingPage extends Page {
    private TextView titleView;
    /**
     * Request code that onActivityResult matches to redraw the masked phone number after
     * ModifyPhonePage returns RESULT_OK.
     */
    private static final int REQUEST_MODIFY_PHONE = 6;
    private static final int REQUEST_CODE_SECOND = 7;
    /**
     * Created lazily by startWechatAuth on the first bind attempt and reused afterwards; it stays
     * null until then.
     */
    private IWXAPI wxApi;
    /**
     * Last settings payload from loadSettingInfo. It is null until the first OK response and is
     * replaced on each resume.
     */
    private Data settingInfo;
    /**
     * Handles the two broadcast actions added in onCreate. It is registered in onCreate rather
     * than onResume, so it keeps receiving broadcasts while the activity is in the background,
     * until onDestroy unregisters it.
     */
    private BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A wechat_auth broadcast carries the authorization code in its "code" extra. The code
            // is forwarded unchanged to bindWechat, which does the server-side binding.
            if (action.equals("wechat_auth")) {
                SystemUtils.logClickEvent(MySettingPage.this, "Setting", "WeChat_Binding");
                String code = intent.getStringExtra("code");
                WechatBindParam wechatBindParam = new WechatBindParam();
                wechatBindParam.code = code;
                bindWechat(wechatBindParam);
            } else if (action.equals("share_succeed")) {
                showToastText("分享成功");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting_pg);
        // Must run after setContentView, because it calls findViewById on views of the inflated
        // layout.
        onRefreshData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechat_auth");
        intentFilter.addAction("share_succeed");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flag keeps other apps' broadcasts out of this receiver; before it, a
            // permission of signature level that only this app holds does. Apps targeting newer SDKs
            // must pass an export flag here or registration throws, so both branches are needed.
            registerReceiver(wechatReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatReceiver, intentFilter, AppConstants.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * Sets the title, makes this activity the click listener for the rows handled in onClick, and
     * fills the parts that do not need the server. These are the version label, the new-version
     * marker, the role-dependent privacy row and the masked phone.
     */
    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setTitle("设置");
        findViewById(R.id.btnLogout).setOnClickListener(this);
        findViewById(R.id.layoutAboutTuanfu).setOnClickListener(this);
        findViewById(R.id.layoutClearCache).setOnClickListener(this);
        findViewById(R.id.layoutCheckVesion).setOnClickListener(this);
        findViewById(R.id.layoutChangePhone).setOnClickListener(this);
        findViewById(R.id.imgProtect).setOnClickListener(this);
        findViewById(R.id.layout_wechat).setOnClickListener(this);//微信绑定
        findViewById(R.id.tv_blacklist).setOnClickListener( this);//黑名单
        findViewById(R.id.tv_user_info_list).setOnClickListener( this);//个人信息收集清单
        findViewById(R.id.tv_3party_sdk_list).setOnClickListener( this);//第三方SDK目录
        findViewById(R.id.ll_cancel_account).setOnClickListener( this);//申请注销账号
        findViewById(R.id.ll_pirvacy_protocol).setOnClickListener( this);//隐私权政策
        findViewById(R.id.ll_pirvacy_manage).setOnClickListener( this);//隐私管理

        ((TextView) findViewById(R.id.lblCheckVersion)).setText("检查升级(当前版本" + SystemUtils.getVersionName(context) + ")");
        // The new-version marker stays visible on later visits once the user has declined an
        // update, as recorded by GlobalState.markUpdateDeclined in checkVersion.
        if (GlobalState.isUpdateDeclined()) {
            findViewById(R.id.imgNewVersion).setVisibility(View.VISIBLE);
        }
        // Role 1 gets the phone protection row and one label text. Any other role has that row
        // hidden and a different label.
        if (GlobalState.currentUser.getRole() == 1) {
            findViewById(R.id.layoutProtect).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_tips)).setText("隐私");
        } else {
            ((TextView) findViewById(R.id.text_tips)).setText("消息提醒设置");
            findViewById(R.id.layoutProtect).setVisibility(View.GONE);
        }
        // replace(3, 8, "****") swaps characters 3 to 7 for four stars, so 12345678901 becomes
        // 123****8901. A null phone gives an empty builder, and the empty check skips the replace,
        // so the view keeps its layout text.
        StringBuilder stringBuilder=new StringBuilder(GlobalState.currentUser.getPhone() == null ? "" : GlobalState.currentUser.getPhone());
        if (!TextUtils.isEmpty(GlobalState.currentUser.getPhone()))
            ((TextView) findViewById(R.id.text_phone)).setText(stringBuilder.replace(3, 8, "****").toString());

    }

    /**
     * Asks for confirmation with a two-button dialog. Its right button goes through
     * onLogoutConfirmed to the account cancellation request, not to logOut.
     */
    private void showLogoutConfirm() {
        IosDialog dialog=new IosDialog(this,2,"确认申请注销账号？");
        dialog.setRightListener((dialog1, which) -> onLogoutConfirmed(dialog1,which));
        dialog.show();
    }

    private void onLogoutConfirmed(IosDialog dialog, View which) {
        sendContactsRequest();

    }


    /**
     * Posts a bare BaseRequest to cancelAccount. On OK the session ends and the login screen opens
     * through GlobalState.logoutAndOpenLogin.
     */
    private void sendContactsRequest(){
        BaseRequest request = new BaseRequest(this);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        App.webConfig.cancelAccount(json).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Non-OK statuses show the server message, and STATUS_ERROR also calls
                // GlobalState.logout. The same check guards the bind, unbind, protection and
                // settings calls below.
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                GlobalState.logoutAndOpenLogin(MySettingPage.this);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Failures are reported by constructing an UploadErrRequest with a tag string and
                // the throwable's message after the toast; no call here is retried.
                new UploadErrRequest(MySettingPage.this, "User/get_contacts", ThrowableUtil.toMessage(t));

            }
        });
    }

    /**
     * Dispatches by view id. Cases that only navigate set intent, and the single startActivity at
     * the end launches it. Cases that act in place (logout, protection, version check, cache,
     * WeChat, phone change) leave it null.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btnLogout:
                SystemUtils.logClickEvent(this, "Setting", "LogOut");
                logOut();
                break;
            case R.id.imgProtect:
                SystemUtils.logClickEvent(this, "Setting", "PrivacyProtection");
                togglePhoneProtection();
                break;
            case R.id.layoutAboutTuanfu:
                SystemUtils.logClickEvent(this, "Setting", "AboutTalveTec");
                intent = new Intent(this, AboutSobuPage.class);
                break;
            case R.id.layoutChangePhone:
                // Accounts with a positive parent_id get a refusal toast. Only parent_id 0 or
                // below opens ModifyPhonePage, which is started for a result so onActivityResult
                // can redraw the masked number.
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    startActivityForResult(new Intent(this, ModifyPhonePage.class), REQUEST_MODIFY_PHONE);
                }
                break;
            case R.id.layoutCheckVesion:
                SystemUtils.logClickEvent(this, "Setting", "CheckVersion");
                checkVersion();
                break;
            case R.id.layoutClearCache:
                SystemUtils.logClickEvent(this, "Setting", "ClearCache");
                // Glide's clearDiskCache must not run on the main thread, so it runs on a new
                // Thread. The toast that follows is shown at once, not when clearing ends.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MySettingPage.this).clearDiskCache();
                    }
                }).start();
                Toast.makeText(MySettingPage.this, "清除缓存成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_wechat:
                // Bind status 1 means bound, so the row offers unbinding; any other value offers
                // binding.
                if (GlobalState.currentUser.getWechatBindStatus() == 1) {
                    showWechatUnbindConfirm();
                } else {
                    showWechatBindConfirm();
                }
                break;
            case R.id.tv_blacklist:
                // The blacklist page opens only when UserInfoChecker.checkUserInfo returns true;
                // otherwise intent stays null and nothing starts.
                if (UserInfoChecker.checkUserInfo(context))
                    intent=new Intent(this, BlackListPage.class);
                break;
            case R.id.tv_user_info_list:
                intent=new Intent(this, WebViewActivity.class);
                intent.putExtra("url","http://m.app.example/page/user_info_list.html");
                break;
            case R.id.tv_3party_sdk_list:
                intent=new Intent(this, WebViewActivity.class);
                intent.putExtra("url","http://m.app.example/page/android_3party_sdk_list.html");
                break;
            case R.id.ll_cancel_account:
                intent = new Intent(this, AccountCancelPage.class);
                break;
            case R.id.ll_pirvacy_protocol:
                // Starts its own web view through the helper instead of setting intent, so the
                // shared startActivity below is skipped for this case.
                WebViewActivity.startWebView(this, "http://m.app.example/page/androidPrivacyPolicy.html");
                break;
            case R.id.ll_pirvacy_manage:
                intent=new Intent(this, ShowPermissionPage.class);
                break;

        }
        if (intent != null) startActivity(intent);
    }

    /**
     * Confirms before binding. The right button closes the dialog and starts the WeChat
     * authorization.
     */
    private void showWechatBindConfirm() {
        IosDialog dialog = new IosDialog(this, 2, "确定要绑定吗？");
        dialog.setRightButton("綁定", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                startWechatAuth();
            }
        });
        dialog.show();
    }

    /**
     * Confirms before unbinding. The right button closes the dialog, logs the click and sends an
     * unbind request with wechat_bindStatus 0.
     */
    private void showWechatUnbindConfirm() {
        IosDialog dialog = new IosDialog(this, 2, "是否确认要解绑？解绑后，微信将不能直接登录示例平台");
        dialog.setRightButton("解绑", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                SystemUtils.logClickEvent(MySettingPage.this, "Setting", "WeChat_Unbinding");
                UnbindWechatParams unbindWechatParams = new UnbindWechatParams();
                unbindWechatParams.wechat_bindStatus = 0;
                unbindWechat(unbindWechatParams);
            }
        });
        dialog.show();
    }

    /**
     * On OK, the bind status returned in the result is stored, not the 0 that was sent.
     */
    private void unbindWechat(UnbindWechatParams unbindWechatParams) {
        Gson gson = new Gson();
        String json = gson.toJson(unbindWechatParams);
        App.webConfig.unbindWechat(json).enqueue(new Callback<BindWechatResp>() {
            @Override
            public void onResponse(Call<BindWechatResp> call, Response<BindWechatResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MySettingPage.this);
                    }
                    return;
                }
                // The value is stored first and then read back from currentUser, so the view
                // always shows what the global user holds.
                GlobalState.currentUser.setWechatBindStatus(response.body().getResult().getWechatBindStatus());
                updateBindStatus(GlobalState.currentUser.getWechatBindStatus() == 1);
            }

            @Override
            public void onFailure(Call<BindWechatResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MySettingPage.this, "Weixin/wechat_unbinding", ThrowableUtil.toMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * Used by bind, unbind and loadSettingInfo. True shows the bound text with the image visible;
     * false shows the unbound text and hides the image.
     */
    private void updateBindStatus(boolean isBind) {
        TextView textView = (TextView) findViewById(R.id.bind_status_txt);
        ImageView imageView = (ImageView) findViewById(R.id.bind_status_img);
        textView.setText(isBind ? "已绑定" : "未绑定");
        imageView.setVisibility(isBind ? View.VISIBLE : View.GONE);
    }


    /**
     * Reloads settings on every resume, so the bind and protection state is fetched again after
     * returning from any page opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSettingInfo();
    }


    /**
     * Clears shared preferences before the request goes out. The button is then disabled so a
     * second tap cannot send another logout until the reply or failure re-enables it.
     */
    private void logOut() {
        SharedPrefUtil.clear();
        findViewById(R.id.btnLogout).setEnabled(false);
        BaseRequest request = new BaseRequest(this);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        App.webConfig.logOut(json).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Re-enabled before the null check, so the button works again even when the reply
                // has no body.
                findViewById(R.id.btnLogout).setEnabled(true);
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                // Any non-null body logs out locally whatever its status, unlike the calls that
                // check for STATUS_OK first.
                GlobalState.logout(MySettingPage.this);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                findViewById(R.id.btnLogout).setEnabled(true);
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MySettingPage.this, "User/log_out", ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * Asks the server for update info. A positive status means an update is offered: 1 shows a
     * dialog with yes and no buttons, and 2 shows a dialog with a single action. Both dialogs are
     * non-cancelable. Other statuses show the server message, with the usual STATUS_ERROR logout
     * check.
     */
    private void checkVersion() {
        BaseRequest request = new BaseRequest(this);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        App.webConfig.checkVersion(json).enqueue(new Callback<VersionResp>() {
            @Override
            public void onResponse(Call<VersionResp> call, Response<VersionResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status > 0) {
                    String downloadUrl = response.body().getResult().getDownload();
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // Falls back to GlobalState.mainDomain when the download link is null or
                    // empty, so the dialog buttons always have a URI to open with a VIEW intent.
                    final Uri content_url = downloadUrl != null && !downloadUrl.isEmpty()?Uri.parse(downloadUrl):Uri.parse(GlobalState.mainDomain);
                    intent.setData(content_url);
                    if (status == 1) {
                        IosDialog dlg = new IosDialog(MySettingPage.this, 2, response.body().getMsg(), response.body().getResult().getUpdateExplain());
                        dlg.setRightButton("是", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                Intent intent = new Intent("android.intent.action.VIEW", content_url);
                                startActivity(intent);
                            }
                        });
                        dlg.setLeftButton("否", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog dialog, View v) {
                                // Declining records the choice in GlobalState and shows the
                                // new-version marker right away. onRefreshData shows the same
                                // marker on later visits through GlobalState.isUpdateDeclined.
                                GlobalState.markUpdateDeclined();
                                findViewById(R.id.imgNewVersion).setVisibility(View.VISIBLE);
                                dialog.dismiss();
                            }
                        });
                        dlg.setCancelable(false);
                        dlg.show();
                    } else if (status == 2) {
                        IosDialog dlg = new IosDialog(MySettingPage.this, response.body().getMsg(), response.body().getResult().getUpdateExplain());
                        dlg.setRightListener(new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                Intent intent = new Intent("android.intent.action.VIEW", content_url);
                                startActivity(intent);
                            }
                        });
                        dlg.setCancelable(false);
                        dlg.show();
                    }
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MySettingPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MySettingPage.this, "Other/check_version", ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * Sends no target value: the server decides the new protection state. The returned result
     * status (1 on, anything else off) is written to GlobalState.currentUser and to the icon. The
     * server message is toasted for every non-null reply, success included.
     */
    private void togglePhoneProtection() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        BaseRequest request = new BaseRequest(this);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        App.webConfig.configurePhoneProtected(json).enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                showToastText(response.body().getMsg());
                if (status != AppConstants.STATUS_OK) {
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MySettingPage.this);
                    }
                    return;
                }
                if (response.body().getResult().getStatus() == 1) {
                    GlobalState.currentUser.setPhoneIsProtected(1);
                    ((ImageView) findViewById(R.id.imgProtect)).setImageResource(R.drawable.my_ico_push_enabled);
                } else {
                    GlobalState.currentUser.setPhoneIsProtected(0);
                    ((ImageView) findViewById(R.id.imgProtect)).setImageResource(R.drawable.my_ico_push_disabled);
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MySettingPage.this, "User/configure_phone_protected", ThrowableUtil.toMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Only sends the authorization request; nothing is bound here. Binding completes when
     * wechatReceiver gets a wechat_auth broadcast with a code and calls bindWechat.
     */
    private void startWechatAuth() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, GlobalState.wxAppId, false);
        }
        // Stops with a toast when WeChat is not installed, before registering the app id or
        // building a request.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Registers the app id on every attempt before sending. The snsapi_userinfo scope asks for
        // user info access, and the state and transaction strings are sent along as tags.
        wxApi.registerApp(GlobalState.wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_auth";
        req.transaction = "bind_wechat";
        wxApi.sendReq(req);

    }

    /**
     * EventBus calls this on the main thread for each MessageEvent posted while this object is
     * subscribed. It shows the message and then the detail as two toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        showToastText(messageEvent.getMessage());
        showToastText(messageEvent.getDetail());
    }

    /**
     * Unregisters the receiver added in onCreate, pairing the two lifecycle ends so no receiver
     * stays registered for a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wechatReceiver != null) {
            unregisterReceiver(wechatReceiver);
        }
    }

    /**
     * Called from wechatReceiver with the authorization code. On OK, the returned bind status is
     * stored and drawn exactly as in unbindWechat.
     */
    private void bindWechat(WechatBindParam wechatBindParam) {
        Gson gson = new Gson();
        String json = gson.toJson(wechatBindParam);
        App.webConfig.bindWechat(json).enqueue(new Callback<BindWechatResp>() {
            @Override
            public void onResponse(Call<BindWechatResp> call, Response<BindWechatResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MySettingPage.this);
                    }
                    return;
                }

                GlobalState.currentUser.setWechatBindStatus(response.body().getResult().getWechatBindStatus());
                updateBindStatus(GlobalState.currentUser.getWechatBindStatus() == 1);
            }

            @Override
            public void onFailure(Call<BindWechatResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MySettingPage.this, "Weixin/wechat_author_bind", ThrowableUtil.toMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });

    }

    /**
     * Shows a loading dialog, fetches the settings payload and applies it. The WeChat row always
     * reflects wechat_bindStatus. The protection icon is only switched to the enabled image here;
     * the disabled image is set only by togglePhoneProtection.
     */
    private void loadSettingInfo() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        BaseRequest request = new BaseRequest(this);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        App.webConfig.getSettingInfo(json).enqueue(new Callback<getSettingInfoResp>() {
                                           @Override
                                           public void onResponse(Call<getSettingInfoResp> call, Response<getSettingInfoResp> response) {
                                               LoadingDialog.dismissDialogSilently();
                                               if (response.body() == null) {
                                                   showToastRes(R.string.response_body_null);
                                                   return;
                                               }
                                               int status = response.body().getStatus();
                                               if (status != AppConstants.STATUS_OK) {
                                                   showToastText(response.body().getMsg());
                                                   if (status == AppConstants.STATUS_ERROR) {
                                                       GlobalState.logout(MySettingPage.this);
                                                   }
                                                   return;
                                               }

                                               settingInfo = response.body().getResult().getData();
                                               updateBindStatus(settingInfo.getWechat_bindStatus() == 1);
                                               if (settingInfo.getPhone_is_protected() == 1) {
                                                   ((ImageView) findViewById(R.id.imgProtect)).setImageResource(R.drawable.my_ico_push_enabled);
                                               }
                                           }

                                           @Override
                                           public void onFailure(Call<getSettingInfoResp> call, Throwable t) {
                                               showToastRes(R.string.onFailure_hint);
                                               new UploadErrRequest(MySettingPage.this, "User/get_setting_info", ThrowableUtil.toMessage(t));
                                               LoadingDialog.dismissDialogSilently();
                                           }
                                       }

        );
    }

    /**
     * Only a RESULT_OK return from ModifyPhonePage redraws the phone. The new number is read from
     * GlobalState.currentUser rather than from the result intent, and masked with the same
     * replace(3, 8, "****") as onRefreshData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_MODIFY_PHONE:
                    StringBuilder stringBuilder=new StringBuilder(GlobalState.currentUser.getPhone());
                    ((TextView) findViewById(R.id.text_phone)).setText(stringBuilder.replace(3, 8, "****").toString());
                    break;
            }
        }
    }
}
