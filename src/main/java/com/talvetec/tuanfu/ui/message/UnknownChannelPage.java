/*
 * Screen for an unrecognized message channel. On start it marks the conversation named by the "id"
 * extra as read and, when updates were declined, shows an update link. The first tap on the link
 * asks the server for the latest version through checkVersion and stores the returned download
 * URL. Later taps pass the stored URL to ApkDownloader without another request.
 */
package com.talvetec.tuanfu.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.versionresp.VersionResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.widget.ApkDownloader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnknownChannelPage extends Page {
    private String downloadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unknown_channel_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // The int "id" extra becomes the conversation ID string, so a missing extra marks
        // conversation "0".
        ImManager.markC2cMessageRead(this,getIntent().getIntExtra("id",0)+"");

        // Starting empty makes the first tap on the link go through checkVersion.
        downloadUrl = "";
        setTitle("未知频道");

        // The update link is shown and made clickable only when GlobalState.isUpdateDeclined() is
        // true.
        if (GlobalState.isUpdateDeclined()) {
            findViewById(R.id.lblUpdata).setVisibility(View.VISIBLE);
            findViewById(R.id.lblUpdata).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.lblUpdata:
                if (TextUtils.isEmpty(downloadUrl)) {
                    checkVersion();
                } else {
                    showUpdateDialog(downloadUrl);
                }
                break;
        }
    }

    private void showUpdateDialog(String downloadUrl) {
        // The listener shows the same app-store hint whatever message ApkDownloader passes to
        // onResult.
        new ApkDownloader(this, downloadUrl).setListener(new ApkDownloader.DownloadListener() {
            @Override
            public void onResult(String msg) {
                showToastText("请去应用市场更新最新版本");
            }
        });
    }

    /*更新软件版本*/
    private void checkVersion() {
        // The request body is the JSON of a BaseRequest built from this page. Retrofit runs these
        // callbacks on the Android main thread, so they can show toasts directly.
        App.webConfig.checkVersion(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<VersionResp>() {
            @Override
            public void onResponse(Call<VersionResp> call, Response<VersionResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // A positive status caches the download URL. If that URL is empty no dialog is
                // shown, and the next tap checks again. STATUS_ERROR logs the user out and shows
                // the server's message, and any other status is ignored.
                if (status > 0) {
                    downloadUrl = response.body().getResult().getDownload();
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        showUpdateDialog(downloadUrl);
                    }
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(UnknownChannelPage.this);
                    showToastText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<VersionResp> call, final Throwable t) {
                // A failed call leaves downloadUrl empty, so the next tap on the link repeats the
                // check.
                showToastRes(R.string.onFailure_hint);
                //上传错误
                new UploadErrRequest(UnknownChannelPage.this, "Other/check_version", ThrowableUtil.stackTraceOf(t));
            }
        });
    }
}
