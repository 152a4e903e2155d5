package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AlipayAccountParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.bindalipayresp.BindAlipayResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定支付宝: binds the Alipay account that withdrawals go to and returns it to the caller as
 * "alipay_account_num".
 */
public class BindingAlipayPage extends Page {
    private EditText editAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_alipay_pg);
        setPageTitle(getString(R.string.binding_alipay_title));
        editAccount = (EditText) findViewById(R.id.editAlipayAccount);
        findViewById(R.id.btnBind).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBind) {
            final String account = editAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToastRes(R.string.binding_alipay_empty);
                return;
            }
            bindAlipay(account);
        }
    }

    private void bindAlipay(final String account) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.bindAlipay(new Gson().toJson(new AlipayAccountParams(account))).enqueue(new Callback<BindAlipayResp>() {
            @Override
            public void onResponse(Call<BindAlipayResp> call, Response<BindAlipayResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    Intent data = new Intent();
                    data.putExtra("alipay_account_num", account);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout3(BindingAlipayPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BindAlipayResp> call, Throwable t) {
                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(BindingAlipayPage.this, "User/bind_alipay", ThrowableUtil.getErrorInfo(t));
            }
        });
    }
}
