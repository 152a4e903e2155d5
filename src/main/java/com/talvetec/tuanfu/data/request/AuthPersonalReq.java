/*
 * Submits a personal authentication request and drives the UI from the result. A loading dialog is
 * shown, the call is sent asynchronously with a Gson-serialized BaseParams body, and the callback
 * closes the dialog before it acts. On success it broadcasts a reload, opens the status page and
 * finishes the calling screen. Other statuses toast the server message and then either log out or
 * finish the screen.
 */
package com.talvetec.tuanfu.data.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BaseParams;
import com.talvetec.tuanfu.data.response.authregisterresp.AuthRegResp;
import com.talvetec.tuanfu.ui.auth.StrengthAuthStatusPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthPersonalReq {
    /**
     * Used as an Activity on success and on non-error failures, where it is cast so the screen can
     * be finished.
     */
    Context context;

    public AuthPersonalReq(Context context) {
        this.context = context;
    }

    public void submitPersonalAuth() {
        LoadingDialog.showDialog(context, context.getResources().getString(R.string.loading));

        App.webConfig.registerPersonalAuth(new Gson().toJson(new BaseParams(context))).enqueue(new Callback<AuthRegResp>() {
            @Override
            public void onResponse(Call<AuthRegResp> call, Response<AuthRegResp> response) {
                // Dismissed before the body check, so the dialog closes even when the body is
                // missing.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(context, "response.body null", Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    context.sendBroadcast(new Intent("webwiewreload"));
                    // Both extras go to the status page: is_authing true and is_campany false.
                    Intent intent = new Intent(context, StrengthAuthStatusPage.class);
                    intent.putExtra("is_authing", true);
                    intent.putExtra("is_campany", false);
                    context.startActivity(intent);
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    ((Activity) context).finish();
                } else {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // STATUS_ERROR logs the user out and leaves the screen open; every other
                    // non-OK status just closes it.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    } else {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthRegResp> call, Throwable throwable) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // The failure goes to UploadErrRequest with this endpoint path and the throwable's
                // stack trace, and only then is the dialog dismissed.
                UploadErrRequest uploadErrRequest = new UploadErrRequest(context, "User/register_personal_auth", ThrowableUtil.toStackTrace(throwable));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
