/*
 * Password login screen. Tapping login validates the mobile and password, fetches the account's
 * salt, sends a salted password login, and saves the result through UserSession. "Forgot password"
 * opens the "/login/inputMobile" route with a new RegisterDTO whose forget-password flag is set,
 * and that DTO carries on to the password-reset page. The toolbar action logs a click event and
 * closes the page.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetec.circle.rx.LoadingSubscriber;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.FormValidator;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.api.NbLoginResp;
import com.talvetec.tuanfu.newlogin.api.NbLoginTestReq;
import com.talvetec.tuanfu.newlogin.api.NbSaltReq;
import com.talvetec.tuanfu.newlogin.api.NbSaltResp;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;
import com.talvetec.tuanfu.newlogin.forms.UserSession;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;
import com.talvetec.tuanfu.newlogin.web.NbBaseSubriber;
import com.talvetec.tuanfu.newlogin.web.NbWebClient;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.SystemUtils;

public class NewLoginAccountActivity extends Page {

    @BindView(R.id.et_mobile)
    ClearEditText etMobile;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEventUnchecked(NewLoginAccountActivity.this, "Register", "PurchaseBack");
                NewLoginAccountActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_account);
        ButterKnife.bind(this);
        setPageTitle("");
        initListeners();
    }

    private void initListeners() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getContent();
                String password = etPassword.getContent();
                validateAndLogin(mobile, password);
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DTO carries only the forget-password flag. Later pages fill in the mobile
                // and code.
                RegisterDTO registerDTO = new RegisterDTO();
                registerDTO.setIsForgetPwd(true);
                ARouter.getInstance().build("/login/inputMobile").withSerializable("dto", registerDTO).navigation();
            }
        });
    }

    private void validateAndLogin(String mobile, String password) {
        // The rules are chained in this order: the empty-mobile check comes before the format
        // check, and both come before the password check. onInvalid receives a single message to
        // show.
        FormValidator.create()
                .check(mobile, "请输入手机号", FormValidator.Rule.NO_EMPTY)
                .check(mobile, "手机号格式不正确", FormValidator.Rule.MOBILE)
                .check(password, "请输入密码", FormValidator.Rule.NO_EMPTY)
                .validate(new FormValidator.ValidationCallback() {
                    @Override
                    public void onValid() {
                        loginWithPassword(mobile, password);
                    }

                    @Override
                    public void onInvalid(String msg) {
                        showToastMessage(msg);
                    }
                });
    }

    private void loginWithPassword(String mobile, String password) {
        // The salt must be fetched for the mobile before login, because createPasswordLogin needs
        // it alongside the typed password.
        NbWebClient.getInstance().getNbLoginInterface().salt(new NbSaltReq(mobile)).compose(new LoadingSubscriber(this, this)).subscribe(new NbBaseSubriber<NbBaseResp<NbSaltResp>>() {
            @Override
            public void onSuccess(NbBaseResp<NbSaltResp> resp) {
                String salt = resp.getResult().getSalt();
                NbLoginTestReq loginTestReq = NbLoginTestReq.createPasswordLogin(mobile, password, salt);
                // The activity is named explicitly because `this` inside the anonymous subscriber
                // is the subscriber, not the page.
                NbWebClient.getInstance().getNbLoginInterface().login(loginTestReq).compose(new LoadingSubscriber(NewLoginAccountActivity.this, NewLoginAccountActivity.this)).subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbLoginResp> resp) {
                        UserSession.saveLoginInfo(NewLoginAccountActivity.this, resp.getResult(), "1");
                    }
                });
            }
        });
    }
}
