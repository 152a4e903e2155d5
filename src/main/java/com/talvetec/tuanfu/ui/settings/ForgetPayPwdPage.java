/*
 * Lets the signed-in user recover the payment password in two steps: an image captcha must be
 * typed before an SMS code is sent to the phone on file, and then the SMS code, along with the
 * name and cert_num fields, is posted for secure authorisation. onRefreshData builds the header
 * JSON, masks the phone, wires the clicks and loads the captcha, and onClick then routes to
 * sendVerifyCode or submitForm. The codeSent flag is set only by a successful send, and it must be
 * true before validateForm fills the shared authParams. A one-second Handler countdown re-enables
 * the send button, and a successful authorisation opens SetPayPwdPage with type 2 and closes this
 * page.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.HeaderEntity;
import com.talvetec.tuanfu.data.params.AuthPayPasswordParams;
import com.talvetec.tuanfu.data.params.BasePhoneParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.finance.SetPayPwdPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPayPwdPage extends Page {/*找回密码*/

    /**
     * Set true only by a STATUS_OK send response and reset to false on each onRefreshData;
     * validateForm refuses to submit until it is true.
     */
    private boolean codeSent;
    /**
     * Seconds left before the send button is enabled again; set to 60 on a successful send and
     * decremented by countdownTask.
     */
    private int countdownSeconds;
    /**
     * Recreated on each refresh and filled by validateForm just before requestSecureAuth
     * serialises it.
     */
    private AuthPayPasswordParams authParams;
    /**
     * JSON of the HeaderEntity, sent as the IamTalvetec-Agent header with every captcha image
     * request.
     */
    public String headerJson;

    Handler handler = new Handler();
    /**
     * Runs once a second on the main thread through handler. Starting from 60, the button shows
     * 59, 58 and so on. On the tick that reaches 0, the label text is restored and the button is
     * enabled, so it stays disabled for about 60 seconds after a send. The task reposts itself
     * only while seconds remain.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {

            countdownSeconds--;

            ((Button) findViewById(R.id.lblSendVCode)).setText("" + countdownSeconds);

            if (countdownSeconds > 0) {
                handler.postDelayed(countdownTask, 1000);
            } else {
                ((Button) findViewById(R.id.lblSendVCode)).setText("获取验证码");
                findViewById(R.id.lblSendVCode).setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pay_pwd_pg);
        onRefreshData();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so countdownTask can't touch views after the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("找回支付密码");

        HeaderEntity headerEntity = new HeaderEntity(getApplicationContext());
        // An empty version means app info isn't loaded yet, so it is initialised and the entity is
        // rebuilt before serialising.
        if (TextUtils.isEmpty(headerEntity.getVersion())) {
            GlobalState.initAppInfo(getApplicationContext());
            headerEntity = new HeaderEntity(getApplicationContext());
        }
        headerJson = new Gson().toJson(headerEntity);
        String mobile = GlobalState.currentUser.getPhone();
        // Only an 11-character number is masked, keeping the first three and last four digits, so
        // 12345678901 becomes 123****8901; any other length is shown unchanged.
        if (mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        }
        ((TextView) findViewById(R.id.lblPhone)).setText(mobile);
        ((TextView) findViewById(R.id.textTel)).setText("客服电话： " + GlobalState.currentUser.getService_tel());

        findViewById(R.id.lblSendVCode).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);

        // Each refresh starts a fresh attempt: an earlier send no longer counts, and a new params
        // object is used.
        codeSent = false;
        authParams = new AuthPayPasswordParams(this);

        loadImageCode();

        findViewById(R.id.layoutRefreshImageCode).setOnClickListener(this);
    }

    private void loadImageCode() {
        // The timestamp makes each request URL distinct, so Glide's URL-keyed cache can't hand
        // back the previous captcha; the refresh button relies on this.
        GlideUrl glideUrl = new GlideUrl(AppConstants.apiUrl + "/User/get_verify_image?timestamp=" + System.currentTimeMillis()
                , new LazyHeaders.Builder().addHeader("IamTalvetec-Agent", headerJson).build());
        ImageLoader.loadModel(this, (ImageView) findViewById(R.id.imgGetImage), glideUrl, 0,R.drawable.common_btn_imagecode_fail);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.lblSendVCode:
                String code = ((EditText) findViewById(R.id.editImageCode)).getText().toString();

                // The captcha input must be exactly 4 characters. The button is disabled before
                // the request so repeated taps can't send twice, and the callbacks enable it again
                // when the send fails.
                if (code.length() == 4) {
                    v.setEnabled(false);
                    // Type 3 is passed to the server together with the typed captcha text.
                    sendVerifyCode(GlobalState.currentUser.getPhone(), 3, code);
                }else {
                    Toast.makeText(this, "请输入正确的图形码", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.lblSubmit:
                submitForm();
                break;
            case R.id.layoutRefreshImageCode:
                loadImageCode();
                break;
        }
    }

    private void submitForm() {
        if (validateForm()) {
            requestSecureAuth();
        }
    }

    private boolean validateForm() {
        String name = ((EditText) findViewById(R.id.editName)).getText().toString();
        String cert_num = ((EditText) findViewById(R.id.editID)).getText().toString();
        String code = ((EditText) findViewById(R.id.editVCode)).getText().toString();

        // Only codeSent and a non-empty SMS code are checked; name and cert_num are copied as
        // typed.
        if (!codeSent) {
            Toast.makeText(this, "您还未获取验证码", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (code == null || code.isEmpty()) {
            Toast.makeText(this, "您还未输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }

        authParams.name = name;
        // The phone comes from the current user, not from the masked label.
        authParams.phone = GlobalState.currentUser.getPhone();
        authParams.code = code;
        authParams.cert_num = cert_num;

        return true;
    }

    private void sendVerifyCode(String phone, int type, String code) {

        LoadingDialog.showDialog(this, getResources().getString(R.string.getcodeing));
        App.webConfig.sendCode(new Gson().toJson(new BasePhoneParams(this, phone, type, code)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialog();
                        BaseResponse userResponse = response.body();
                        // A missing body enables the button again so the user can retry.
                        if (userResponse == null) {
                            showToastRes(R.string.response_body_null);
                            findViewById(R.id.lblSendVCode).setEnabled(true);
                            return;
                        }
                        int status = userResponse.getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            // STATUS_ERROR logs the user out and leaves the button disabled. Any
                            // other failure enables it again, and status 2 also loads a new
                            // captcha.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(ForgetPayPwdPage.this);
                            } else {
                                findViewById(R.id.lblSendVCode).setEnabled(true);

                                if (status == 2) {
                                    loadImageCode();
                                }
                            }
                            return;
                        } else {
                            Toast.makeText(ForgetPayPwdPage.this, response.body().msg, Toast.LENGTH_SHORT).show();
                        }

                        // Reached only on STATUS_OK: this marks the code as sent and starts the
                        // countdown one second later.
                        codeSent = true;
                        countdownSeconds = 60;
                        handler.postDelayed(countdownTask, 1000);

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A network failure shows a hint, reports the stack trace under
                        // User/send_code and enables the button again.
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(ForgetPayPwdPage.this, "User/send_code", ThrowableUtil.getStackTraceText(t));
                        LoadingDialog.dismissDialog();
                        findViewById(R.id.lblSendVCode).setEnabled(true);
                    }
                });
    }

    private void requestSecureAuth() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        App.webConfig.getSecureAuth(new Gson().toJson(authParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialog();
                BaseResponse baseResponse = response.body();
                if (baseResponse == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = baseResponse.getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ForgetPayPwdPage.this);
                    }
                    return;
                }

                // On success the user moves on to SetPayPwdPage with type 2, and this page
                // finishes so Back doesn't return to the verification form.
                Intent intent = new Intent(ForgetPayPwdPage.this, SetPayPwdPage.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // The failure is reported under OrderWallet/get_secure_auth; the form keeps its
                // input for another submit.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ForgetPayPwdPage.this, "OrderWallet/get_secure_auth", ThrowableUtil.getStackTraceText(t));
                LoadingDialog.dismissDialog();
            }
        });
    }
}
