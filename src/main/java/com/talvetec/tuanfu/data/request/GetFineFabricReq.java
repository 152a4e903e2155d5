/*
 * Loads fine-fabric categories when the object is built, either storing them itself or handing the
 * reply to a caller's callback. Without a callback, STATUS_OK writes the category data and seasons
 * into GlobalState, STATUS_ERROR logs out, and other statuses or a missing body are ignored. A
 * network failure toasts and goes to UploadErrRequest.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.finefabriccateresp.FineFabricCateResp;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFineFabricReq {
    private Context context;

    public GetFineFabricReq(Context context) {
        this.context = context;
        loadFineFabricCate();
    }

    /**
     * Nothing is stored in GlobalState and no logout happens here; the callback gets the reply as
     * is, and it handles status checks and failures.
     */
    public GetFineFabricReq(Context context, Callback<FineFabricCateResp> callback) {
        this.context = context;
        loadFineFabricCate(callback);
    }

    private void loadFineFabricCate() {
        App.webConfig.getFineFabricCategories(new Gson().toJson(new BaseRequest(context))).enqueue(new Callback<FineFabricCateResp>() {
            @Override
            public void onResponse(Call<FineFabricCateResp> call, Response<FineFabricCateResp> response) {
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Both lists are replaced from the same reply, so categories and seasons
                    // always come from one load.
                    GlobalState.fineFabricCates = response.body().getResult().getData();
                    GlobalState.seasons = response.body().getResult().getSeason();
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(context);
                }
            }

            @Override
            public void onFailure(Call<FineFabricCateResp> call, Throwable throwable) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                UploadErrRequest uploadErrRequest = new UploadErrRequest(context, "Finefabric/fabric_cate", ThrowableUtil.toStackTrace(throwable));
            }
        });
    }

    private void loadFineFabricCate(Callback<FineFabricCateResp> callback) {
        // Sends the same request body as the no-callback path.
        App.webConfig.getFineFabricCategories(new Gson().toJson(new BaseRequest(context))).enqueue(callback);
    }
}
