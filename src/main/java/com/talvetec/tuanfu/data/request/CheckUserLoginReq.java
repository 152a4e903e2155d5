/*
 * Checks whether the stored login is still accepted by calling the address-list endpoint as soon
 * as the object is built. A STATUS_ERROR reply logs the user out, and any other status with a body
 * signs in through ImManager. A missing body or a network failure does nothing.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.response.addresslistresp.AddressListResp;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUserLoginReq {
    public CheckUserLoginReq(Context context){
        checkLogin(context);
    }
    private  void checkLogin(Context context){
        // The address list itself is never read; only the reply's status is used.
        App.webConfig.getAddressList(new Gson().toJson(new GetListParams(context))).enqueue(new Callback<AddressListResp>() {


            @Override
            public void onResponse(Call<AddressListResp> call, Response<AddressListResp> response) {
                // Dismisses any loading dialog that may be open, even though this class never
                // shows one.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(context);
                } else {
                    ImManager.login(context);
                }

            }

            @Override
            public void onFailure(Call<AddressListResp> call, Throwable throwable) {

            }
        });
    }
}
