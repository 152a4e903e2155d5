/*
 * Sends a fast-arrival request for one order as soon as the object is constructed, then reacts to
 * the server status. On success it shows the server message and passes the order id to the
 * FinishCallback. REQ_SYNC and REQ_LOGOUT open a dialog that leads to the margin page.
 * STATUS_ERROR logs the user out before the message is shown, and any other status only shows the
 * message. On a network failure it shows a hint, reports the stack trace with the endpoint name
 * and closes the loading dialog.
 */
package com.talvetec.tuanfu.constant;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BaseOrderParams;
import com.talvetec.tuanfu.data.request.BaseReq;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.finance.MarginPage;
import com.talvetec.tuanfu.ui.helper.MarginNavigator;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FastArrivalRequest extends BaseReq {
    private FinishCallback finishCallback;

    /**
     * Constructing the object starts the request, so the callback has to be passed in here; there
     * is no separate send method.
     */
    public FastArrivalRequest(Context context, final String orderId, FinishCallback finishCallback) {
        super(context);
        this.finishCallback=finishCallback;
        submitFastArrival(orderId);
    }

    private void submitFastArrival(final String orderId) {
        Call<BaseResponse> call = App.webConfig.fastArrival(new Gson().toJson(new BaseOrderParams(getContext(), orderId)));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A missing body shows a toast and returns without calling finishCallback.
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                    // Called only on success, with the same orderId that was given to the
                    // constructor.
                    finishCallback.onFinish(orderId);
                } else if (status == AppConstants.REQ_SYNC) {
                    showInsufficientDialog(status, response.body().getMsg());
                } else if (status == AppConstants.REQ_LOGOUT) {
                    showInsufficientDialog(status, response.body().getMsg());
                } else {
                    // STATUS_ERROR clears the login through GlobalState.logout before its message
                    // is shown; every other unhandled status only shows the message.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getContext());
                    }
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and the full stack trace as text.
                new UploadErrRequest(getContext(), "OrderInfo/fast_arrival", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * 显示去充值/去缴存的提示弹窗
     */
    public void showInsufficientDialog(final int status, String msg) {
        IosDialog dialog = new IosDialog(getContext(), 2, msg);
        // REQ_LOGOUT gets the 去充值 label, and any other status, which from the caller above can
        // only be REQ_SYNC, gets 去缴存.
        String btnTxt=status==AppConstants.REQ_LOGOUT?"去充值":"去缴存";
        dialog.setRightButton(btnTxt, new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dlg, View v) {
                dlg.dismiss();
                // For REQ_LOGOUT, the scene is stored in the shared RequestCodes.currentScene
                // before MarginPage starts, and the user's deduct margin is passed as the
                // deduct_margin extra; other statuses go through MarginNavigator with the same
                // ITEM_13 scene.
                if(status==AppConstants.REQ_LOGOUT){
                    Intent intent=new Intent(getContext(), MarginPage.class);
                    RequestCodes.setCurrentScene(RequestCodes.ITEM_13);
                    intent.putExtra("deduct_margin", GlobalState.currentUser.getDeductMargin());
                    getContext().startActivity(intent);
                }else{
                    MarginNavigator.openMarginPageDirect(getContext(), RequestCodes.ITEM_13);
                }
            }
        });
        dialog.show();
    }
    /**
     * Receives the order id after a successful fast-arrival request.
     */
    public interface FinishCallback {
        void onFinish(String orderId);
    }
}
