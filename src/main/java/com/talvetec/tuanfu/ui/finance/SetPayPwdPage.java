/*
 * Drives a six-digit payment password keypad for three flows chosen by the int extra "type": set
 * (0), modify (1) and reset (2). Each tap on an on-screen key or hardware digit key goes through
 * appendDigit or deleteDigit, which write into oldPwd, firstPwd or confirmPwd depending on the
 * step flags, while pwdLength counts the digits of the current step only. checkProgress moves to
 * the next step when six digits are in, and updateDots redraws the six indicator images. Modify
 * mode first collects the old password; all three flows then collect a new password and a
 * confirmation, and checkProgress shows the submit label once they match. Submitting hashes the
 * entries with SystemUtils.md5 and sends them as JSON through App.webConfig, and the server status
 * decides between finishing, logging out, or restarting entry through setupForMode.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ModifyPayPasswordParams;
import com.talvetec.tuanfu.data.params.SetPayPasswordParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置支付密码 或 修改支付密码
 * <p>
 * Intent extras:
 * type : int => 0:设置支付密码 1:修改支付密码 2:找回支付密码
 */
public class SetPayPwdPage extends Page {
    /**
     * Values of the "type" intent extra; they select the title, the tips and which submit method
     * runs, and only TYPE_MODIFYPAYPWD uses the old-password step.
     */
    private static final int TYPE_SETPAYPWD = 0, TYPE_MODIFYPAYPWD = 1, TYPE_ResetPayPwd = 2;
    /**
     * mode holds the type extra; pwdLength is the digit count of the current step, not of a whole
     * password, and goes back to 0 at each step change, so updateDots shows 0 to 6 filled dots per
     * step.
     */
    private int mode, pwdLength;
    private List<ImageView> pwdImages;
    /**
     * Step flags read by appendDigit, deleteDigit and checkProgress: inOldPwdStep matters only in
     * modify mode and is cleared after six old digits; inFirstInput is true while the new password
     * is typed and false during confirmation.
     */
    private boolean inFirstInput, inOldPwdStep;
    /**
     * Digit strings built one character per key; they are hashed before sending. oldPwd stays
     * empty outside modify mode because appendDigit writes it only in that mode.
     */
    private String oldPwd, firstPwd, confirmPwd;
    private TextView tipsLabel;
    /**
     * Key code of the latest onKeyDown, or -1 after a non-matching onKeyUp; a back key release
     * finishes the page only if the back press was the last key recorded here.
     */
    private int lastKeyCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pay_pwd_pg);
        // onRefreshData does all view lookup and listener wiring, so calling it again also throws
        // away any half-entered password through setupForMode.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        tipsLabel = (TextView) findViewById(R.id.lblPayPwdTips);

        // Order matters: index i is the dot for the (i+1)-th digit of the current step, which
        // updateDots relies on.
        pwdImages = new ArrayList<>(6);
        pwdImages.add((ImageView) findViewById(R.id.imgPwd1));
        pwdImages.add((ImageView) findViewById(R.id.imgPwd2));
        pwdImages.add((ImageView) findViewById(R.id.imgPwd3));
        pwdImages.add((ImageView) findViewById(R.id.imgPwd4));
        pwdImages.add((ImageView) findViewById(R.id.imgPwd5));
        pwdImages.add((ImageView) findViewById(R.id.imgPwd6));

        // 1. get mode
        mode = getIntent().getIntExtra("type", 0);

        // 2. setup views
        findViewById(R.id.lblSubmit).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.layoutPwd).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey1).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey2).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey3).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey4).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey5).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey6).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey7).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey8).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey9).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKey0).setOnClickListener(SetPayPwdPage.this);
        findViewById(R.id.lblKeyBack).setOnClickListener(SetPayPwdPage.this);

        // Must run after tipsLabel and pwdImages are assigned, since setupForMode writes the tip
        // and redraws the dots.
        setupForMode();
    } // onRefreshData

    /**
     * setup views for mode
     */
    private void setupForMode() {
        // Clears every buffer and step flag so the flow restarts from its first step; used on
        // start and after a non-OK, non-error server status.
        pwdLength = 0;
        inFirstInput = true;
        inOldPwdStep = true;
        oldPwd = "";
        firstPwd = "";
        confirmPwd = "";
        switch (mode) {
            case TYPE_SETPAYPWD:
                setPageTitle("设置支付密码");
                // The tips image is hidden only when setting a first password.
                findViewById(R.id.imgPwdTips).setVisibility(View.GONE);
                tipsLabel.setText("请设置示例商城支付密码");
                break;

            case TYPE_MODIFYPAYPWD:
                setPageTitle("修改支付密码");
                findViewById(R.id.imgPwdTips).setVisibility(View.VISIBLE);
                tipsLabel.setText("请输入原示例商城支付密码");
                break;

            case TYPE_ResetPayPwd:
                setPageTitle("找回支付密码");
                findViewById(R.id.imgPwdTips).setVisibility(View.VISIBLE);
                tipsLabel.setText("请输入新的示例商城支付密码");
                break;
        }
        updateDots();
        // Submit stays hidden until checkProgress sees a matching six-digit confirmation.
        findViewById(R.id.lblSubmit).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each digit key appends to the active buffer, bumps the per-step count and lets
            // checkProgress decide whether the step is done. Example in modify mode: the sixth
            // old-password tap sets pwdLength to 6, checkProgress clears inOldPwdStep and puts the
            // count back to 0.
            case R.id.lblKey1:
                appendDigit(1);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey2:
                appendDigit(2);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey3:
                appendDigit(3);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey4:
                appendDigit(4);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey5:
                appendDigit(5);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey6:
                appendDigit(6);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey7:
                appendDigit(7);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey8:
                appendDigit(8);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey9:
                appendDigit(9);
                pwdLength++;
                checkProgress();
                break;
            case R.id.lblKey0:
                appendDigit(0);
                pwdLength++;
                checkProgress();
                break;

            case R.id.lblKeyBack:
                // Backspace acts only inside the current step: at a count of 0 it does nothing, so
                // it never reaches back into an already finished buffer.
                if (pwdLength > 0) {
                    pwdLength--;
                    deleteDigit();
                    checkProgress();
                }
                break;

            case R.id.lblSubmit:
                // Compared again here because the submit label stays visible after a backspace in
                // the confirm step; a tap then compares a shorter confirmPwd and lands in
                // resetAfterMismatch.
                if (firstPwd.equals(confirmPwd)) {
                    switch (mode) {
                        case TYPE_SETPAYPWD:
                            // Both values go through SystemUtils.md5 before they are put into the
                            // request.
                            submitSetPwd(SystemUtils.md5(firstPwd), SystemUtils.md5(confirmPwd));
                            break;
                        case TYPE_ResetPayPwd:
                            submitResetPwd(SystemUtils.md5(firstPwd), SystemUtils.md5(confirmPwd));
                            break;
                        case TYPE_MODIFYPAYPWD:
                            // Modify also sends the hashed oldPwd collected in its first step.
                            submitModifyPwd(SystemUtils.md5(oldPwd), SystemUtils.md5(firstPwd), SystemUtils.md5(confirmPwd));
                            break;
                    }
                } else {
                    resetAfterMismatch();
                }
                break;
        }
    }

    /**
     * The clamp is needed because in the confirm step extra presses after a match keep
     * incrementing pwdLength; cutting it to 6 keeps get(i) within the six images. Example:
     * pwdLength 3 fills images 0 to 2 and empties 3 to 5.
     */
    private void updateDots() {
        // 1. on of images
        if (pwdLength > 6)
            pwdLength = 6;
        int i;
        for (i = 0; i < pwdLength; i++) {
            pwdImages.get(i).setImageResource(R.drawable.pay_ico_pwd_input);
        }
        for (; i < pwdImages.size(); i++) {
            pwdImages.get(i).setImageResource(R.drawable.pay_ico_pwd_uninput);
        }
    } // updateDots

    private void appendDigit(int digit) {
        // The old-password branch needs modify mode too, so set and reset go straight to firstPwd
        // even though inOldPwdStep starts true.
        if (inOldPwdStep && mode == TYPE_MODIFYPAYPWD) {
            oldPwd += digit;
        } else if (inFirstInput) {
            firstPwd += digit;
        } else if (confirmPwd.length() < 6) {
            confirmPwd += digit;
        }
    }

    private void deleteDigit() {
        // Uses the same branch order as appendDigit, so the digit removed is the last one added to
        // the active buffer.
        if (inOldPwdStep && mode == TYPE_MODIFYPAYPWD) {
            if (oldPwd.length() > 0)
                oldPwd = oldPwd.substring(0, oldPwd.length() - 1);
        } else if (inFirstInput) {
            if (firstPwd.length() > 0)
                firstPwd = firstPwd.substring(0, firstPwd.length() - 1);
        } else {
            if (confirmPwd.length() > 0)
                confirmPwd = confirmPwd.substring(0, confirmPwd.length() - 1);
        }
    }

    /**
     * Returns to the new-password step only: oldPwd and inOldPwdStep are kept, so in modify mode
     * the old password is not asked for again.
     */
    private void resetAfterMismatch() {
        pwdLength = 0;
        inFirstInput = true;
        firstPwd = "";
        confirmPwd = "";
        if (mode == TYPE_SETPAYPWD) {
            tipsLabel.setText("请设置示例商城支付密码");
        } else {
            tipsLabel.setText("请输入新的示例商城支付密码");
        }
        updateDots();
        ((TextView) findViewById(R.id.lblPwdError)).setText("两遍密码输入不一致，请重新设置");
        findViewById(R.id.lblPwdError).setVisibility(View.VISIBLE);
        findViewById(R.id.lblSubmit).setVisibility(View.GONE);
    }

    private void checkProgress() {
        // Runs after every key but acts only when the current step reaches exactly six digits; the
        // branches are tried in step order old, first, confirm.
        if (pwdLength == 6) {
            if (inOldPwdStep && (mode == TYPE_MODIFYPAYPWD)) {
                inOldPwdStep = false;
                pwdLength = 0;
                tipsLabel.setText("请输入新的示例商城支付密码");
                findViewById(R.id.lblPwdError).setVisibility(View.INVISIBLE);
            } else if (inFirstInput) {
                findViewById(R.id.lblPwdError).setVisibility(View.INVISIBLE);
                inFirstInput = false;
                pwdLength = 0;
                switch (mode) {
                    case TYPE_SETPAYPWD:
                        tipsLabel.setText("请再次输入示例商城支付密码");
                        break;
                    case TYPE_MODIFYPAYPWD:
                        tipsLabel.setText("请再次输入新的示例商城支付密码");
                        break;
                    case TYPE_ResetPayPwd:
                        tipsLabel.setText("请再次输入新的示例商城支付密码");
                        break;
                }
            } else if (!firstPwd.equals(confirmPwd)) {
                resetAfterMismatch();
                Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
            } else {
                // On a match only the submit label appears; nothing is sent until it is tapped.
                findViewById(R.id.lblSubmit).setVisibility(View.VISIBLE);
            }
        }
        // Redraws in every case, including right after a step change where pwdLength became 0 and
        // all dots empty.
        updateDots();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes only when its press was the last key seen by onKeyDown; any other release
        // resets lastKeyCode to -1 and returns false so normal handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            if (lastKeyCode == keyCode) {
                finish();
                return true;
            }
        lastKeyCode = -1;
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastKeyCode = keyCode;

        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                // Hardware digits mirror the on-screen keys; bumping the count before appending
                // gives the same result, since appendDigit does not read pwdLength.
                pwdLength++;
                appendDigit(0);
                break;
            case KeyEvent.KEYCODE_1:
                pwdLength++;
                appendDigit(1);
                break;
            case KeyEvent.KEYCODE_2:
                pwdLength++;
                appendDigit(2);
                break;
            case KeyEvent.KEYCODE_3:
                pwdLength++;
                appendDigit(3);
                break;
            case KeyEvent.KEYCODE_4:
                pwdLength++;
                appendDigit(4);
                break;
            case KeyEvent.KEYCODE_5:
                pwdLength++;
                appendDigit(5);
                break;
            case KeyEvent.KEYCODE_6:
                pwdLength++;
                appendDigit(6);
                break;
            case KeyEvent.KEYCODE_7:
                pwdLength++;
                appendDigit(7);
                break;
            case KeyEvent.KEYCODE_8:
                pwdLength++;
                appendDigit(8);
                break;
            case KeyEvent.KEYCODE_9:
                pwdLength++;
                appendDigit(9);
                break;
            case KeyEvent.KEYCODE_DEL:
                if (pwdLength > 0) {
                    pwdLength--;
                    deleteDigit();
                }
                break;
            default:
                // Keys other than digits and delete skip checkProgress and go straight to the
                // default handling.
                return super.onKeyDown(keyCode, event);
        }
        checkProgress();
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 设置支付密码
     */
    private void submitSetPwd(final String pwd, final String confirm) {
        // The loading dialog is dismissed on every callback path, including the null-body return.
        LoadingDialog.showDialog(SetPayPwdPage.this, getResources().getString(R.string.loading));
        // The params object is serialized with Gson and the call is enqueued, so the callbacks run
        // later and the page stays usable meanwhile.
        App.webConfig.putBalancePassword(new Gson().toJson(new SetPayPasswordParams(SetPayPwdPage.this, pwd, confirm)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        // A missing body leaves the entered digits and the submit label as they
                        // are, so submit can be tapped again.
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            // Sets the cached user's pay pass flag to 1 before returning RESULT_OK
                            // to the caller.
                            GlobalState.currentUser.setPayPass(1);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToastText(response.body().getMsg());
                            // STATUS_ERROR logs the user out; any other non-OK status clears all
                            // entries and restarts from the first step.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(SetPayPwdPage.this);
                            } else {
                                setupForMode();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Network failures are reported with the endpoint path and a description
                        // of the throwable.
                        new UploadErrRequest(SetPayPwdPage.this, "OrderWallet/put_balance_password",
                                ThrowableUtil.describe(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * 找回支付密码
     */
    private void submitResetPwd(final String pwd, final String confirm) {
        LoadingDialog.showDialog(SetPayPwdPage.this, getResources().getString(R.string.loading));
        App.webConfig.forgetUserPassword(new Gson().toJson(new SetPayPasswordParams(SetPayPwdPage.this, pwd, confirm)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            // On success the reset flow broadcasts the "resetpwd" action instead
                            // of setting a result.
                            Intent intent = new Intent("resetpwd");
                            sendBroadcast(intent);
                            SetPayPwdPage.this.finish();
                        } else {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(SetPayPwdPage.this);
                            } else {
                                setupForMode();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(SetPayPwdPage.this, "OrderWallet/forget_user_passwd",
                                ThrowableUtil.describe(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });


    }

    /**
     * 修改支付密码
     */
    private void submitModifyPwd(final String oldpwd, final String pwd, final String confirm) {
        LoadingDialog.showDialog(SetPayPwdPage.this, getResources().getString(R.string.loading));
        App.webConfig.updateBalancePassword(new Gson().toJson(new ModifyPayPasswordParams(SetPayPwdPage.this, oldpwd, pwd,
                confirm)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            // Modify success finishes with no toast and no result.
                            SetPayPwdPage.this.finish();
                        } else {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(SetPayPwdPage.this);
                            } else {
                                // setupForMode clears every entry including the old password; the
                                // server message is then also shown inline in lblPwdError.
                                setupForMode();
                                ((TextView) findViewById(R.id.lblPwdError)).setText(response.body().getMsg());
                                findViewById(R.id.lblPwdError).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(SetPayPwdPage.this, "OrderWallet/update_balance_password",
                                ThrowableUtil.describe(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }
}
