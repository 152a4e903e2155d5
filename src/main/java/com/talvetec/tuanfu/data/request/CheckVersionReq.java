/*
 * Asks the server for a new app version when the object is built and shows an update dialog chosen
 * by the status. Any status above zero builds a view link from the download URL, or from the main
 * domain when there is none. Status 1 shows a dialog with decline and accept buttons, and status 2
 * shows a single-button dialog that cannot be cancelled. Statuses not above zero toast the
 * message, with STATUS_ERROR also logging out; network failures toast and go to UploadErrRequest.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.versionresp.VersionResp;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckVersionReq extends BaseReq {
    public CheckVersionReq(Context context) {
        super(context);

        checkVersion();
    }

    private void checkVersion(){
        // The body is a bare BaseRequest: a fresh requestId and an empty serverId.
        App.webConfig.checkVersion(new Gson().toJson(new BaseRequest(getContext()))).enqueue(new Callback<VersionResp>() {


            @Override
            public void onResponse(Call<VersionResp> call, final Response<VersionResp> response) {

                // With no body, the user gets a toast and no dialog.
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Positive statuses offer an update; values other than 1 and 2 build the link but
                // show nothing.
                if (status > 0) {


                    String download = response.body().getResult().getDownload();

                    // This intent only holds the data set below; each button builds its own
                    // ACTION_VIEW intent from content_url.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // Final so the button listeners can capture it.
                    final Uri content_url;

                    // A null or empty download opens GlobalState.mainDomain; any other string is
                    // parsed as given.
                    if (download == null || download.isEmpty()) {
                        content_url = Uri.parse(GlobalState.mainDomain);
                    } else {
                        content_url = Uri.parse(download);

                    }
                    intent.setData(content_url);

                    if (status == 1) {
                        // Optional update: the user can decline or open the link.
                        final IosDialog iosDialog = new IosDialog(getContext(), 2, response.body().getMsg(), response.body().getResult().getUpdateExplain());
                        // Declining marks the update as declined through GlobalState and then
                        // closes the dialog.
                        iosDialog.setLeftButton("否", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog iosDialog, View view) {
                                GlobalState.markUpdateDeclined();
                                iosDialog.dismiss();

                            }
                        });
                        iosDialog.setRightButton("是", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog iosDialog, View view) {
                                iosDialog.dismiss();

                                // The button opens content_url, which falls back to the main
                                // domain when the download link is missing or empty.
                                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                                getContext().startActivity(intent);

                            }
                        });
                        iosDialog.show();
                    } else if (status == 2) {

                        // Forced update: there is no decline button, and setCancelable(false)
                        // stops back presses and outside touches from closing it, so the only way
                        // out opens the link.
                        final IosDialog iosDialog = new IosDialog(getContext(), response.body().getMsg(), response.body().getResult().getUpdateExplain());
                        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog iosDialog, View view) {
                                iosDialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                                getContext().startActivity(intent);
                            }
                        });
                        iosDialog.setCancelable(false);
                        iosDialog.show();
                    }
                } else {
                    // The server message is shown for every status that is not above zero.
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getContext());
                    }
                }

            }

            @Override
            public void onFailure(Call<VersionResp> call, Throwable throwable) {
                showToast(R.string.onFailure_hint);
                UploadErrRequest uploadErrRequest = new UploadErrRequest(getContext(), "Other/check_version", ThrowableUtil.toStackTrace(throwable));

            }
        });
    }
}
