/*
 * Runs the login screen and offers three routes: carrier one-key login through OneKeyLoginManager,
 * SMS-code login, and WeChat authorization. Each route ends either with UserSession saving the
 * server result or with registration continuing. The shared registerDto carries data between
 * steps. requestCode stores the mobile number and the server's is_login flag, and verifyCode2 and
 * codeLogin read them later. The WeChat path fills in the openid and name before passing the DTO
 * to the mobile-input route. WeChat auth codes arrive through a broadcast receiver, which onCreate
 * registers and onDestroy unregisters.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.talvetec.circle.dialog.LoadingDialogOneKey;
import com.talvetec.circle.rx.LoadingSubscriber;
import com.talvetec.circle.theme.Theme;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.common.util.FormValidator;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.OnekeyLoginParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.weburlresp.WeburlResp;
import com.talvetec.tuanfu.newlogin.api.NbGetCodeReq;
import com.talvetec.tuanfu.newlogin.api.NbGetCodeResp;
import com.talvetec.tuanfu.newlogin.api.NbLoginResp;
import com.talvetec.tuanfu.newlogin.api.NbLoginTestReq;
import com.talvetec.tuanfu.newlogin.api.NbRegisterReq;
import com.talvetec.tuanfu.newlogin.api.NbRegisterResp;
import com.talvetec.tuanfu.newlogin.api.NbVerifyCodeReq;
import com.talvetec.tuanfu.newlogin.api.NbWxLoginReq;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;
import com.talvetec.tuanfu.newlogin.display.LoginPageBuilder;
import com.talvetec.tuanfu.newlogin.forms.SmsCountdown;
import com.talvetec.tuanfu.newlogin.forms.SpanBuilder;
import com.talvetec.tuanfu.newlogin.forms.UserSession;
import com.talvetec.tuanfu.newlogin.mode.ApiException;
import com.talvetec.tuanfu.newlogin.mode.ResultCode;
import com.talvetec.tuanfu.newlogin.mode.Session;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;
import com.talvetec.tuanfu.newlogin.view.CodeDialog;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;
import com.talvetec.tuanfu.newlogin.web.NbBaseSubriber;
import com.talvetec.tuanfu.newlogin.web.NbWebClient;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLoginActivity extends Page {
    /**
     * ButterKnife assigns these views in onCreate. They are null before bind runs and after the
     * generated binding's unbind.
     */
    @BindView(R.id.img_wechat)
    ImageView vWx;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_check_desc)
    ImageView ivCheckDesc;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.et_mobile)
    ClearEditText etMobile;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Starts false, so both SMS and WeChat login are refused until the user ticks the box.
     * toggleAgreement flips it on each tap.
     */
    private boolean agreementChecked = false;
    /**
     * Set to 1 when the one-key result code is 1000 and to 0 otherwise. It is only read in the
     * same method, right after it is assigned.
     */
    private int oneKeyStatus;
    /**
     * Created lazily in onOneKeyResult, so it stays null until a one-key login reports code 1000.
     * dismissLoading allows for the null.
     */
    private LoadingDialogOneKey loadingDialog;
    /**
     * initView replaces it with a fresh instance. After that it is shared by the code request,
     * verification, one-key registration and the WeChat fallback.
     */
    private RegisterDTO registerDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_select_login);
        // Binding must come before initView, which dereferences every bound view.
        ButterKnife.bind(this);
        setPageTitle("登录示例平台");
        // The receiver object is a field initializer, so it already exists when it is registered
        // here.
        registerWxReceiver();
        initView();
        unregisterRefreshReceiver();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerWxReceiver in onCreate. The framework throws IllegalArgumentException
        // for a receiver that was never registered.
        unregisterReceiver(wxReceiver);
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Prefills the saved mobile number, builds the agreement text from a grey segment and a
     * primary-colored segment, and wires the six click handlers.
     */
    public void initView() {
        registerDto = new RegisterDTO();
        etMobile.getTextView().setContent(SystemUtils.getStringPref(this, "com.hx.sobu.phone"));
        tvDesc.setText(SpanBuilder.create(this)
                .addSegment("我已阅读并接受", R.dimen.sp14, R.color.text_999999)
                .addSegment("《示例平台用户协议》", R.dimen.sp14, R.color.colorPrimary)
                .build());

        tvDesc.setOnClickListener(this::onAgreementClick);
        ivCheckDesc.setOnClickListener(this::onCheckDescClick);
        vWx.setOnClickListener(this::onWxClick);
        tvReg.setOnClickListener(this::onRegClick);
        tvLogin.setOnClickListener(this::onLoginClick);
        tvCode.setOnClickListener(this::onCodeClick);

        // One-key login opens by itself only when this counter is exactly 1. Any other value
        // leaves the user on the manual form.
        if (GlobalState.getUnreadCount() == 1) {
            startOneKeyLogin();
        }
    }

    private void onAgreementClick(View v) {
        openUserAgreement();
    }

    private void onCheckDescClick(View v) {
        toggleAgreement();
    }

    private void onWxClick(View v) {
        startWxLogin();
    }

    private void onRegClick(View v) {
        startInputMobile(new RegisterDTO(), 1);
    }

    private void onLoginClick(View v) {
        submitCodeLogin();
    }

    private void onCodeClick(View v) {
        requestCode();
    }

    /**
     * Asks the SDK for phone info and ignores the result. Then it applies the auth-page theme from
     * LoginPageBuilder and opens the SDK auth page. openLoginAuth takes two listeners: the first
     * reports whether the page opened, and the second reports the user's login outcome, which is
     * forwarded to onOneKeyResult.
     */
    private void startOneKeyLogin() {

        final OneKeyLoginManager shanYanInterface = OneKeyLoginManager.getInstance();
        shanYanInterface.getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
            }
        });
        //设置授权界面
        shanYanInterface.setAuthThemeConfig(LoginPageBuilder.buildLoginPage(getApplicationContext()));
        shanYanInterface.openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // Cancels the loading dialog 500 ms after the open callback, whatever the code is.
                // The isFinishing check keeps the delayed task from touching a closed page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing())
                            dismissLoading();
                    }
                }, 500);

                // Any code other than 1000 also dismisses immediately instead of waiting only for
                // the delayed task.
                if (code != 1000) {
                    dismissLoading();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Dismisses first because onOneKeyResult shows the dialog again when the code is
                // 1000.
                dismissLoading();
                onOneKeyResult(code, result);
            }
        });
    }

    /**
     * Does nothing when the activity is finishing or the dialog was never created, so callers can
     * invoke it repeatedly.
     */
    private void dismissLoading() {
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
        }
    }

    /**
     * Only code 1000 leads anywhere. It shows the loading dialog, reads "token" from the JSON
     * result and calls loginWithToken with the app id from App. Any other code just sets
     * oneKeyStatus to 0.
     */
    private void onOneKeyResult(int code, String result) {
        if (code == 1000) {
            oneKeyStatus = 1;
        } else {
            oneKeyStatus = 0;
        }
        if (oneKeyStatus == 1) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogOneKey(this);
            }
            if (!isFinishing()) {
                loadingDialog.show();
            }
            // If the result string cannot be parsed as JSON, the exception is printed here and
            // loginWithToken is not called.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String token = jsonObject.optString("token");
                loginWithToken(App.shanYanAppId, token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the app id and token as a JSON string through Retrofit's enqueue, and Retrofit
     * delivers the callbacks on the Android main thread. Status 1 saves the login with tag "1".
     * Status 2 moves to registration by mobile. Any other status shows the server message.
     */
    private void loginWithToken(String appId, String token) {
        OnekeyLoginParams params = new OnekeyLoginParams(this);
        params.appId = appId;
        params.token = token;
        App.webConfig.checkOneStepLogin(new Gson().toJson(params))
                .enqueue(new Callback<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onResponse(Call<NbBaseResp<NbLoginResp>> call, Response<NbBaseResp<NbLoginResp>> response) {
                        // A null body shows a toast and returns before the auth page is closed or
                        // the dialog is dismissed.
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        // Closes the SDK auth page once a body has arrived, regardless of status.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        if (status == 1) {
                            UserSession.saveLoginInfo(NewLoginActivity.this, response.body().getResult(), "1");
                        } else if (status == 2) {
                            // The DTO gets the returned mobile, one-step flag 1 and role 2, but
                            // registerByMobile sends only the mobile string.
                            registerDto.setMobile(response.body().getResult().getMobile());
                            registerDto.setOne_step_login(1);
                            registerDto.setRole(2);
                            registerByMobile(response.body().getResult().getMobile());
                        } else {
                            showToastText(response.body().getMsg());
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Call<NbBaseResp<NbLoginResp>> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Reports the failure to the server under the label
                        // "Index/one_step_login", together with a description of the throwable.
                        new UploadErrRequest(context, "Index/one_step_login", ThrowableUtil.describe(t));
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends a register request built from the mobile alone, through the LoadingSubscriber
     * transformer. On success it saves the register result with that mobile and tag "3".
     */
    private void registerByMobile(String mobile) {
        NbWebClient.getInstance()
                .getNbLoginInterface()
                .register(NbRegisterReq.createRegister(mobile))
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbRegisterResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbRegisterResp> resp) {
                        handleRegisterResult(resp);
                    }

                    private void handleRegisterResult(NbBaseResp<NbRegisterResp> resp) {
                        UserSession.saveRegisterInfo(NewLoginActivity.this, resp.getResult(), mobile, "3");
                    }
                });
    }

    /**
     * The UI is set from the old value before the flag flips. For example, while agreementChecked
     * is false, a tap shows the checked icon, enables the login button and then sets the flag to
     * true. The login button is therefore enabled only while the box is checked.
     */
    private void toggleAgreement() {
        if (agreementChecked) {
            ivCheckDesc.setImageResource(R.drawable.common_ico_uncheck);
            tvLogin.setBackgroundResource(R.drawable.shape_btn_disable);
            tvLogin.setEnabled(false);
        } else {
            ivCheckDesc.setImageResource(R.drawable.common_ico_check);
            tvLogin.setBackgroundResource(R.drawable.shape_main);
            tvLogin.setEnabled(true);
        }
        agreementChecked = !agreementChecked;
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        String mobile = etMobile.getContent();
        // Checks only that the text is non-empty and exactly 11 characters long. A 10-character
        // entry is rejected, while any 11 characters pass this check.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            showToastText("请输入正确手机号");
            return;
        }

        // Stores the number the code is sent to. verifyCode2 and the image-code dialog use this
        // stored value, not whatever is typed later.
        registerDto.setMobile(mobile);
        NbGetCodeReq req = NbGetCodeReq.createForPhone(mobile, 4);
        getVerifyCode(req);
    }

    private void getVerifyCode(NbGetCodeReq req) {
        // Stamps Session with the current time in milliseconds before every code request,
        // including the image-code resend.
        Session.setUserId(System.currentTimeMillis());
        NbWebClient.getInstance()
                .getNbLoginInterface()
                .getCode(req)
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbGetCodeResp>>() {
                    @Override
                    public void onNext(NbBaseResp<NbGetCodeResp> resp) {
                        handleCodeResult(resp);
                    }

                    @Override
                    public void onSuccess(NbBaseResp<NbGetCodeResp> resp) {
                        handleEmptyResult(resp);
                    }

                    // Status 1 records whether is_login equals 1 and starts a 60-second countdown
                    // on tvCode. Status 4 opens the image-code dialog. Any other status shows the
                    // message and passes an ApiException carrying the status to onFailure.
                    private void handleCodeResult(NbBaseResp<NbGetCodeResp> resp) {
                        switch (resp.getStatus()) {
                            case 1:
                                registerDto.setIsLogin(resp.getResult().getIs_login() == 1);
                                SmsCountdown.startCountdown(NewLoginActivity.this, tvCode, 60);
                                break;
                            case 4:
                                // 需要图形验证码
                                registerDto.setNeedImageCode(true);
                                showImageCodeDialog(registerDto.getMobile());
                                break;
                            default:
                                showToastText(resp.getMsg());
                                onFailure(new ApiException(resp.getMsg(), resp.getStatus()));
                                break;
                        }
                    }

                    private void handleEmptyResult(NbBaseResp<NbGetCodeResp> resp) {
                    }
                });
    }

    /**
     * The dialog callback receives the typed image code and resends the request for the same
     * mobile. If the server answers status 4 again, another dialog opens.
     */
    private void showImageCodeDialog(String mobile) {
        new CodeDialog(this, onImageCodeInput -> requestCodeWithImage(mobile, onImageCodeInput)).show();
    }

    private void requestCodeWithImage(String mobile, String code) {
        NbGetCodeReq req = NbGetCodeReq.createForImage(mobile, code, 4);
        getVerifyCode(req);
    }

    /**
     * Logs the click and hides the keyboard in every case. Validation runs only when the agreement
     * is checked: the mobile must be non-empty and pass the MOBILE rule, and the code must be
     * non-empty. Each failure message goes to a toast.
     */
    private void submitCodeLogin() {
        SystemUtils.logClickEvent(this, "Login", "Login");
        hideKeyboard();
        if (agreementChecked) {
            String mobile = etMobile.getContent();
            String code = etCode.getContent();

            FormValidator.create()
                    .check(mobile, "请输入手机号", FormValidator.Rule.NO_EMPTY)
                    .check(mobile, "手机号格式不正确", FormValidator.Rule.MOBILE)
                    .check(code, "请输入验证码", FormValidator.Rule.NO_EMPTY)
                    .validate(new FormValidator.ValidationCallback() {
                        @Override
                        public void onPass() {
                            // Only the typed code is passed on; the mobile number used later comes
                            // from registerDto, not from the field that was just validated.
                            verifyCode2(code);
                        }

                        @Override
                        public void onFail(String message) {
                            showToastMessage(message);
                        }
                    });
        } else {
            showToastText("请勾选示例平台用户协议");
        }
    }

    /**
     * Verifies the code against the mobile stored by requestCode. After verification succeeds, it
     * continues to codeLogin only when the earlier get-code response reported is_login 1;
     * otherwise this method stops.
     */
    private void verifyCode2(String code) {
        NbWebClient.getInstance()
                .getNbLoginInterface()
                .verifyCode(new NbVerifyCodeReq(registerDto.getMobile(), code))
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp>() {
                    @Override
                    public void onSuccess(NbBaseResp resp) {
                        handleVerifyResult(resp);
                    }

                    private void handleVerifyResult(NbBaseResp resp) {
                        if (registerDto.getIsLogin()) {
                            codeLogin(registerDto.getMobile(), code);
                        }
                    }
                });
    }

    /**
     * Logs in with the mobile and code, and saves the result with tag "1", the same tag used for a
     * one-key login.
     */
    private void codeLogin(String mobile, String code) {
        NbWebClient.getInstance()
                .getNbLoginInterface()
                .login(NbLoginTestReq.createCodeLogin(mobile, code))
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbLoginResp> resp) {
                        handleLoginResult(resp);
                    }

                    private void handleLoginResult(NbBaseResp<NbLoginResp> resp) {
                        UserSession.saveLoginInfo(NewLoginActivity.this, resp.getResult(), "1");
                    }
                });
    }

    /**
     * Uses the cached web list when it holds a non-empty agreement URL; otherwise it fetches the
     * list first.
     */
    private void openUserAgreement() {
        // 用户协议
        if (App.getWebList() != null && !TextUtils.isEmpty(App.getWebList().getUserAgreement())) {
            openAgreementWeb();
        } else {
            fetchUserAgreement();
        }
    }

    /**
     * Expects App.getWebList() to be non-null with an agreement URL; both callers check this
     * first. The "is_hide_more" extra is set to true.
     */
    private void openAgreementWeb() {
        ARouter.getInstance()
                .build("/app/web")
                .withString("url", App.getWebList().getUserAgreement())
                .withBoolean("is_hide_more", true)
                .navigation();
    }

    /**
     * Shows a loading dialog, requests the app's web URL list, caches it in App, and opens the
     * agreement or shows an invalid-address toast. A status other than STATUS_OK shows the
     * message, and STATUS_ERROR additionally logs the user out through GlobalState.
     */
    private void fetchUserAgreement() {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.getAppWebUrl(new Gson().toJson(new BaseRequest(context))).enqueue(new Callback<WeburlResp>() {
            @Override
            public void onResponse(Call<WeburlResp> call, Response<WeburlResp> response) {
                // The dialog is dismissed before the body is checked, so every onResponse path
                // closes it.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        App.setWebList(response.body().getResult().getWebList());
                        if (App.getWebList() != null && !TextUtils.isEmpty(App.getWebList().getUserAgreement())) {
                            openAgreementWeb();
                        } else {
                            ToastUtil.show(NewLoginActivity.this, "无效的用户协议地址");
                        }
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WeburlResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "Shop/get_shop_info", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void registerWxReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("weixin_login");
        // On API 33 and above the receiver is flagged not-exported. On older versions a permission
        // string restricts which senders can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxReceiver, filter, AppConstants.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * Requires the agreement to be checked and WeChat to be installed. It then registers the app
     * id and sends an auth request with scope snsapi_userinfo and state "login". The auth code
     * does not come back here; wxLoginWithCode is reached only through wxReceiver.
     */
    private void startWxLogin() {
        SystemUtils.logClickEventUnchecked(this, "Login", "MobileLogin");
        if (agreementChecked) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, GlobalState.wxAppId, true);
            if (!wxapi.isWXAppInstalled()) {
                Toast.makeText(this, "您的手机上没有安装微信", Toast.LENGTH_SHORT).show();
                return;
            }

            wxapi.registerApp(GlobalState.wxAppId);

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            wxapi.sendReq(req);
        } else {
            showToastText("请勾选示例平台用户协议");
        }
    }

    /**
     * Exchanges the WeChat auth code with the server. A status equal to ResultCode.OK saves the
     * login with tag "2". Any other status copies the code, openid, unionid and WeChat name into
     * registerDto, marks it as WeChat, and opens mobile input with type 0.
     */
    private void wxLoginWithCode(String code) {
        NbWebClient.getInstance()
                .getNbLoginInterface()
                .wxLogin(new NbWxLoginReq(code))
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onNext(NbBaseResp<NbLoginResp> resp) {
                        handleWxResult(resp);
                    }

                    @Override
                    public void onSuccess(NbBaseResp<NbLoginResp> resp) {
                        handleEmptyResult(resp);
                    }

                    private void handleWxResult(NbBaseResp<NbLoginResp> resp) {
                        if (resp.getStatus() == ResultCode.OK.getCode()) {
                            UserSession.saveLoginInfo(NewLoginActivity.this, resp.getResult(), "2");
                        } else {
                            registerDto.setIsWeixin(true);
                            registerDto.setWxCode(code);
                            registerDto.setOpenid(resp.getResult().getOpenid());
                            registerDto.setUnionid(resp.getResult().getUnionid());
                            registerDto.setName(resp.getResult().getWechat_name());
                            startInputMobile(registerDto, 0);
                        }
                    }

                    private void handleEmptyResult(NbBaseResp<NbLoginResp> resp) {
                    }
                });
    }


    private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "weixin_login" action registered in registerWxReceiver is handled, and its
            // "code" extra is forwarded unchanged.
            if (intent.getAction().equals("weixin_login")) {
                String code = intent.getStringExtra("code");
                wxLoginWithCode(code);
            }
        }
    };

    /**
     * Type 1 comes from the register button and logs a Register click; type 0 comes from the
     * WeChat fallback and logs nothing. The DTO travels to the route as the serializable extra
     * "dto".
     */
    public void startInputMobile(RegisterDTO dto, int type) {
        if (type == 1) {
            SystemUtils.logClickEventUnchecked(this, "Login", "Register");
        }
        ARouter.getInstance()
                .build("/login/inputMobile")
                .withSerializable("dto", dto)
                .navigation();
    }

    /**
     * Returns null for every argument.
     */
    @Override
    protected Theme createTheme(int v) {
        return null;
    }
}
