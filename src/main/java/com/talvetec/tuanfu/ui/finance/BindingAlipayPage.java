/*
 * Lets the user type an Alipay account twice and sends it to User/bind_alipay. onClick checks the
 * trimmed input and posts it. On a STATUS_OK reply it returns the account to the caller and
 * closes. Every other outcome shows a message and leaves the page open for another try.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AlipayAccountParams;
import com.talvetec.tuanfu.data.response.bindalipayresp.BindAlipayResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds the Alipay account that withdrawals go to (User/bind_alipay). The account is typed twice;
 * on success the caller gets it back under "alipay_account_num".
 */
public class BindingAlipayPage extends Page {
    private EditText accountEdit;
    private EditText confirmEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_alipay_page);
        setPageTitle("绑定支付宝");
        accountEdit = (EditText) findViewById(R.id.edtAccount);
        confirmEdit = (EditText) findViewById(R.id.edtConfirmAccount);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base Page handling runs first for every click; only the submit button goes further
        // here.
        super.onClick(v);
        if (v.getId() != R.id.btnSubmit) {
            return;
        }
        // Final, so the callback returns the text as it was at submit, even if the field is edited
        // while the request runs.
        final String account = accountEdit.getText().toString().trim();
        // The empty check comes first, so two empty fields never count as a match.
        if (TextUtils.isEmpty(account)) {
            showToastText("请输入支付宝账号");
        } else if (!account.equals(confirmEdit.getText().toString().trim())) {
            showToastText("两次输入的账号不一致");
        } else {
            App.webConfig.bindAlipay(new Gson().toJson(new AlipayAccountParams(account))).enqueue(new Callback<BindAlipayResp>() {
                @Override
                public void onResponse(Call<BindAlipayResp> call, Response<BindAlipayResp> response) {
                    if (response.body() == null) {
                        showToastRes(R.string.response_body_null);
                    } else if (response.body().getStatus() != AppConstants.STATUS_OK) {
                        showToastText(response.body().getMsg());
                        // STATUS_ERROR also calls GlobalState.logout.
                        if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("alipay_account_num", account);
                        // The caller reads the account from the "alipay_account_num" extra. If the
                        // page is left without this result, the caller gets RESULT_CANCELED.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<BindAlipayResp> call, Throwable t) {
                    // A failed call keeps the page open with the entries intact.
                    showToastRes(R.string.onFailure_hint);
                }
            });
        }
    }
}
