/*
 * Loads the buy-category tree from the server. In mode 1 it rebuilds GlobalState.cateRoots and
 * fills GlobalState.childCateMap with each root's children. The constructor sends the request
 * immediately, so creating the object is enough, and the lists are filled later on the Retrofit
 * callback. Other modes send the request but store nothing. A STATUS_ERROR response shows the
 * message and logs the user out.
 */
package com.talvetec.tuanfu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.data.entity.CateRootEntity;
import com.talvetec.tuanfu.data.params.GetCateParams;
import com.talvetec.tuanfu.data.response.tagresp.ChildCate;
import com.talvetec.tuanfu.data.response.tagresp.Datum;
import com.talvetec.tuanfu.data.response.tagresp.TagResp;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CateTagRequest {
    private Context context;
    private int requestMode;

    /**
     * Starting the load here means callers never call loadTags themselves, though they can call it
     * again to reload.
     */
    public CateTagRequest(Context context, int modeTag) {
        this.context = context;
        requestMode = modeTag;
        loadTags();
    }



    public void loadTags() {
        App.webConfig.getBuyTags(
                new Gson().toJson(new GetCateParams(context, requestMode))).enqueue(new Callback<TagResp>() {
            @Override
            public void onResponse(Call<TagResp> call, Response<TagResp> response) {
                // An empty body or a network failure leaves the global lists as they were.
                if(response.body()==null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                        if (requestMode == 1) {
                            fillCategories(response.body().getResult().getData(), GlobalState.cateRoots);
                        }
                } else if (status == AppConstants.STATUS_ERROR) {
                        Toast.makeText(context,response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        GlobalState.logout(context);
                }

            }

            @Override
            public void onFailure(Call<TagResp> call, Throwable t) {
                new UploadErrRequest(context,"Buy/android_tag", ThrowableUtil.toErrorString(t));

            }
        });

    }

    /**
     * Clearing first keeps reloads from duplicating roots, and it keeps index i of cateRoots
     * aligned with data. Map entries are overwritten per root id but never cleared, so children of
     * roots missing from a new response stay in the map.
     */
    private void fillCategories(List<Datum> data, List<CateRootEntity> cateRoots) {
        cateRoots.clear();
        for (int i = 0; i < data.size(); i++) {
            cateRoots.add(new CateRootEntity(data.get(i).getRootId(),data.get(i).getRootCate(),data.get(i).getRootPic(),data.get(i).getRootPicOff()));
            storeChildCates(cateRoots.get(i).getId(),data.get(i).getChildCate());
        }
    }

    private void storeChildCates(int id, List<ChildCate> childCate) {
        // Copies into a fresh list so a null childCate is stored as an empty list rather than
        // null.
        List<ChildCate> childCateList = new ArrayList<>();
        if(childCate!=null) {
            for (int i = 0; i < childCate.size(); i++) {
                childCateList.add(childCate.get(i));
            }
        }
        if(requestMode==1) {
            GlobalState.childCateMap.put(id, childCateList);
        }
    }
}
