/*
 * Reports an app wake-up event to the server once it is constructed. The user id is taken from the
 * logged-in user, or else from a stored preference, or else set to "0", in that order. The call is
 * fire-and-forget, because both the response callback and the failure callback do nothing.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.params.WakeAppStatusParams;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WakeAppStatusRequest {

    public WakeAppStatusRequest(Context context, int app_jump_type, int type, String app_other_msg, String content) {
        sendWakeAppStatus(context, app_jump_type, type, app_other_msg, content);
    }

    /**
     * 上报应用唤醒状态，无登录用户时uid为"0"
     */
    private void sendWakeAppStatus(Context context, int app_jump_type, int type, String app_other_msg, String content) {
        String uid;
        // The in-memory user comes first, and the stored preference is read only when no user is
        // loaded.
        if (GlobalState.currentUser != null) {
            // Joining with "" turns the uid into its string form, which is what the params take.
            uid = GlobalState.currentUser.getUid() + "";
        } else {
            uid = SystemUtils.getStringPref(context, "com.hx.sobu.uid");
        }
        // This covers a preference that is missing or empty. With no user and nothing stored, the
        // uid sent is "0".
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        App.webConfig.wakeApp(
                new Gson().toJson(new WakeAppStatusParams(app_jump_type, type, app_other_msg, content, uid)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                    }
                });
    }
}
