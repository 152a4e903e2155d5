/*
 * Lists the evaluations received for one score record, whose sco_id comes from the intent, with
 * pull-to-refresh. Each load posts the params as JSON. On success it clears the shared evalList,
 * copies in the new items and stamps each one with the reviewer fields from the response's Data
 * before passing the list to the adapter. Loads run on open, on pull-to-refresh, and on a
 * "refresh" broadcast such as the one ReplyBuyerEvaluationPage sends after a reply is saved.
 * STATUS_ERROR logs the user out.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ReceivedEvaluateParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.evaluatedetailresp.Data;
import com.talvetec.tuanfu.data.response.evaluatedetailresp.EvalList;
import com.talvetec.tuanfu.data.response.evaluatedetailresp.EvaluateDetailResp;
import com.talvetec.tuanfu.ui.adapter.EvaluationListAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceivedEvaluateDetailPage extends Page {
    ///////////////////////////////////////////////////////////////////////////
    // 布局变量
    ///////////////////////////////////////////////////////////////////////////
    private ListView listView;

    ///////////////////////////////////////////////////////////////////////////
    // 实体类、集合
    ///////////////////////////////////////////////////////////////////////////
    private ReceivedEvaluateParams params;
    /**
     * Data from the latest successful response. fillEvaluations reads from it, so it has to be
     * assigned before that call, as onResponse does.
     */
    private Data evaluateData;

    ///////////////////////////////////////////////////////////////////////////
    // 其他引用
    ///////////////////////////////////////////////////////////////////////////
    private PtrClassicFrameLayout refreshLayout;
    private EvaluationListAdapter adapter;
    /**
     * Passed to the adapter at construction and again through setItems. Each load clears and
     * refills it in place.
     */
    private List<EvalList> evalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.received_evaluate_detail_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setTitle("收到评价详情");
        evalList = new ArrayList<>();
        adapter = new EvaluationListAdapter(this, evalList);
        listView = (ListView) findViewById(R.id.lstEmpty);
        params = new ReceivedEvaluateParams(this);
        // Defaults to 0 when the intent has no sco_id.
        params.sco_id = getIntent().getIntExtra("sco_id", 0);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadEvaluations(false);
            }
        });
        // The first load passes false, so no loading dialog appears; every caller in this class
        // passes false.
        loadEvaluations(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        // refreshReceiver is a field initializer, so it already exists when it is registered here.
        registerReceiver(refreshReceiver, filter);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the action check even though the filter admits only "refresh".
            if (intent.getAction().equals("refresh")) {
                loadEvaluations(false);
            }
        }
    };

    /**
     * showLoading controls only whether the dialog is shown. Both callbacks dismiss it and call
     * refreshComplete on every path, including a null body, so the pull animation always ends.
     */
    private void loadEvaluations(boolean showLoading) {
        if (showLoading) {
            LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        }
        App.webConfig.getEvaluationInfo(new Gson().toJson(params)).enqueue(new Callback<EvaluateDetailResp>() {
            @Override
            public void onResponse(Call<EvaluateDetailResp> call, Response<EvaluateDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                refreshLayout.refreshComplete();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    evaluateData = response.body().getResult().getData();

                    // Clearing before refilling stops repeated loads from piling up duplicate
                    // rows.
                    evalList.clear();
                    listView.setAdapter(adapter);
                    // This local list shadows the field; fillEvaluations copies its items into the
                    // field.
                    List<EvalList> evalList = response.body().getResult().getData().getEvalList();
                    if(evalList!= null && evalList.size() > 0) {
                        fillEvaluations(evalList);
                        findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
                    } else
                        findViewById(R.id.lstEmpty).setVisibility(View.GONE);

                } else {
                    String msgStr = response.body().getMsg();
                    showToastText(msgStr);
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ReceivedEvaluateDetailPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<EvaluateDetailResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ReceivedEvaluateDetailPage.this, "OrderEvaluation/get_evaluation_info", ThrowableUtil.toErrorString( t));
                LoadingDialog.dismissDialogSilently();
                refreshLayout.refreshComplete();
            }
        });
    }

    /**
     * Every item gets the same top-level values from evaluateData. For example, with three items
     * all three carry Data's name, portrait and level, so each row can render them from its own
     * item.
     */
    private void fillEvaluations(List<EvalList> evaluations) {
        evalList.addAll(evaluations);
        for (int i = 0; i < evalList.size(); i++) {
            evalList.get(i).setAddTime(evaluateData.getAddTime());
            evalList.get(i).setPortrait(evaluateData.getPortrait());
            evalList.get(i).setCertificationType(evaluateData.getCertificationType());
            evalList.get(i).setIdentity(evaluateData.getIdentity());
            evalList.get(i).setRole(evaluateData.getRole());
            evalList.get(i).setOrderNum(evaluateData.getOrderNum());
            evalList.get(i).setOperationMode(evaluateData.getOperationMode());
            evalList.get(i).setName(evaluateData.getName());
            evalList.get(i).setLevel(evaluateData.getLevel());
        }

        adapter.setItems(evalList);

    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
