/*
 * Sends an expedite request for one offer id as soon as it is constructed and reports success to
 * the listener the caller supplies. The id is sent as JSON through submitWakeUp. A success status
 * calls the listener only when the result's charge type is 0. Any other status toasts the server
 * message, and the error status also logs the user out. An empty body or a network failure only
 * shows a toast, and the failure is also uploaded through UploadErrRequest, so the listener is not
 * called in those cases.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.OfferParams;
import com.talvetec.tuanfu.data.response.wakeupresp.WakeUpResp;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能说明：加急
 */
public class OfferRequest extends BaseReq {
    /**
     * This is dereferenced only on the success path with charge type 0, so a null listener fails
     * only in that case.
     */
    private OnFinishListener listener;

    public OfferRequest(Context context, int offerId, OnFinishListener listener) {
        super(context);
        this.listener = listener;
        // The request is sent from the constructor, after the listener is stored, so the callback
        // can never see a null field that was set too late.
        sendOffer(offerId);
    }

    /**
     * 加急
     */
    private void sendOffer(final int offerId) {
        App.webConfig.submitWakeUp(
                new Gson().toJson(new OfferParams(getContext(), offerId)))
                .enqueue(new Callback<WakeUpResp>() {
                    @Override
                    public void onResponse(Call<WakeUpResp> call, Response<WakeUpResp> response) {
                        if (response.body() == null) {                          //返回数据非正常
                            showToast(R.string.response_body_null);
                            return;
                        }
                        int retStatus = response.body().getStatus();
                        if (retStatus == AppConstants.STATUS_OK) {         //设置成功
                            // With any other charge type, a success gives no listener call and no
                            // toast. For example, charge type 1 ends here silently.
                            if (response.body().getResult().getCharge_type() == 0) {
                                listener.onFinish(offerId, response.body().getMsg());
                            }
                        } else {                                                    //返回数据出错
                            showToast(response.body().getMsg());
                            // Every non-OK status toasts the message, but only STATUS_ERROR also
                            // ends the session.
                            if (retStatus == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(getContext());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WakeUpResp> call, Throwable t) {
                        showToast(R.string.onFailure_hint);
                        new UploadErrRequest(getContext(),"OrderInfo/fast_arrival", ThrowableUtil.toMessage(t));
                    }
                });
    }

    /**
     * The listener gets the same offerId that was passed to the constructor, together with the
     * server's message.
     */
    public interface OnFinishListener {
        void onFinish(int requestId, String msg);
    }
}
