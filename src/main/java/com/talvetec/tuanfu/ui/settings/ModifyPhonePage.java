/*
 * Runs a two-stage phone-number change: the user first proves the current number with an image
 * code and an SMS code, then does the same for a new number, which is saved. The verifyOldPhone
 * flag selects the stage, codeSent blocks submission until a code request has succeeded, and one
 * shared UserChangePhone object carries the phone, code and stage type to the server. Both network
 * calls go through Retrofit's enqueue, and the callbacks update the views. A Handler-driven
 * countdown keeps the code button disabled between requests until it runs out or the stage
 * changes.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.IconTitleBar;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.HeaderEntity;
import com.talvetec.tuanfu.data.params.BasePhoneParams;
import com.talvetec.tuanfu.data.params.UserChangePhone;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPhonePage extends Page {

    @Override
    protected TitleBarConfig createPresenter() {
        // The title-bar icon opens the support chat screen, passing GlobalState.extraParams as
        // client info.
        return new IconTitleBar(R.drawable.title_ico_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new MQIntentBuilder(ModifyPhonePage.this.context)
                        .setClientInfo(GlobalState.extraParams).build();
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone_pg);
        onRefreshData();
    }

    /**
     * Gson serialisation of the device/app header, sent as a request header with each image-code
     * load; it must be built before loadImageCode runs.
     */
    private String headerJson;

    /**
     * Set only after a send-code call succeeds and cleared on the switch to the new-number stage,
     * so each stage needs its own code.
     */
    private boolean codeSent;
    /**
     * True for the first stage, which verifies the stored number; false after the server accepts
     * the old-number check.
     */
    private boolean verifyOldPhone;

    /**
     * Reused for both stages; its type field (1 or 2) is also read in the response to decide which
     * stage just succeeded.
     */
    private UserChangePhone changePhoneParams;


    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setTitle("修改手机号");

        HeaderEntity header = new HeaderEntity(getApplicationContext());
        // An empty version means the app info is not loaded yet, so it is loaded and the header is
        // rebuilt from it.
        if (TextUtils.isEmpty(header.getVersion())) {
            GlobalState.initAppInfo(this.getApplicationContext());
            header = new HeaderEntity(getApplicationContext());
        }
        Gson gson = new Gson();
        headerJson = gson.toJson(header);

        // Each refresh restarts the flow at the old-number stage, with no code sent.
        codeSent = false;
        verifyOldPhone = true;
        String phone = GlobalState.currentUser.getPhone();
        // Only an 11-digit number is masked, e.g. 12345678901 becomes "123" + "****" + "8901" =
        // 123****8901; other lengths are shown unchanged.
        if (phone.length() == 11) {
            phone = phone.substring(0, 3) + "****"
                    + phone.substring(7, 11);
        }
        ((TextView) findViewById(R.id.editPhone)).setText(phone);
        ((TextView) findViewById(R.id.textView3)).setText("客服电话： "
                + GlobalState.currentUser.getService_tel());
        findViewById(R.id.lblGetVCode).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        changePhoneParams = new UserChangePhone(this);
        // Runs after headerJson is set above, because the image request carries it as a header.
        loadImageCode();
        findViewById(R.id.layoutRefreshImageCode).setOnClickListener(this);
    }

    private void loadImageCode() {
        // The timestamp makes each URL different, so every call fetches a fresh image instead of a
        // cached one; 0 means no placeholder, and the error drawable is shown if loading fails.
        ImageLoader.loadModel(this, (ImageView) findViewById(R.id.imgGetImage),
                new GlideUrl(AppConstants.apiUrl + "/User/get_verify_image?timestamp=" + System.currentTimeMillis(), new LazyHeaders.Builder()
                        .addHeader("IamTalvetec-Agent", headerJson).build()), 0, R.drawable.common_btn_imagecode_fail);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.lblGetVCode:
                String imageCode = ((EditText) findViewById(R.id.editImageCode)).getText().toString();
                // The image code must be exactly 4 characters; anything else stops here and makes
                // no request.
                if (imageCode.length() != 4) {
                    Toast.makeText(this, "请输入正确的图形码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the request so repeated taps cannot send twice; it is re-enabled
                // on failure or when the countdown ends.
                findViewById(R.id.lblGetVCode).setEnabled(false);
                if (verifyOldPhone) {
                    // The stored full number is sent, not the masked text shown in the field; type
                    // 3 is used here and type 1 for the new number.
                    sendVerifyCode(GlobalState.currentUser.getPhone(), 3, imageCode);
                } else {
                    sendVerifyCode(((EditText) findViewById(R.id.editPhone)).getText()
                            .toString(), 1, imageCode);
                }
                break;
            case R.id.btnSubmit:
                if (verifyOldPhone) {
                    submitOldPhone();
                } else {
                    submitNewPhone();
                }
                break;
            case R.id.layoutRefreshImageCode:
                loadImageCode();
                break;
        }
    }

    /**
     * Seconds left before another code can be requested; sendVerifyCode sets it to 60.
     */
    private int countdown;
    Handler handler = new Handler();
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each run decrements first, so starting at 60 the label shows 59 down to 1, and the
            // run that reaches 0 restores the label and re-enables it, 60 seconds after the send.
            countdown--;
            ((TextView) findViewById(R.id.lblGetVCode)).setText("" + countdown);
            if (countdown > 0) {
                handler.postDelayed(countdownTask, 1000);
            } else {
                ((TextView) findViewById(R.id.lblGetVCode)).setText("获取验证码");
                (findViewById(R.id.lblGetVCode)).setEnabled(true);
            }
        }
    };

    private void submitOldPhone() {
        // The phone comes from the current user, because the field only holds the masked copy at
        // this stage.
        String phone = GlobalState.currentUser.getPhone();
        String verifyCode = ((EditText) findViewById(R.id.editVCode)).getText().toString();
        if (!codeSent) {
            Toast.makeText(this, "您还未获取验证码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            changePhoneParams.phone = phone;
            changePhoneParams.code = verifyCode;
            // Type 1 marks the old-number check; the response handler uses it to move to the
            // second stage.
            changePhoneParams.type = 1;
            requestPhoneChange();
        }
    }

    private void submitNewPhone() {
        String phone = ((EditText) findViewById(R.id.editPhone)).getText().toString();
        String verifyCode = ((EditText) findViewById(R.id.editVCode)).getText().toString();
        if (!codeSent) {
            Toast.makeText(this, "您还未获取验证码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            changePhoneParams.phone = phone;
            changePhoneParams.code = verifyCode;
            // Type 2 marks the final change; on success the page saves the number and closes.
            changePhoneParams.type = 2;
            requestPhoneChange();
        }
    }

    private void requestPhoneChange() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        Call<BaseResponse> call = App.webConfig.alterPhone(gson.toJson(changePhoneParams));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Old number verified: the phone field is cleared and enabled for typing, the
                    // running countdown is stopped, both flags move to the new-number stage, and a
                    // new image code is loaded because the image input is cleared.
                    if (changePhoneParams.type == 1) {
                        ((TextView) findViewById(R.id.btnSubmit)).setText("修改手机号");
                        findViewById(R.id.editPhone).setEnabled(true);
                        findViewById(R.id.lblGetVCode).setEnabled(true);
                        ((TextView) findViewById(R.id.lblGetVCode)).setText("发送验证码");
                        ((EditText) findViewById(R.id.editPhone)).setText("");
                        findViewById(R.id.editVCode).clearFocus();
                        findViewById(R.id.editPhone).setFocusable(true);
                        ((EditText) findViewById(R.id.editPhone)).setTextColor(getResources()
                                .getColor(R.color.black_general));
                        ((EditText) findViewById(R.id.editVCode)).setText("");
                        ((TextView) findViewById(R.id.lblPhoneTip)).setText("验证新手机号");
                        handler.removeCallbacks(countdownTask);
                        verifyOldPhone = false;
                        codeSent = false;
                        ((EditText) findViewById(R.id.editImageCode)).setText("");
                        loadImageCode();
                        ((TextView) findViewById(R.id.lblTips))
                                .setText("若无法收到验证码，请联系示例平台客服");
                    } else {
                        showToastText(response.body().getMsg());
                        handler.removeCallbacks(countdownTask);
                        // The new number is written both to the in-memory user and to shared
                        // preferences before the page returns RESULT_OK.
                        GlobalState.currentUser.setPhone(changePhoneParams.phone);
                        SystemUtils.putStringPref(ModifyPhonePage.this, "com.hx.sobu.phone",
                                changePhoneParams.phone);
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR logs the user out; other non-OK statuses only show the server
                    // message.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ModifyPhonePage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ModifyPhonePage.this,
                        "User/alter_phone", ThrowableUtil
                        .stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void sendVerifyCode(String phone, int type, String vCode) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.getcodeing));
        Call<BaseResponse> call = App.webConfig.sendCode(new Gson().toJson(new BasePhoneParams(this, phone, type, vCode)));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    // The button was disabled in onClick, so each failure path turns it back on;
                    // the success path leaves that to the countdown.
                    findViewById(R.id.lblGetVCode).setEnabled(true);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    Toast.makeText(ModifyPhonePage.this, response.body().msg,
                            Toast.LENGTH_SHORT).show();
                    // Success unlocks submission and starts the 60-second countdown, whose first
                    // tick comes one second later.
                    codeSent = true;
                    countdown = 60;
                    handler.postDelayed(countdownTask, 1000);
                } else {
                    showToastText(response.body().getMsg());
                    // After logout the button stays disabled; other errors re-enable it.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ModifyPhonePage.this);
                    } else {
                        findViewById(R.id.lblGetVCode).setEnabled(true);
                        if (status == 2) { // 刷新图形码
                            loadImageCode();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ModifyPhonePage.this,
                        "User/send_code", ThrowableUtil
                        .stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
                findViewById(R.id.lblGetVCode).setEnabled(true);
            }
        });
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick so it cannot touch the views after the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

}
