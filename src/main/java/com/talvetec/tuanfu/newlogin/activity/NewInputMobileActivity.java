/*
 * First step of registration: the user enters a mobile number, must tick the user-agreement box,
 * then requests an SMS code. The RegisterDTO from the "dto" extra is filled with the number and
 * the login flag, then passed to the "/login/inputCode" route under the same key. Session keeps
 * the number a code was last sent to (setToken) and the time of the request (setUserId). Asking
 * again for the same number therefore skips the network call and goes straight to code entry,
 * where NewInputCodeActivity resumes the countdown. Tapping the agreement text opens a web page
 * whose address is cached in App; the web list is fetched first when it is missing.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.talvetec.circle.rx.LoadingSubscriber;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.FormValidator;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.weburlresp.WeburlResp;
import com.talvetec.tuanfu.newlogin.api.NbGetCodeReq;
import com.talvetec.tuanfu.newlogin.api.NbGetCodeResp;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;
import com.talvetec.tuanfu.newlogin.forms.InputBinder;
import com.talvetec.tuanfu.newlogin.forms.SpanBuilder;
import com.talvetec.tuanfu.newlogin.mode.Session;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;
import com.talvetec.tuanfu.newlogin.view.CodeDialog;
import com.talvetec.tuanfu.newlogin.view.CustomerServiceTextView;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;
import com.talvetec.tuanfu.newlogin.web.NbBaseSubriber;
import com.talvetec.tuanfu.newlogin.web.NbWebClient;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewInputMobileActivity extends Page {
    @BindView(R.id.et_mobile)
    ClearEditText etMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_mobile)
    CustomerServiceTextView btMobile;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.iv_check_protocol)
    ImageView ivCheckProtocol;
    /**
     * Starts unticked, so no code can be requested until the user taps the check image once.
     */
    private boolean protocolChecked = false;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Never null-checked here; requestVerificationCode reads and writes it, so this screen must be
     * opened with a "dto" extra.
     */
    private RegisterDTO registerDto;


    private void loadRegisterDto() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计点击事件
                SystemUtils.logClickEventUnchecked(context, "Register", "PhoneBack");
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_mobile);
        ButterKnife.bind(this);
        loadRegisterDto();
        setupViews();
    }

    private void setupViews() {
        setPageTitle("");
        // The get-code view is tied to an 11-character minimum on the number field; the number's
        // format is checked later by FormValidator.
        InputBinder.create().bindButtonState(etMobile, tvGetCode, new InputBinder.MinLengthValidator(11));

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计点击事件
                SystemUtils.logClickEventUnchecked(context, "Register", "FetchVerificationCode");
                String phone = etMobile.getContent();
                requestVerificationCode(phone);
            }
        });

        // The agreement line is built from two 14sp spans, grey lead-in text followed by the
        // agreement title in the primary color; a tap anywhere on the view opens the agreement.
        tvProtocol.setText(SpanBuilder.create(this)
                .addSegment("我已阅读并接受", R.dimen.sp14, R.color.text_999999)
                .addSegment("《示例网用户协议》", R.dimen.sp14, R.color.colorPrimary)
                .build());

        tvProtocol.setOnClickListener(this::onProtocolClick);
        ivCheckProtocol.setOnClickListener(this::onCheckClick);
    }

    private void onProtocolClick(View v) {
        checkProtocolAndProceed();
    }

    private void onCheckClick(View v) {
        toggleProtocolCheck();
    }

    private void checkProtocolAndProceed() {
        // Uses the cached agreement URL when App already has one, which avoids a network call;
        // otherwise the web list is fetched first.
        if (App.getWebList() != null && !TextUtils.isEmpty(App.getWebList().getUserAgreement())) {
            openUserAgreement();
        } else {
            fetchUserAgreement();
        }
    }

    private void fetchUserAgreement() {
        // The loading dialog is dismissed in both callbacks, so it does not stay on screen after a
        // reply or a failure.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.getAppWebUrl(new Gson().toJson(new BaseRequest(context))).enqueue(new Callback<WeburlResp>() {
            @Override
            public void onResponse(Call<WeburlResp> call, Response<WeburlResp> response) {
                LoadingDialog.dismissDialogSilently();
                // A null body leaves nothing to parse, so the user only gets a message.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // The fetched list is cached in App, so later taps open the agreement
                    // directly; if the URL is still empty, the user gets a message instead of a
                    // blank page.
                    App.setWebList(response.body().getResult().getWebList());
                    if (App.getWebList() != null && !TextUtils.isEmpty(App.getWebList().getUserAgreement())) {
                        openUserAgreement();
                    } else {
                        showToastText("无效的用户协议地址");
                    }
                } else {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR also logs the user out through GlobalState after the message is
                    // shown.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<WeburlResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The stack trace is reported through UploadErrRequest under the label shown.
                new UploadErrRequest(context, "Shop/get_shop_info", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void openUserAgreement() {
        ARouter.getInstance()
                .build("/app/web")
                .withString("url", App.getWebList().getUserAgreement())
                .withBoolean("is_hide_more", true)
                .navigation();
    }

    private void toggleProtocolCheck() {
        if (protocolChecked) {
            ivCheckProtocol.setImageResource(R.drawable.common_ico_uncheck);
        } else {
            ivCheckProtocol.setImageResource(R.drawable.common_ico_check);
        }
        // The flag flips after the icon changes, so the icon shows the new state: starting from
        // false, the check icon appears and the flag becomes true.
        protocolChecked = !protocolChecked;
    }

    /**
     * 请求验证码入口：先校验协议勾选与手机号合法性，若该号码与上次请求验证码的号码相同则直接进入下一步，否则调起请求验证码接口。
     */
    private void requestVerificationCode(String phone) {
        // The agreement tick is checked before any form validation, so an unticked box is reported
        // even when the number is empty or malformed.
        if (!protocolChecked) {
            showToastText("请勾选《示例网用户协议》");
            return;
        }
        FormValidator.create()
                .check(phone, "请输入手机号", FormValidator.Rule.NO_EMPTY)
                .check(phone, "手机号格式不正确", FormValidator.Rule.MOBILE)
                .validate(new FormValidator.ValidationCallback() {
                    @Override
                    public void onValid() {
                        // Session.getToken holds the number a code was last sent to, which
                        // requestCode stores on success. Entering that number again goes straight
                        // to code entry with no new SMS, and the next screen continues its
                        // countdown.
                        if (phone.equals(Session.getToken())) {
                            //进入验证码界面
                            registerDto.setMobile(phone);
                            gotoInputCode();
                            return;
                        }
                        // Type 3 is used when getIsForgetPwd is true and 4 otherwise, the same
                        // rule the image-code path follows.
                        if (registerDto.getIsForgetPwd()) {
                            requestCode(NbGetCodeReq.createForPhone(phone, 3));
                        } else {
                            requestCode(NbGetCodeReq.createForPhone(phone, 4));
                        }
                    }

                    @Override
                    public void onInvalid(String message) {
                        showToastMessage(message);
                    }
                });
    }

    private void requestCode(final NbGetCodeReq req) {
        // The request time is stored before the call; NewInputCodeActivity subtracts it from the
        // current time to see how much of the 60-second wait is left.
        Session.setUserId(System.currentTimeMillis());
        NbWebClient.getInstance().getNbLoginInterface().getCode(req)
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbGetCodeResp>>() {
                    @Override
                    public void onNext(NbBaseResp<NbGetCodeResp> result) {
                        switch (result.getStatus()) {
                            case 1: {// 已发送验证码
                                // The number is recorded as the last one used, and the DTO filled
                                // in, only after a confirmed send, so a failed request never
                                // triggers the same-number shortcut.
                                Session.setToken(req.getPhone());
                                registerDto.setIsLogin(result.getResult().getIs_login() == 1);
                                registerDto.setMobile(req.getPhone());
                                registerDto.setNeedImageCode(result.getStatus() == 4);
                                // 进入输入验证码
                                gotoInputCode();
                                break;
                            }
                            case 4: // 需要图形验证码
                                // The DTO is not updated yet; the dialog's answer triggers a new
                                // requestCode, and a status 1 reply to that request fills it in.
                                showImageCodeDialog(req.getPhone());
                                break;
                            default:
                                showToastText(result.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(NbBaseResp<NbGetCodeResp> result) {

                    }
                });
    }

    /**
     * 带图形验证码请求验证码
     *
     * @param phone     手机号
     * @param imageCode 验证码
     */
    private void requestImageCode(String phone, String imageCode) {
        // Same 3-or-4 type rule as the phone-only request, with the typed image code added.
        requestCode(NbGetCodeReq.createForImage(phone, imageCode, registerDto.getIsForgetPwd() ? 3 : 4));
    }

    /**
     * 显示图形验证码对话框
     */
    private void showImageCodeDialog(String phone) {
        CodeDialog codeDialog = new CodeDialog(this, code -> requestImageCode(phone, code));
        codeDialog.show();
    }

    /**
     * 进入输入验证码
     */
    private void gotoInputCode() {
        // The DTO travels as a serializable extra under "dto", the key NewInputCodeActivity reads
        // in loadRegisterDto.
        ARouter.getInstance()
                .build("/login/inputCode")
                .withSerializable("dto", registerDto)
                .navigation();
    }
}
