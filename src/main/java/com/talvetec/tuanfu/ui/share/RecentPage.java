/*
 * Fetches user info for a list of user ids from the web service and shows the returned entries
 * through a list adapter. loadUserInfoList sends the request asynchronously, and on an OK status
 * passes the data to updateList, which refills the shared datums list and notifies the adapter. A
 * non-OK status shows the server's message, and the error status also logs the user out. A network
 * failure shows a hint and reports the error.
 */
package com.talvetec.tuanfu.ui.share;

import android.os.Bundle;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetUserInfoListParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.talvetec.tuanfu.ui.adapter.SpecialAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentPage extends Page {

    /**
     * Backing list for the adapter; it is refilled in place, so the adapter keeps seeing the same
     * list instance.
     */
    List<Datum> datums = new ArrayList<>();
    SpecialAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_page);
    }


    /**
     * The ids are JSON-encoded twice: first the list itself, then the parameter object that
     * carries that string.
     */
    private void loadUserInfoList(List<Integer> userIds) {

        App.webConfig.getUserInfoList(new Gson().toJson(new GetUserInfoListParam(context, new Gson().toJson(userIds))))
                .enqueue(new Callback<GetUserInfoListResp>() {
                    @Override
                    public void onResponse(Call<GetUserInfoListResp> call, Response<GetUserInfoListResp> response) {
                        // Retrofit gives a null body for an unsuccessful response, so nothing
                        // further is read in that case.
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            // An OK status with no result leaves the current list untouched.
                            if (response.body().getResult() != null) {
                                updateList(response.body().getResult().getData());
                            }
                        } else {
                            showToastText(response.body().getMsg());
                            // Only STATUS_ERROR ends the session; other non-OK statuses just show
                            // the message.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(context);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<GetUserInfoListResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // The failure is reported under the endpoint path together with the
                        // throwable's message.
                        new UploadErrRequest(context, "User/get_user_info_list", ThrowableUtil.getErrorMessage(t));
                    }
                });
    }

    private void updateList(List<Datum> params) {
        // Clearing and then adding all replaces the entries rather than appending; params must be
        // non-null or addAll throws.
        datums.clear();
        datums.addAll(params);
        adapter.notifyDataSetChanged();
    }


}
