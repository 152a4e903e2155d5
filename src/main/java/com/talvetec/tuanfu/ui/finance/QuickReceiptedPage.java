/*
 * Lists orders for fast arrival in two tabs, one of orders that can still apply and one of
 * application records, loading them page by page from the arrival-list endpoint. Tab clicks call
 * resetParams, which rewrites the shared params and calls requestList. The request callback drops
 * replies whose tab or page no longer match, fills items and hands them to the current tab's
 * adapter. onScroll asks for the next page when the last row is visible, nothing is loading and
 * fewer than totalCount items are held. The help dialog opens automatically once, guarded by an
 * int preference set to 2.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.FastArrivalRequest;
import com.talvetec.tuanfu.data.params.GetArrivalListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.ordersellresp.Datum;
import com.talvetec.tuanfu.data.response.ordersellresp.Example;
import com.talvetec.tuanfu.ui.adapter.ApplyRecordAdapter;
import com.talvetec.tuanfu.ui.adapter.SellOrderAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.order.OrderSellDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickReceiptedPage extends Page implements AbsListView.OnScrollListener{
    /**
     * One request object is reused for every call; requestList serializes it to JSON, so
     * arrival_type and page must be set before each request.
     */
    private GetArrivalListParams params;
    /**
     * Shared by both tabs: a page-1 reply clears it, later pages append to it, and both adapters
     * are handed this same list.
     */
    private List<Datum> items;
    private int tabType;//0待申请，1申请记录
    private SellOrderAdapter sellAdapter;//待申请
    private ApplyRecordAdapter applyAdapter;//申请记录
    /**
     * The total the server reports for the current tab; paging stops once items.size() reaches it,
     * and confirmDelete decrements it locally.
     */
    private int totalCount;
    /**
     * True while a request for the current tab and page is outstanding; onScroll starts no new
     * request while it is set.
     */
    private boolean loading;

    @BindView(R.id.lblCanApply) TextView lblCanApply;
    @BindView(R.id.lblApplyRecords) TextView lblApplyRecords;
    @BindView(R.id.viewCanApply) View viewCanApply;
    @BindView(R.id.viewApplyRecords) View viewApplyRecords;
    @BindView(R.id.listview) ListView listview;
    @BindView(R.id.layoutNoData) View layoutNoData;
    @BindView(R.id.imgNoData) ImageView imgNoData;
    @BindView(R.id.lblNoData) TextView lblNoData;

    @OnClick({R.id.layoutCanApply, R.id.layoutApplyRecords, R.id.btn_back, R.id.imgTitleHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCanApply:
                // Clicking the tab that is already selected does nothing; switching swaps the
                // label colors and underline views, then reloads from page 1.
                if (tabType == 1){
                    lblCanApply.setTextColor(getResources().getColor(R.color.colorPrimary));
                    lblApplyRecords.setTextColor(getResources().getColor(R.color.black_general));
                    viewCanApply.setVisibility(View.VISIBLE);
                    viewApplyRecords.setVisibility(View.INVISIBLE);
                    tabType = 0;
                    resetParams();
                }
                break;
            case R.id.layoutApplyRecords:
                if (tabType == 0){
                    lblCanApply.setTextColor(getResources().getColor(R.color.black_general));
                    lblApplyRecords.setTextColor(getResources().getColor(R.color.colorPrimary));
                    viewCanApply.setVisibility(View.INVISIBLE);
                    viewApplyRecords.setVisibility(View.VISIBLE);
                    tabType = 1;
                    resetParams();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.imgTitleHelp:
                showHelpDialog();
                break;
        }
    }

    @OnItemClick({R.id.listview})
    public void onItemClick(int position) {
        // Ignores positions outside items, for example after a page-1 reload has cleared the list.
        if (position >= 0 && position < items.size()) {
            Intent intent = new Intent(this, OrderSellDetailPage.class);
            intent.putExtra("order_num", items.get(position).getOrderNum());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickreceipted_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("极速到账");
        loading = false;
        listview.setOnScrollListener(this);
        items = new ArrayList<>();
        tabType = 0;
        resetParams();
        // The help dialog opens automatically only until the preference holds 2; the value is
        // written before the dialog shows, so later visits skip it.
        if (SystemUtils.getIntPref(QuickReceiptedPage.this, "com.hx.sobu.quick_receipted_tips") != 2){
            SystemUtils.putIntPref(QuickReceiptedPage.this, "com.hx.sobu.quick_receipted_tips", 2);
            showHelpDialog();
        }
    }

    /**
     * 重置参数
     */
    private void resetParams() {
        // The first call builds params for the current tab; later calls reuse the object, setting
        // arrival_type and going back to page 1 before requesting.
        if (params == null){
            params = new GetArrivalListParams(this, tabType);
        }else {
            params.arrival_type = tabType;
            params.page = 1;
        }
        requestList();
    }

    private void updateEmptyView(){
        // The empty-state picture and text depend on tabType, so this must run after tabType has
        // been updated.
        if (items.size() == 0){
            listview.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            if (tabType == 0){
                imgNoData.setImageResource(R.drawable.common_ico_order_nodata);
                lblNoData.setText("暂无可申请极速到账订单");
            }else {
                imgNoData.setImageResource(R.drawable.quick_receipted_apply_nodata);
                lblNoData.setText("暂无申请记录");
            }
        }else {
            listview.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the shared list, then hands it to the current tab's adapter. The adapter is
     * attached to the ListView only on page 1, so later pages just refresh the adapter already
     * attached.
     */
    private void appendItems(List<Datum> Items){
        for(int i=0;i<Items.size();i++){
            items.add(Items.get(i));
        }
        updateEmptyView();
        if (tabType == 0){
            if (sellAdapter != null){
                sellAdapter.setItems(items);
            }else {
                sellAdapter = new SellOrderAdapter(this, items);
            }
            if (params.page == 1)
                listview.setAdapter(sellAdapter);
        }else if(tabType == 1){
            if (applyAdapter != null){
                applyAdapter.setItems(items);
            }else {
                applyAdapter = new ApplyRecordAdapter(this, items);
            }
            if (params.page == 1)
                listview.setAdapter(applyAdapter);
        }
    }

    /**
     * 请求列表接口
     */
    private void requestList() {
        loading = true;
        // Tab and page are captured so that a reply arriving after a tab switch or page change can
        // be recognised and ignored. Example: a request goes out for tab 0 page 2, then the user
        // switches to tab 1 (page reset to 1); the late tab-0 reply fails the check and is
        // dropped.
        final int requestTab = tabType;
        final int requestPage = params.page;
        Call<Example> exampleCall = App.webConfig.getArrivalList(new Gson().toJson(params));
        exampleCall.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                if (requestTab != tabType || requestPage != params.page)
                    return;
                if (response.body() == null){
                    showToastRes(R.string.response_body_null);
                    // Stepping back the page after a failed later page means the next scroll to
                    // the bottom retries that same page.
                    if (requestPage > 1)
                        params.page = requestPage - 1;
                }else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        totalCount = response.body().getResult().getTotal();
                        // A page-1 reply replaces the list; later pages add to it.
                        if(params.page ==1)
                            items.clear();
                        appendItems(response.body().getResult().getData());
                    } else {
                        showToastText(response.body().getMsg());
                        if (requestPage > 1)
                            params.page = requestPage - 1;
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(QuickReceiptedPage.this);
                        }
                    }
                }
                // Cleared after every current response, including a null body and error statuses, so
                // scrolling can trigger another request.
                loading = false;
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // Same staleness check as in onResponse; a stale failure leaves loading and page
                // untouched.
                if (requestTab != tabType || requestPage != params.page)
                    return;
                loading = false;
                if (requestPage > 1)
                    params.page = requestPage - 1;
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(QuickReceiptedPage.this, "OrderInfo/get_arrival_list", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Once FastArrivalRequest reports success, the row at position is removed locally and
     * totalCount drops by one. If fewer items remain than the total, the list reloads from page 1
     * to fill it. Example: 10 of 25 loaded, one removed, leaves 9 of 24, so a reload follows.
     */
    public void confirmDelete(String orderNum, final int position){
        new FastArrivalRequest(this, orderNum, new FastArrivalRequest.FinishCallback() {
            @Override
            public void onFinish(String message) {
                items.remove(position);
                totalCount--;
                // Notifies sellAdapter, the adapter for tab 0, specifically.
                sellAdapter.notifyDataSetChanged();
                if (items.size() == 0)
                    updateEmptyView();
                if (items.size() < totalCount)
                    resetParams();
            }
        });
    }

    public void showHelpDialog() {
        IosDialog dialog = new IosDialog(this, "极速到账说明", "可在“待申请”中为订单申请极速到账，申请进度可在“申请记录”中查看。");
        dialog.setRightText("我知道了");
        dialog.show();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem > 0 stops the first layout pass and lists that fit on screen from
        // loading more. The inner test holds when the last row is visible; for example, with 20
        // rows and 8 visible it fires when firstVisibleItem reaches 12.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            if (firstVisibleItem == totalItemCount - visibleItemCount && !loading && items.size() < totalCount) {
                // The page is incremented before the request; requestList captures it, and a
                // failed reply steps it back.
                params.page++;
                requestList();
            }
        }
    }

    @Override
    protected Theme createTheme(int i) {
        return null;
    }
}
