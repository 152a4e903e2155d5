/*
 * Fetches the use-scene category list from the server and, on a successful response with data,
 * replaces the contents of GlobalState.useCateList and GlobalState.subCateMap before calling the
 * optional listener. Errors, a missing body or null data leave the global lists untouched and the
 * listener uncalled; transport failures are only reported.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Context;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getusecateresp.Datum;
import com.talvetec.tuanfu.data.response.getusecateresp.GetUseCateResp;
import com.talvetec.tuanfu.data.response.getusecateresp.SubCate;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用场景分类列表请求
 */

public class GetUsesCateReq {
    private Context context;
    /**
     * Null when built with the one-argument constructor; checked before each call.
     */
    private UsesCateListener listener;

    public GetUsesCateReq(Context context) {
        this.context = context;
        listener = null;
    }

    public GetUsesCateReq(Context context, UsesCateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void requestUsesCates() {

        App.webConfig.getUsesCate(new Gson().toJson(new BaseRequest(context)))
                .enqueue(new Callback<GetUseCateResp>() {
                    @Override
                    public void onResponse(Call<GetUseCateResp> call, Response<GetUseCateResp> response) {
                        if (response.body() == null) {
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            // STATUS_ERROR logs the user out; other non-OK statuses are dropped
                            // silently.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(context);
                            }
                            return;
                        }

                        List<Datum> cateList = response.body().getResult().getData();
                        if (cateList != null) {
                            saveCateData(cateList);
                            if (listener != null) {
                                listener.onUsesCatesLoaded();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<GetUseCateResp> call, Throwable t) {
                        new UploadErrRequest(context, "Product/UsesCate", ThrowableUtil.getErrorInfo(t));
                    }
                });
    }

    /**
     * Both global stores are cleared before refilling so entries from earlier loads do not remain;
     * a root with null sub-categories is still listed but gets no map entry.
     */
    private void saveCateData(List<Datum> cateList) {
        GlobalState.useCateList.clear();
        GlobalState.subCateMap.clear();

        for (int i = 0; i < cateList.size(); i++) {
            GlobalState.useCateList.add(cateList.get(i));

            List<SubCate> subCates = cateList.get(i).getSubCate();
            if (subCates != null) {
                saveSubCates(cateList.get(i).getRootId(), subCates);
            }
        }
    }

    private void saveSubCates(int rootId, List<SubCate> subCates) {
        // Sub-categories are stored under their root id.
        GlobalState.subCateMap.append(rootId, subCates);
    }

    /**
     * Called only after the global category data has been refreshed.
     */
    public interface UsesCateListener {
        void onUsesCatesLoaded();
    }
}
