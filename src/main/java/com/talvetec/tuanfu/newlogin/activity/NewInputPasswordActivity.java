/*
 * Sets a new password for the mobile held in the "dto" extra, then logs in with it. On tap, the
 * password must be 6 to 20 characters and contain both digits and letters. A request carrying the
 * mobile, the new password and the DTO's code is then sent. On success, the salt for the mobile is
 * fetched, a password login is sent, and the login result is saved through UserSession.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.circle.rx.LoadingSubscriber;
import com.talvetec.common.util.FormValidator;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.api.NbLoginResp;
import com.talvetec.tuanfu.newlogin.api.NbLoginTestReq;
import com.talvetec.tuanfu.newlogin.api.NbNewPasswordReq;
import com.talvetec.tuanfu.newlogin.api.NbSaltReq;
import com.talvetec.tuanfu.newlogin.api.NbSaltResp;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;
import com.talvetec.tuanfu.newlogin.forms.InputBinder;
import com.talvetec.tuanfu.newlogin.forms.UserSession;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;
import com.talvetec.tuanfu.newlogin.web.NbBaseSubriber;
import com.talvetec.tuanfu.newlogin.web.NbWebClient;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.SystemUtils;

public class NewInputPasswordActivity extends Page {

    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    /**
     * Supplies both the mobile and the code. If it is null, resetPassword sends nothing.
     */
    private RegisterDTO registerDto;

    private void readIntentDto(){
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_password);
        ButterKnife.bind(this);
        readIntentDto();
        setPageTitle("找回密码");
        initListeners();
    }

    private void initListeners() {
        // The button's state follows a minimum length of 6 only, and the 20-character maximum is
        // checked on tap. For example, 5 characters fail the length test, and 21 characters pass
        // the binder but fail the tap check.
        InputBinder.create().bindButtonState(etPassword, tvComplete, new InputBinder.MinLengthValidator(6));
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etPassword.getContent();
                if (content.length() < 6 || content.length() > 20) {
                    showToastText("安全性过低，请设置6-20位密码");
                    return;
                }
                if (!SystemUtils.containsDigitAndLetter(content)) {
                    showToastText("安全性过低，请设置包含数字和字母的密码");
                    return;
                }
                submitNewPassword(content);
            }
        });
    }




    private void submitNewPassword(String password) {
        FormValidator.create().validate(new FormValidator.ValidationCallback() {
            @Override
            public void onValid() {resetPassword(password);}

            @Override
            public void onInvalid(String msg) {showToastMessage(msg);}
        });
    }

    /**
     * 找回密码
     */
    private void resetPassword(String password) {
        // If the extra was missing, a tap does nothing and shows no message.
        if (registerDto != null) {
            NbNewPasswordReq newPassword = new NbNewPasswordReq(registerDto.getMobile(), password, registerDto.getCode());
            NbWebClient.getInstance().getNbLoginInterface().newPassword(newPassword).compose(new LoadingSubscriber(this, this)).subscribe(new NbBaseSubriber<NbBaseResp>() {
                @Override
                public void onSuccess(NbBaseResp resp) {
                    // Logs in with the password just set, without asking the user again.
                    loginAfterReset(registerDto.getMobile(), password);
                }
            });
        }
    }

    /**
     * 重置完密码后，自动登录
     */
    private void loginAfterReset(String mobile, String newPassword) {
        // Two calls run in sequence: the salt is fetched first and then passed with the plain
        // password into createPasswordLogin. The inner LoadingSubscriber names the activity
        // explicitly because `this` there is the subscriber.
        NbWebClient.getInstance().getNbLoginInterface().salt(new NbSaltReq(mobile)).compose(new LoadingSubscriber(this, this)).subscribe(new NbBaseSubriber<NbBaseResp<NbSaltResp>>() {
            @Override
            public void onSuccess(NbBaseResp<NbSaltResp> resp) {
                String salt = resp.getResult().getSalt();
                NbLoginTestReq loginTestReq = NbLoginTestReq.createPasswordLogin(mobile, newPassword, salt);
                NbWebClient.getInstance().getNbLoginInterface().login(loginTestReq).compose(new LoadingSubscriber(NewInputPasswordActivity.this, NewInputPasswordActivity.this)).subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbLoginResp> resp) {
                        UserSession.saveLoginInfo(NewInputPasswordActivity.this, resp.getResult(), "1");
                    }
                });
            }
        });
    }
}
