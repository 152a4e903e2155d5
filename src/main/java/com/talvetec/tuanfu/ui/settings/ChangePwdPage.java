/*
 * Sets or changes the user's password. The "is_set" intent extra picks the mode: 1 shows the
 * old-password field and sets params.isset_pwd to 0, while any other value hides that field and
 * sets isset_pwd to 1. Text watchers enable the save button only when the fields the mode needs
 * are non-empty. Saving validates the new password, hashes the passwords with SystemUtils.md5 into
 * the shared ChangePwdParams, and posts them as JSON. On success the hash is stored locally,
 * RESULT_OK is set and the page finishes.
 */
package com.talvetec.tuanfu.ui.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ChangePwdParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.newlogin.view.ClearEditText;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePwdPage extends Page {
    /**
     * Built in onRefreshData. Its isset_pwd is 0 when the old password is required and 1 when it
     * is not, the reverse of the "is_set" extra.
     */
    private ChangePwdParams params;
    /**
     * Latest text of each field, recorded by the watchers so each watcher can check the other
     * field. Both are null until the first edit.
     */
    private String oldPwdText,newPwdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_pg);
        // Setup runs from here once, after the layout is set.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        params = new ChangePwdParams(this);
        // is_set == 1: a password exists and the old one must be entered
        if (getIntent().getIntExtra("is_set", 0) == 1) {
            findViewById(R.id.editOldPwd).setVisibility(View.VISIBLE);
            setPageTitle("\u4fee\u6539\u5bc6\u7801");
            params.isset_pwd = 0;
        } else {
            findViewById(R.id.editOldPwd).setVisibility(View.GONE);
            setPageTitle("\u8bbe\u7f6e\u5bc6\u7801");
            params.isset_pwd = 1;
        }
        // Save taps go through onClick to validateAndSubmit.
        findViewById(R.id.btnSave).setOnClickListener(this);

        ((ClearEditText) findViewById(R.id.editOldPwd)).addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The old field only enables save when newPwdText is also non-empty. For example,
                // typing "x" here while the new field is still untouched leaves save disabled.
                if (s.length() > 0 && !TextUtils.isEmpty(newPwdText)) {
                    findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                    findViewById(R.id.btnSave).setEnabled(true);
                } else {
                    findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    findViewById(R.id.btnSave).setEnabled(false);
                }
                // Recorded after the check, which uses s directly.
                oldPwdText = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ((ClearEditText) findViewById(R.id.editNewPwd1)).addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In change mode (isset_pwd 0) both fields must be non-empty; in set mode only the
                // new field counts. For example, typing "a" in set mode enables save.
                if (params.isset_pwd == 0) {
                    if (s.length() > 0 && !TextUtils.isEmpty(oldPwdText)) {
                        findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                        findViewById(R.id.btnSave).setEnabled(true);
                    } else {
                        findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                        findViewById(R.id.btnSave).setEnabled(false);
                    }
                } else {
                    if (s.length() > 0) {
                        findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                        findViewById(R.id.btnSave).setEnabled(true);
                    } else {
                        findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                        findViewById(R.id.btnSave).setEnabled(false);
                    }
                }
                newPwdText = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSave:
                validateAndSubmit();
                break;
        }
    }

    /**
     * 验证是否合法
     */
    private void validateAndSubmit() {
        // Values are read from the fields again rather than from the watcher copies.
        String oldPwd = ((ClearEditText) findViewById(R.id.editOldPwd)).getContent();
        String newPwd1 = ((ClearEditText) findViewById(R.id.editNewPwd1)).getContent();
        if (params.isset_pwd == 0) {
            // Checks run in order: emptiness, then a length of 6 to 20 inclusive, then
            // SystemUtils.containsDigitAndLetter. The first failure toasts and stops. For example,
            // "abc12" fails on length, and "abcdefg" passes the length check but fails the third.
            if (oldPwd.length() <= 0 || newPwd1.length() <= 0) {
                Toast.makeText(this,"\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a",Toast.LENGTH_SHORT).show();
            } else if (newPwd1.length() < 6 || newPwd1.length() > 20) {
                Toast.makeText(this,"\u5b89\u5168\u6027\u8fc7\u4f4e\uff0c\u8bf7\u8bbe\u7f6e6-20\u4f4d\u65b0\u5bc6\u7801",Toast.LENGTH_SHORT).show();
            }else if (!SystemUtils.containsDigitAndLetter(newPwd1)){
                Toast.makeText(this,"\u5b89\u5168\u6027\u8fc7\u4f4e\uff0c\u8bf7\u8bbe\u7f6e\u5305\u542b\u6570\u5b57\u548c\u5b57\u6bcd\u7684\u65b0\u5bc6\u7801",Toast.LENGTH_SHORT).show();
            } else {
                // Both passwords are hashed before being put in params, so params never holds the
                // typed text.
                params.oldpwd = SystemUtils.md5(oldPwd);
                params.newpwd = SystemUtils.md5(newPwd1);
                requestChangePwd();
            }
        } else {
            if (newPwd1.length() <= 0) {
                Toast.makeText(this,"\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a",Toast.LENGTH_SHORT).show();
            } else if (newPwd1.length() < 6 || newPwd1.length() > 20) {
                Toast.makeText(this,"\u5b89\u5168\u6027\u8fc7\u4f4e\uff0c\u8bf7\u8bbe\u7f6e6-20\u4f4d\u65b0\u5bc6\u7801",Toast.LENGTH_SHORT).show();
            }else if (!SystemUtils.containsDigitAndLetter(newPwd1)){
                Toast.makeText(this,"\u5b89\u5168\u6027\u8fc7\u4f4e\uff0c\u8bf7\u8bbe\u7f6e\u5305\u542b\u6570\u5b57\u548c\u5b57\u6bcd\u7684\u65b0\u5bc6\u7801",Toast.LENGTH_SHORT).show();
            } else {
                // In set mode oldpwd is left as ChangePwdParams set it.
                params.newpwd = SystemUtils.md5(newPwd1);
                requestChangePwd();
            }
        }
    }

    /**
     * 请求修改密码
     */
    private void requestChangePwd() {
        // The loading dialog is shown before the request and is dismissed on both the response and
        // the failure path.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.alterPassword(
                new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Dismissed first so it closes before any toast, logout or early return.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                // A non-OK status leaves the page open; STATUS_ERROR also logs out.
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ChangePwdPage.this);
                    }
                    return;
                }

                //修改本地保存的密码
                GlobalState.currentUser.setPayPass(1);
                // The stored value is the MD5 hash held in params, not the typed password.
                SystemUtils.putStringPref(ChangePwdPage.this, "com.hx.sobu.password", params.newpwd);
                //结束
                showToastText(response.body().getMsg());
                // RESULT_OK tells a caller that started this page for a result that the change
                // succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // After a failure the page stays open, so the user can try again.
                new UploadErrRequest(ChangePwdPage.this, "User/alter_password", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected boolean useSwipeBack() {
        // Opts this page into swipe-back through the base Page hook.
        return true;
    }
}
