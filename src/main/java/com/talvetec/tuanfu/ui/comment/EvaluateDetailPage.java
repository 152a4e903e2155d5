/*
 * Loads one evaluation record, chosen by the sco_id extra, and shows its entries in a list that
 * can be reloaded by pulling down. loadEvaluations posts params as JSON. A successful reply stores
 * the record in detail and rebuilds evalItems, which the adapter shares, through
 * appendEvaluations. Each entry is given the record's add time and portrait before display.
 */
package com.talvetec.tuanfu.ui.comment;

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
import com.talvetec.tuanfu.ui.adapter.EvaluateDetailAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluateDetailPage extends Page {

  private ReceivedEvaluateParams params;
  private EvaluateDetailAdapter adapter;
  private ListView listView;
  private List<EvalList> evalItems;
  private PtrClassicFrameLayout refreshLayout;
  private Data detail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.evaluate_detail_pg);

    onInitData(savedInstanceState);
  }

  @Override
  public void onInitData(Bundle savedInstanceState) {
    super.onRefreshData();
    setPageTitle("我的评价详情");
    evalItems = new ArrayList<>();
    adapter = new EvaluateDetailAdapter(this, evalItems);
    listView = (ListView) findViewById(R.id.lstEmpty);
    params = new ReceivedEvaluateParams(this);
    // A missing extra leaves sco_id at 0.
    params.sco_id = getIntent().getIntExtra("sco_id", 0);

    //下拉刷新
    refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
    // Pull-to-refresh reruns the same request without the loading dialog.
    refreshLayout.setPtrHandler(new PtrRefreshHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        loadEvaluations(false);
      }
    });
    loadEvaluations(false);
  }

  /**
   * @param showLoading 是否显示加载对话框
   */
  private void loadEvaluations(boolean showLoading) {
    if (showLoading) {
      LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
    }
    Call<EvaluateDetailResp> call = App.webConfig.getEvaluationInfo(new Gson().toJson(params));
    call.enqueue(new Callback<EvaluateDetailResp>() {
      @Override
      public void onResponse(Call<EvaluateDetailResp> call, Response<EvaluateDetailResp> response) {
        // Both the dialog and the refresh indicator are cleared first, so every response path,
        // including a null body, ends the refresh.
        LoadingDialog.dismissDialogSilently();
        refreshLayout.refreshComplete();
        if (response.body() == null) {
          showToastRes(R.string.response_body_null);
          return;
        }
        int status = response.body().getStatus();
        if (status != AppConstants.STATUS_OK) {
          showToastText(response.body().getMsg());
          if (status == AppConstants.STATUS_ERROR) {
            GlobalState.logout(EvaluateDetailPage.this);
          }
        } else {
          // detail must be assigned before appendEvaluations runs, since that method copies its
          // add time and portrait into every entry.
          detail = response.body().getResult().getData();
          // Clearing before appending makes each successful load replace the list instead of
          // growing it; the adapter is reattached to the same list.
          evalItems.clear();
          listView.setAdapter(adapter);
          List<EvalList> evalList = response.body().getResult().getData().getEvalList();
          if (evalList != null && evalList.size() > 0) {
            appendEvaluations(evalList);
            findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
          } else {
            // With no entries the list is hidden rather than shown empty.
            findViewById(R.id.lstEmpty).setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onFailure(Call<EvaluateDetailResp> call, Throwable t) {
        showToastRes(R.string.onFailure_hint);
        // Uploads the stack trace with the endpoint name, then stops the dialog and the refresh
        // indicator so the page does not stay in a loading state.
        new UploadErrRequest(EvaluateDetailPage.this, "OrderEvaluation/get_evaluation_info", ThrowableUtil.getStackTraceString(t));
        LoadingDialog.dismissDialogSilently();
        refreshLayout.refreshComplete();
      }
    });
  }

  private void appendEvaluations(List<EvalList> newItems) {
    evalItems.addAll(newItems);
    // Walks the whole list, not only the new items, so every entry ends up with the current
    // record's time and portrait.
    for (int i = 0; i < evalItems.size(); i++) {
      evalItems.get(i).setAddTime(detail.getAddTime());
      evalItems.get(i).setPortrait(detail.getPortrait());
    }
    // A single entry gets no divider; with two or more entries the divider height is left
    // unchanged.
    if (evalItems.size() == 1) {
      listView.setDividerHeight(0);
    }
    adapter.setItems(evalItems);
  }

  @Override
  protected boolean useSwipeBack() {
    return true;
  }
}
