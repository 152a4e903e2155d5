/*
 * Uploads an error report, made of a page tag and a message, when it is constructed. The result of
 * the upload is not used. The upload's own response and its failure are both ignored, so a failed
 * report does not set off another report.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;

import com.google.gson.Gson;
import com.talvetec.common.util.Logger;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.params.UploadErrParams;
import com.talvetec.tuanfu.data.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能说明：上传请求失败时的错误信息
 */
public class UploadErrRequest {

    public UploadErrRequest(Context context, String error_page, String tips) {
        // A null context skips the upload, but the message is still logged locally below.
        if (context != null) {
            uploadError(new UploadErrParams(context, error_page, tips));
        }
        Logger.print("网络不给力:" + error_page + "\nmsg: " + tips);
    }

    private void uploadError(UploadErrParams params) {
        App.webConfig.submitError(
                new Gson().toJson(params))
                .enqueue(new Callback<BaseResponse>() {
                    // Both callbacks are empty, so nothing about the upload's outcome reaches the
                    // caller.
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                    }
                });
    }
}
