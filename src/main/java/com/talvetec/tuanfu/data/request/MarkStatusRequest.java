/*
 * Reports a push message's status to the server as soon as it is constructed. The constructor
 * keeps the context and at once queues an asynchronous call carrying the JSON-serialized id and
 * status. When the reply comes back, an empty body or a success status ends the work quietly. The
 * error status shows the server message and logs the user out. A network failure is passed on to
 * UploadErrRequest.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.params.MarkStatusParams;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkStatusRequest {
    /**
     * The callbacks run after the constructor has returned and use this context for the toast, for
     * logout and for the error report.
     */
    private Context context;

    /**
     * Building the object is the whole request, so callers need no further call and can drop the
     * reference.
     */
    public MarkStatusRequest(Context context, int push_id, int status) {
        this.context = context;
        sendMarkStatus(push_id, status);
    }

    /**
     * 弹弹，标记推送状态
     */
    private void sendMarkStatus(final int id, final int status) {
        App.webConfig.updatePushStats(new Gson().toJson(new MarkStatusParams(context, id, status)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // An empty body is ignored without any toast, unlike OfferRequest.
                        if (response.body() == null) {                          //返回数据非正常
                            return;
                        }
                        int retStatus = response.body().getStatus();
                        // Success needs nothing more here, and statuses other than OK and ERROR
                        // are also ignored.
                        if (retStatus == AppConstants.STATUS_OK) {              //标记成功
                        } else if (retStatus == AppConstants.STATUS_ERROR) {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            // This runs after the toast, so the server's reason is shown even
                            // though the session is being ended.
                            GlobalState.logout(context);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {                   //弹弹标记推送状态失败
                        new UploadErrRequest(context,"Push/update_push_stats", ThrowableUtil.toMessage(t));
                    }
                });
    }
}
