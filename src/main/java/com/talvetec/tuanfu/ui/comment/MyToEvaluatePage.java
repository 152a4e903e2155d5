/*
 * Shows the current user's own reviews under a header with portrait, name, a button to orders
 * awaiting review and two tabs: all reviews (type 0) and reviews with pictures (type 1). Every
 * load goes through loadEvaluateList, which sends the shared listParams and, in its callback,
 * clears the list on a page-1 reply, refreshes the tab counts and appends rows. Tab clicks and
 * pull-to-refresh reset page to 1; onScroll raises it while the selected tab's total is not yet
 * reached. requestSeq lets only the newest request's reply touch state. A second copy of the tabs
 * outside the list is shown once the header's tab row scrolls above it, and both copies are
 * recoloured together.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.HeaderGridView;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.UserEntity;
import com.talvetec.tuanfu.data.params.GetEvaluateListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.evaluatelistresp.EvalList;
import com.talvetec.tuanfu.data.response.evaluatelistresp.EvaluateListResp;
import com.talvetec.tuanfu.ui.adapter.EvaluateListAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.order.OrderListBuyPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyToEvaluatePage extends Page implements AbsListView.OnScrollListener{
    private EvaluateListAdapter adapter;
    private List<EvalList> evalList;
    /**
     * Count passed in by the launching intent; the review button is enabled only when it is above
     * 0.
     */
    private int toEvaluateCount;

    /**
     * The header view is added as its first row, so the header tabs scroll with the content.
     */
    private HeaderGridView listView;
    private View headView;
    private PtrClassicFrameLayout refreshLayout;
    private GetEvaluateListParams listParams;
    /**
     * Set when onScroll requests the next page and cleared by whichever reply is applied.
     */
    private boolean loading;
    /**
     * Bumped on every list request. Only the reply to the latest request is applied.
     */
    private int requestSeq;
    /**
     * allCount and hasPicCount come only from page-1 replies and cap paging for their own tab.
     */
    private int allCount;
    private int hasPicCount;
    /**
     * Chooses which total onScroll compares against.
     */
    private int selectedTabId;
    /**
     * Set when a reply brings no rows and cleared by the next page-1 reply; while set, onScroll
     * requests no further pages.
     */
    private boolean noMore;

    private ImageView portraitImage;
    private TextView nameText;

    /**
     * Order counts from the launching intent, forwarded unchanged to OrderListBuyPage.
     */
    private int waitRefundCount;
    private int waitCount;
    private int sendGoodsCount;
    /**
     * Reused buffers for getLocationOnScreen, filled on every scroll change.
     */
    private int[] headLocation = new int[2];
    private int[] layoutLocation = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_to_evaluate_pg);
        // Setup looks up views of this layout, so it runs after setContentView.
        onInitData(savedInstanceState);

    }


    @Override
    public void onInitData(Bundle state) {
        super.onRefreshData();
        setPageTitle("\u6211\u7684\u8bc4\u4ef7");
        selectedTabId = R.id.layoutAllEvaluation;
        allCount = 0;
        hasPicCount = 0;
        loading = false;
        noMore = false;
        evalList = new ArrayList<EvalList>();
        adapter = new EvaluateListAdapter(this,evalList);
        listParams = new GetEvaluateListParams(this, 0);
        headView = LayoutInflater.from(this).inflate(R.layout.evaluate_head_pg,null);
        listView = (HeaderGridView) findViewById(R.id.lstEmpty);
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
        // Missing extras default to 0, which disables the review button below.
        toEvaluateCount = getIntent().getIntExtra("to_evaluate",0);
        waitRefundCount = getIntent().getIntExtra("wait_refund_count",0);
        waitCount = getIntent().getIntExtra("wait_count",0);
        sendGoodsCount = getIntent().getIntExtra("send_goods",0);
        portraitImage = (ImageView) headView.findViewById(R.id.imgPortrait);
        nameText = (TextView) headView.findViewById(R.id.textName);

        headView.findViewById(R.id.viewToEvaluate).setOnClickListener(this);
        headView.findViewById(R.id.layoutAllEvaluation).setOnClickListener(this);
        headView.findViewById(R.id.layoutImgEvaluation).setOnClickListener(this);
        findViewById(R.id.all_eva_top).setOnClickListener(this);
        findViewById(R.id.img_eva_top).setOnClickListener(this);

        listView.setOnScrollListener(this);
        // pin the tab bar at the top once the header's tabs scroll above it
        listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // Compares the screen y of the header's tab row with that of the pinned bar: once
                // the row is higher, it has scrolled under the bar, so the bar is shown; otherwise
                // the bar is hidden and only one copy of the tabs is visible.
                headView.findViewById(R.id.eva_top).getLocationOnScreen(headLocation);
                findViewById(R.id.layout_top).getLocationOnScreen(layoutLocation);
                if (headLocation[1] < layoutLocation[1]){
                    findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.layout_top).setVisibility(View.GONE);
                }

            }
        });

        // With no current user, the portrait and name keep their layout defaults.
        UserEntity userEntity = GlobalState.currentUser;
        if (userEntity!=null){
            ImageLoader.loadAllRounded(this, portraitImage, UrlUtil.parseUri(userEntity.getPortrait(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            nameText.setText(userEntity.getName());
        }
        // A count of 0 greys the button and disables it, so it does not receive clicks.
        if (toEvaluateCount>0){
            headView.findViewById(R.id.viewToEvaluate).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_frame_blue_1));
            ((TextView)headView.findViewById(R.id.viewToEvaluate)).setTextColor(getResources().getColor(R.color.colorPrimary));
            headView.findViewById(R.id.viewToEvaluate).setEnabled(true);
        }else{
            headView.findViewById(R.id.viewToEvaluate).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_frame_hit));
            ((TextView)headView.findViewById(R.id.viewToEvaluate)).setTextColor(getResources().getColor(R.color.hit));
            headView.findViewById(R.id.viewToEvaluate).setEnabled(false);
        }
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Keeps the current tab's type and starts from page 1, so the reply replaces the
                // list.
                listParams.page = 1;
                loadEvaluateList(false);
            }
        });
        // Initial load; every call in this class passes false, so no dialog is shown from here.
        loadEvaluateList(false);
    }

    @Override
    public void onClick(View v) {
        // The base page sees the click before the ids below are checked.
        super.onClick(v);
        switch (v.getId()){
            // Header tab and pinned tab share a case, and both copies are recoloured in the same
            // branch so they match.
            case R.id.all_eva_top:
            case R.id.layoutAllEvaluation:
                selectedTabId = R.id.layoutAllEvaluation;
                listParams.type = 0;
                listParams.page = 1;
                ((TextView)headView.findViewById(R.id.viewAllEvaluation)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView)headView.findViewById(R.id.viewImgEvaluation)).setTextColor(getResources().getColor(R.color.text_333333));
                headView.findViewById(R.id.viewAllBottom).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                headView.findViewById(R.id.viewImgBottom).setBackgroundColor(getResources().getColor(R.color.line));

                ((TextView)findViewById(R.id.view_eva_top)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView)findViewById(R.id.text_img_eva)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.view_bottom_top).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.img_bottom_top).setBackgroundColor(getResources().getColor(R.color.line));
                loadEvaluateList(false);
                break;
            case R.id.img_eva_top:
            case R.id.layoutImgEvaluation:
                selectedTabId = R.id.layoutImgEvaluation;
                listParams.type = 1;
                listParams.page = 1;
                ((TextView)headView.findViewById(R.id.viewImgEvaluation)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView)headView.findViewById(R.id.viewAllEvaluation)).setTextColor(getResources().getColor(R.color.text_333333));
                headView.findViewById(R.id.viewImgBottom).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                headView.findViewById(R.id.viewAllBottom).setBackgroundColor(getResources().getColor(R.color.line));

                ((TextView)findViewById(R.id.text_img_eva)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView)findViewById(R.id.view_eva_top)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.img_bottom_top).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.view_bottom_top).setBackgroundColor(getResources().getColor(R.color.line));
                loadEvaluateList(false);
                break;
            // Opens the buyer's order list with fixed extras plus the counts this page was
            // launched with.
            case R.id.viewToEvaluate:
                Intent intent = new Intent(MyToEvaluatePage.this, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 4);
                intent.putExtra("str", "\u60a8\u8fd8\u6ca1\u6709\u5f85\u8bc4\u4ef7\u7684\u8ba2\u5355\uff01");
                intent.putExtra("wait_count",waitCount);
                intent.putExtra("wait_refund_count",waitRefundCount);
                intent.putExtra("to_evaluate",toEvaluateCount);
                intent.putExtra("send_goods",sendGoodsCount);
                startActivity(intent);
                break;
        }
    }

    private void loadEvaluateList(boolean showLoading){
        if (showLoading){
            LoadingDialog.showDialog(this,getResources().getString(R.string.loading));
        }
        // Each request takes a new number; a tab switch or refresh made before an older reply
        // arrives makes that reply stale.
        final int seq = ++requestSeq;
        App.webConfig.getEvaluationList(new Gson().toJson(listParams))
                .enqueue(new Callback<EvaluateListResp>() {
                    @Override
                    public void onResponse(Call<EvaluateListResp> call, Response<EvaluateListResp> response) {
                        // A stale reply is dropped whole, leaving the dialog, the loading flag and
                        // the refresh indicator to the newest request's callback.
                        if (seq != requestSeq) {
                            return;
                        }
                        LoadingDialog.dismissDialogSilently();
                        loading = false;
                        // Called on every applied reply, including loads not started by a pull.
                        refreshLayout.refreshComplete();
                        if(response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            // Rolls back the page++ from onScroll, so the next scroll asks for the
                            // same page again.
                            if (listParams.page > 1) listParams.page--;
                        } else {
                            int status = response.body().getStatus();
                            if(status == AppConstants.STATUS_OK) {
                                // Counts and tab labels are refreshed only from page-1 replies;
                                // later pages leave them as they are.
                                if (listParams.page==1){
                                    noMore = false;
                                    allCount = response.body().getResult().getData().getCount();
                                    hasPicCount = response.body().getResult().getData().getHasPicCount();
                                    ((TextView)headView.findViewById(R.id.viewAllEvaluation)).setText("\u5168\u90e8\u8bc4\u4ef7("+allCount+")");
                                    ((TextView)headView.findViewById(R.id.viewImgEvaluation)).setText("\u6709\u56fe\u8bc4\u4ef7("+hasPicCount+")");
                                    ((TextView)findViewById(R.id.view_eva_top)).setText("\u5168\u90e8\u8bc4\u4ef7("+allCount+")");
                                    ((TextView)findViewById(R.id.text_img_eva)).setText("\u6709\u56fe\u8bc4\u4ef7("+hasPicCount+")");
                                    evalList.clear();
                                    // Tells the adapter the list is empty before the new rows are
                                    // appended.
                                    adapter.notifyDataSetChanged();
                                }
                                List<EvalList> list = response.body().getResult().getData().getEvalList();
                                // Null and empty lists both count as no rows: the note text
                                // depends on type, and noMore stops paging.
                                if (list != null && list.size()>0){
                                    appendEvalList(list);
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                }else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    if (listParams.type == 0) {
                                        ((TextView)findViewById(R.id.viewNote)).setText("\u6682\u65e0\u8bc4\u4ef7");
                                    }else {
                                        ((TextView)findViewById(R.id.viewNote)).setText("\u6682\u65e0\u6709\u56fe\u8bc4\u4ef7");
                                    }
                                    noMore = true;
                                }
                            } else {
                                showToastText(response.body().getMsg());
                                // Same rollback as for a null body, so a rejected page is retried
                                // on the next scroll.
                                if (listParams.page > 1) listParams.page--;
                                if (status == AppConstants.STATUS_ERROR) {
                                    GlobalState.logout(MyToEvaluatePage.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EvaluateListResp> call, Throwable t) {
                        if (seq != requestSeq) {
                            return;
                        }
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(MyToEvaluatePage.this,"OrderEvaluation/get_evaluation_list", ThrowableUtil.toMessage(t));
                        LoadingDialog.dismissDialogSilently();
                        loading = false;
                        refreshLayout.refreshComplete();
                        // Same rollback as in onResponse, so a failed page is retried.
                        if (listParams.page > 1) listParams.page--;
                    }
                });
    }

    /**
     * Appends in place to the list the adapter was built with and hands that same list back to it.
     */
    private void appendEvalList(List<EvalList> appendList){
        evalList.addAll(appendList);
        int k = evalList.size();
        adapter.setItems(evalList);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the end of the list is reached, limited by the selected tab's total
        if (selectedTabId == R.id.layoutAllEvaluation){
            if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
                // Last item visible, for example 30 items with 10 visible and a first visible
                // index of 20.
                if(firstVisibleItem == totalItemCount - visibleItemCount) {
                    // With allCount 25 and 20 loaded, the next page is fetched; an empty reply
                    // sets noMore and ends paging even if the count says more remain.
                    if(evalList.size() < allCount&&!noMore){
                        loading = true;
                        listParams.page++;
                        loadEvaluateList(false);
                    }
                }
            }
        }else {
            if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
                if(firstVisibleItem == totalItemCount - visibleItemCount) {
                    if(evalList.size() < hasPicCount && !noMore){
                        loading = true;
                        listParams.page++;
                        loadEvaluateList(false);
                    }
                }
            }
        }
    }
}
