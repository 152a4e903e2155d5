/*
 * Shows the bank account a customer should transfer money to for an order. It lets the customer
 * copy the account name and number, open a process page and move on to uploading a remittance
 * voucher. On start it reads the order number from the launching intent, wires four click targets
 * and sends an asynchronous request for the bank details. The response fills three text views and
 * the bankInfo field that the copy actions read. When the voucher page returns RESULT_OK, this
 * page passes RESULT_OK back to its own caller and closes.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.offlinbankinforesp.Data;
import com.talvetec.tuanfu.data.response.offlinbankinforesp.OfflineBankInfoResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.trade.RemittanceVoucherPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyTransferPage extends Page {

    /**
     * Request code that onActivityResult matches to recognise the return from the voucher page.
     */
    private static final int REQUEST_REMITTANCE = 2;
    private ClipboardManager clipboardManager;
    /**
     * Replaced by the launching intent's order_num extra; getStringExtra gives null when the extra
     * is absent, and that value is forwarded unchanged to the voucher page.
     */
    private String orderNum = "";
    /**
     * Null until a response with data arrives; it stays null after a failed or empty reply, so the
     * copy actions do nothing.
     */
    private Data bankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_transfer_pg);
        onInitData(savedInstanceState);

    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("公司转账");
        orderNum = getIntent().getStringExtra("order_num");
        findViewById(R.id.copy_name).setOnClickListener(this);
        findViewById(R.id.copy_bank_account).setOnClickListener(this);
        findViewById(R.id.text_process).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        loadBankInfo();
        clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.copy_name:
                // Bank info may not have been loaded yet
                if (bankInfo == null) {
                    break;
                }
                clipboardManager.setText(bankInfo.getTalvetecOfflineBankAccountName());
                showToast("户名复制成功");
                break;
            case R.id.copy_bank_account:
                if (bankInfo == null) {
                    break;
                }
                clipboardManager.setText(bankInfo.getTalvetecOfflineBankAccountNumber());
                showToast("银行账号复制成功");
                break;
            case R.id.text_process:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The process page URL comes from the app-wide web list; WebViewActivity reads it
                // from the url extra.
                intent.putExtra("url", App.getWebList().getTransferProcess());
                startActivity(intent);
                break;
            case R.id.btnNext:
                intent = new Intent(this, RemittanceVoucherPage.class);
                intent.putExtra("order_num", orderNum);
                // Started for a result so that a successful voucher step can close this page as
                // well.
                startActivityForResult(intent, REQUEST_REMITTANCE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_REMITTANCE:
                    // Only RESULT_OK from the voucher request is acted on; any other result or
                    // request code leaves this page open.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Serialises a BaseRequest built from this page to JSON and enqueues the call. A null body
     * shows a toast, an error status logs the user out, and otherwise the data object is stored
     * and, when present, displayed.
     */
    private void loadBankInfo(){
        Call<OfflineBankInfoResp> call = App.webConfig.getOfflineBankInfo(new Gson().toJson(new BaseRequest(this)));
        call.enqueue(new Callback<OfflineBankInfoResp>() {
            @Override
            public void onResponse(Call<OfflineBankInfoResp> call, Response<OfflineBankInfoResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                // An error status ends the session through GlobalState.logout instead of showing a
                // message, and nothing is displayed.
                if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(CompanyTransferPage.this);
                    return;
                }
                // Assigned before the null check, so a reply without data leaves bankInfo null and
                // the copy actions stay inert.
                bankInfo = response.body().getResult().getData();
                if (bankInfo != null) {
                    ((TextView) findViewById(R.id.text_name)).setText(response.body().getResult().getData().getTalvetecOfflineBankAccountName());
                    ((TextView) findViewById(R.id.text_bank_account)).setText(response.body().getResult().getData().getTalvetecOfflineBankAccountNumber());
                    ((TextView) findViewById(R.id.open_bank_name)).setText(response.body().getResult().getData().getTalvetecOfflineOpenBankName());
                }
            }

            @Override
            public void onFailure(Call<OfflineBankInfoResp> call, Throwable t) {
                // On failure the endpoint tag and the throwable's message go to UploadErrRequest;
                // the user sees no toast and bankInfo stays null.
                new UploadErrRequest(CompanyTransferPage.this, "Other/offline_bank_info", ThrowableUtil.getErrorMessage(t));
            }
        });
    }
}
