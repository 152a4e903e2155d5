/*
 * Second registration step. It reads the RegisterDTO passed in the "dto" extra, shows the number
 * the SMS code was sent to and submits the typed code. On start it resumes the resend countdown
 * from the time stored with Session.setUserId when a code was last requested, or requests a fresh
 * code once 60 seconds have passed. On submit it branches on the DTO: when getIsWeixin is true the
 * code goes through wxCheck, which then logs in or registers with the DTO's openid and unionid;
 * otherwise it registers by phone. Each success is handed to UserSession, and a code request may
 * first need an image code entered in CodeDialog.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.circle.rx.LoadingSubscriber;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.FormValidator;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.api.NbGetCodeReq;
import com.talvetec.tuanfu.newlogin.api.NbGetCodeResp;
import com.talvetec.tuanfu.newlogin.api.NbLoginReq;
import com.talvetec.tuanfu.newlogin.api.NbLoginResp;
import com.talvetec.tuanfu.newlogin.api.NbRegisterReq;
import com.talvetec.tuanfu.newlogin.api.NbRegisterResp;
import com.talvetec.tuanfu.newlogin.api.NbWxCheckReq;
import com.talvetec.tuanfu.newlogin.api.NbWxCompletionReq;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;
import com.talvetec.tuanfu.newlogin.forms.InputBinder;
import com.talvetec.tuanfu.newlogin.forms.SmsCountdown;
import com.talvetec.tuanfu.newlogin.forms.UserSession;
import com.talvetec.tuanfu.newlogin.mode.ApiException;
import com.talvetec.tuanfu.newlogin.mode.Session;
import com.talvetec.tuanfu.newlogin.view.CodeDialog;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;
import com.talvetec.tuanfu.newlogin.web.NbBaseSubriber;
import com.talvetec.tuanfu.newlogin.web.NbWebClient;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.SystemUtils;

public class NewInputCodeActivity extends Page{
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.line_time)
    View lineTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.line_code)
    View lineCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Carries the mobile number, the getIsForgetPwd and getIsWeixin flags and the openid/unionid
     * between screens; it is null when the intent has no "dto" extra, and setupViews then stops
     * early.
     */
    private RegisterDTO registerDto;

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计点击事件
                SystemUtils.logClickEventUnchecked(NewInputCodeActivity.this, "Register", "CodeBack");
                finish();
            }
        });
    }
    private void loadRegisterDto() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_code);
        ButterKnife.bind(this);
        // The DTO must be loaded before setupViews, which reads the mobile number from it.
        loadRegisterDto();
        setPageTitle("");
        etCode.requestFocus();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the commit button state on return, based on whether the code has reached 4
        // characters.
        if (etCode.getText().length() >= 4) {
            tvCommit.setEnabled(true);
        } else {
            tvCommit.setEnabled(false);
        }
    }

    private void setupViews() {
        // Without a DTO there is no number to send to, so the screen shows a message and attaches
        // no click listeners; the commit and resend views then do nothing.
        if (registerDto == null) {
            showToastText("手机号不能为空");
            return;
        }
        // Links the code field to its underline and the commit view with a 4-character minimum,
        // the same threshold onResume applies.
        InputBinder.create()
                .bindColoredInput(etCode, lineCode, tvCommit, new InputBinder.MinLengthValidator(4));

        tvMobile.setText("验证码已发送至" + registerDto.getMobile());

        tvCommit.setOnClickListener(this::onCommitClick);
        tvTime.setOnClickListener(this::onResendClick);

        // Session.getUserId holds the time in milliseconds of the last code request, which
        // requestCode stores. If the code was requested 20 s ago, 60 - 20 = 40 and the countdown
        // continues from 40. At 75 s ago the result is -15, so a new code is requested. Math.min
        // caps the value at 60 if the stored time lies in the future.
        int remain = 60 - (int) ((System.currentTimeMillis() - Session.getUserId()) / 1000);
        if(remain >= 0) { // 计算间隔，倒计时等于0也不发验证码
            remain = Math.min(60, remain);
            SmsCountdown.startCountdown(this, tvTime, remain);
        } else {
            requestCodeAgain();
        }
    }

    private void onCommitClick(View v) {
        verifyCode(etCode.getText().toString());
    }

    private void onResendClick(View v) {
        requestCodeAgain();
    }

    private void requestCodeAgain() {
        // The request type is 3 when getIsForgetPwd is true and 4 otherwise; the image-code
        // request makes the same choice.
        requestCode(NbGetCodeReq.createForPhone(registerDto.getMobile(), registerDto.getIsForgetPwd() ? 3 : 4));
        // 统计点击事件
        SystemUtils.logClickEventUnchecked(NewInputCodeActivity.this, "Register", "FetchCodeAgain");
    }
    private void requestCode(final NbGetCodeReq req) {
        // Stamping the time before the call lets a later visit to this screen work out how much of
        // the 60-second wait remains.
        Session.setUserId(System.currentTimeMillis());
        NbWebClient.getInstance().getNbLoginInterface().getCode(req)
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbGetCodeResp>>() {
                    @Override
                    public void onNext(NbBaseResp<NbGetCodeResp> result) {
                        // Status 1 means the code was sent: the DTO stores is_login == 1 as its
                        // login flag and the countdown restarts at 60. Status 4 asks for an image
                        // code first. Any other status shows the server message and passes an
                        // ApiException to the subscriber's onFailure.
                        switch (result.getStatus()) {
                            case 1: {// 已发送验证码
                                registerDto.setIsLogin(result.getResult().getIs_login() == 1);
                                // 开始倒计时
                                SmsCountdown.startCountdown(NewInputCodeActivity.this, tvTime, 60);
                                break;
                            }
                            case 4: {// 需要图形验证码
                                registerDto.setNeedImageCode(true);
                                showImageCodeDialog(registerDto.getMobile());
                                break;
                            }
                            default: {
                                showToastText(result.getMsg());
                                onFailure(new ApiException(result.getMsg(), result.getStatus()));
                                break;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(NbBaseResp<NbGetCodeResp> result) {

                    }
                });
    }

    /**
     * 显示图形验证码对话框
     */
    private void showImageCodeDialog(String mobile) {
        // The dialog returns the typed image code, which is sent with the same number in a new
        // code request; another status 4 reply would open the dialog again.
        CodeDialog codeDialog = new CodeDialog(this, code -> requestCodeWithImage(mobile, code));
        codeDialog.show();
    }

    /**
     * 带图形验证码请求验证码
     */
    private void requestCodeWithImage(String mobile, String code) {
        requestCode(NbGetCodeReq.createForImage(mobile, code, registerDto.getIsForgetPwd() ? 3 : 4));
    }

    private void verifyCode(String code) {
        // Only an empty code is rejected here; the 4-character minimum affects only whether the
        // commit view is enabled.
        FormValidator.create().check(code, "请输入验证码", FormValidator.Rule.NO_EMPTY)
                .validate(new FormValidator.ValidationCallback() {
                    @Override
                    public void onValid() {
                        // When getIsWeixin is true the code is checked through wxCheck first;
                        // otherwise it goes straight to phone registration.
                        if (registerDto.getIsWeixin()) {
                            checkWxLogin(code);
                        } else {
                            registerByPhone(registerDto.getMobile(), code);
                        }
                    }

                    @Override
                    public void onInvalid(String message) {
                        showToastMessage(message);
                    }
                });
    }

    private void checkWxLogin(String code) {
        NbWebClient.getInstance().getNbLoginInterface().wxCheck(new NbWxCheckReq(registerDto.getMobile(), code))
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbWxCompletionReq>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbWxCompletionReq> result) {

                    }

                    @Override
                    public void onNext(NbBaseResp<NbWxCompletionReq> result) {
                        // Status 1 logs in with the code plus the DTO's unionid and openid. Status
                        // 2 registers through wxRegister. Any other status only shows the server
                        // message.
                        if (result.getStatus() == 1) {
                            loginWithCode(registerDto.getMobile(), code, registerDto.getUnionid(), registerDto.getOpenid());
                        } else if (result.getStatus() == 2) {
                            // Watch the argument order: registerWithWx takes openid before
                            // unionid, while loginWithCode takes unionid before openid.
                            registerWithWx(registerDto.getMobile(), registerDto.getOpenid(), registerDto.getUnionid());
                        } else {
                            showToastMessage(result.getMsg());
                        }
                    }
                });
    }

    private void registerWithWx(String mobile, String openid, String unionid) {
        NbWebClient.getInstance().getNbLoginInterface().wxRegister(NbRegisterReq.createWxRegister(mobile, openid, unionid))
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbRegisterResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbRegisterResp> result) {
                        // Saves the register result together with the DTO's mobile and the literal
                        // "3"; both register paths make this same call.
                        UserSession.saveRegisterInfo(NewInputCodeActivity.this, result.getResult(),registerDto.getMobile(),"3");
                    }
                });
    }

    private void registerByPhone(String mobile, String code) {
        NbWebClient.getInstance().getNbLoginInterface().register(NbRegisterReq.createRegister(mobile, code))
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbRegisterResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbRegisterResp> result) {
                        UserSession.saveRegisterInfo(NewInputCodeActivity.this, result.getResult(),registerDto.getMobile(),"3");
                    }
                });
    }

    private void loginWithCode(String mobile, String code, String unionid, String openid) {
        NbWebClient.getInstance().getNbLoginInterface()
                .weilogin(NbLoginReq.createCodeLogin(mobile, code, unionid,openid))
                .compose(new LoadingSubscriber(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbLoginResp> result) {
                        // Login results go through saveLoginInfo with "2", unlike the register
                        // paths, which also pass the mobile and use "3".
                        UserSession.saveLoginInfo(NewInputCodeActivity.this, result.getResult(), "2");
                    }
                });
    }
}
