/*
 * Fetches an IM token when the object is built and signs in through ImManager with it. Non-OK
 * statuses toast the message and log out on STATUS_ERROR. An OK reply with a null or empty token
 * skips the sign-in. A network failure only goes to UploadErrRequest, with no toast.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.data.response.getchattokenresp.GetChatTokenResp;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTIMTokenReq {

    public GetTIMTokenReq(Context context) {
        fetchImToken(context);
    }

    /**
     * The callback captures this context for its toasts, the logout and the IM login.
     */
    private void fetchImToken(final Context context) {
        App.webConfig.getImToken(new Gson().toJson(new BaseRequest(context))).enqueue(new Callback<GetChatTokenResp>() {

            @Override
            public void onResponse(Call<GetChatTokenResp> call, Response<GetChatTokenResp> response) {
                if (response.body() == null) {
                    Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();

                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    // Returning here keeps a failed reply from reaching getResult().
                    return;
                }
                String imToken = response.body().getResult().getImToken();
                // A null or empty token leaves the stored token unchanged and skips the sign-in.
                if (imToken != null && !imToken.isEmpty()) {
                    // The token is stored before ImManager.login is called.
                    GlobalState.setImToken(imToken);
                    //登录TIM
                    ImManager.login(context);
                }
            }

            @Override
            public void onFailure(Call<GetChatTokenResp> call, Throwable throwable) {
                UploadErrRequest uploadErrRequest = new UploadErrRequest(context, "User/get_im_token", ThrowableUtil.toStackTrace(throwable));
            }
        });
    }
}
