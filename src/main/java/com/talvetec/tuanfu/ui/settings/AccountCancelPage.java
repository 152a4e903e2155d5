/*
 * Lets a signed-in user ask for account cancellation. Tapping the cancel view opens a confirmation
 * dialog, and only its right-hand button sends the request. The request body is a BaseRequest for
 * this page, serialized with Gson and sent asynchronously through App.webConfig. In Retrofit's
 * callback, a non-OK status shows the server message and also logs out on STATUS_ERROR, while
 * success logs out and opens the login screen. Network failures show a hint and upload the stack
 * trace.
 */
package com.talvetec.tuanfu.ui.settings;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountCancelPage extends Page  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancel);
        // Initialisation runs from onCreate after the layout is set, because the click listener
        // lookup needs views from that layout.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("\u8d26\u53f7\u6ce8\u9500");
        ButterKnife.bind(this);
        // The listener only opens the dialog, so nothing is sent until the user confirms.
        findViewById(R.id.tv_cancel).setOnClickListener(v->onCancelClick(v));
    }
    private void onCancelClick(View view){
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        IosDialog dialog = new IosDialog(this, 2, "\u786e\u8ba4\u7533\u8bf7\u6ce8\u9500\u8d26\u53f7\uff1f");
        // Only the right button gets a listener here, so the dialog's other button sends nothing.
        dialog.setRightListener((iosDialog, view) ->onConfirmClick(iosDialog, view));
        dialog.show();
    }

    private void onConfirmClick(IosDialog iosDialog, View view) {

        requestCancel();
    }

    private void requestCancel() {
        App.webConfig.cancelAccount(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body is reported and ends handling, so getStatus is never called on null.
                if (response.body() == null) {

                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // Every non-OK status shows the server message first; STATUS_ERROR
                    // additionally calls GlobalState.logout.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                // On success the page itself is the context used to end the session and open
                // login.
                GlobalState.logoutAndOpenLogin(AccountCancelPage.this);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The error report carries a fixed endpoint tag and the failure's stack trace as
                // text.
                new UploadErrRequest(AccountCancelPage.this, "User/get_contacts", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
