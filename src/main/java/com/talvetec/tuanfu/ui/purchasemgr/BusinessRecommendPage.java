/*
 * Lists purchase requests recommended to the seller in a two-column grid, with pull-to-refresh,
 * paging driven by scrolling, and per-row selection. loadPushList fetches one page at a time using
 * requestParams.page. appendPurchases merges the results into purchaseList, which the adapter was
 * built on, and sets the loading footer. A scroll listener asks for the next page while fewer rows
 * are shown than the total the server reported. restorePaging steps the page back after a failure.
 * Selecting a row reveals a mask, and tapping that mask reports the request as a mismatch and
 * removes the row once the server confirms.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.Theme;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridSpacingItemDecoration;
import com.talvetec.common.widget.SCRefreshHeader;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.Defaults;
import com.talvetec.tuanfu.data.params.BuyIdsParams;
import com.talvetec.tuanfu.data.params.GetSubcribePurchaseParams;
import com.talvetec.tuanfu.data.request.MarkStatusRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.pushlistresp.Datum;
import com.talvetec.tuanfu.data.response.pushlistresp.PushListResp;
import com.talvetec.tuanfu.ui.feedback.PurchaseRecommendFeedBackPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.PurchaseTabAdapter;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.AppState;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家推荐采购
 */

public class BusinessRecommendPage extends Page {


    @BindView(R.id.text_updata_count)
    TextView text_updata_count;
    @BindView(R.id.v_refresh)
    SmartRefreshLayout vRefresh;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * purchaseList is the list given to the adapter at creation. All click handlers index it by
     * the adapter position.
     */
    private PurchaseTabAdapter adapter = null;
    private List<Datum> purchaseList = null;
    private GetSubcribePurchaseParams requestParams = null;
    /**
     * Request id from the latest successful list response. Every row is stamped with it, and the
     * detail page receives it.
     */
    private String requestId = "";

    /**
     * Kept so that the spacing decoration is added only once.
     */
    private RecyclerView.ItemDecoration itemDecoration = null;

    /**
     * A tap on a selected row only deselects it. Otherwise the tap clears any selection and opens
     * the detail page, but only when delStatus is 1. The record is marked as viewed on the server
     * only the first time, while recordStatus is 0. Setting it to 1 locally prevents a repeat
     * request on later taps.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            // Positions past the data, such as a footer row, are ignored.
            if (position < purchaseList.size()) {
                if (BusinessRecommendPage.this.adapter.getData().get(position).isSelect()) {
                    BusinessRecommendPage.this.adapter.getData().get(position).setSelect(false);
                    BusinessRecommendPage.this.adapter.notifyItemChanged(position);
                } else {
                    BusinessRecommendPage.this.adapter.clearSelection();
                    if (purchaseList.get(position).getDelStatus() != 1) {
                        Toast.makeText(context, "该采购信息已删除", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // AppState.pageNo holds the total count from the last list response, and it is
                    // logged with the row position and bid.
                    SystemUtils.logBidEvent(context, "BusinessRecommend", "PurchaseDetail", "Click", position, purchaseList.get(position).getBid(), 1, AppState.pageNo);
                    Intent intent = new Intent(context, PurchaseDetailPage.class);
                    intent.putExtra("buy_id", purchaseList.get(position).getBid());
                    intent.putExtra("pic", purchaseList.get(position).getPic());
                    intent.putExtra("requestId", purchaseList.get(position).getRequestId());
                    intent.putExtra("scene", Defaults.SCENE_BUSINESS_RECOMMEND);
                    intent.putExtra("offer_source", 17);
                    startActivity(intent);
                    if (purchaseList.get(position).getRecordStatus() == 0) {
                        new MarkStatusRequest(context, purchaseList.get(position).getBid(), 1);
                        purchaseList.get(position).setRecordStatus(1);
                    }
                }
            }
        }
    };
    /**
     * A long press toggles the selection. It selects at most one row, because any other selected
     * row is cleared first.
     */
    private BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
            if (BusinessRecommendPage.this.adapter.getData().get(position).isSelect()) {
                BusinessRecommendPage.this.adapter.getData().get(position).setSelect(false);
                BusinessRecommendPage.this.adapter.notifyItemChanged(position);
            } else {
                BusinessRecommendPage.this.adapter.clearSelection();
                BusinessRecommendPage.this.adapter.getData().get(position).setSelect(true);
                BusinessRecommendPage.this.adapter.notifyItemChanged(position);
            }
            return false;
        }
    };
    /**
     * The mask shows on a selected row. Tapping it clears the selection and sends a delete
     * request, and the row is removed only once the server accepts it. The delete icon toggles
     * selection the same way a long press does.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
            switch (view.getId()) {
                case R.id.imgMask:
                    purchaseList.get(position).setSelect(false);
                    BusinessRecommendPage.this.adapter.notifyItemChanged(position);
                    deletePurchase(purchaseList.get(position).getBid(), position);
                    break;
                case R.id.img_del:
                    if (BusinessRecommendPage.this.adapter.getData().get(position).isSelect()) {
                        BusinessRecommendPage.this.adapter.getData().get(position).setSelect(false);
                        BusinessRecommendPage.this.adapter.notifyItemChanged(position);
                    } else {
                        BusinessRecommendPage.this.adapter.clearSelection();
                        BusinessRecommendPage.this.adapter.getData().get(position).setSelect(true);
                        BusinessRecommendPage.this.adapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
    };
    /**
     * The first check prevents a second request while a page is still loading. Paging continues
     * while the adapter holds fewer rows than the total from the server. Example: a total of 40
     * with 30 rows shown raises requestParams.page from 2 to 3 and fetches. At 40 rows shown, the
     * footer switches to TheEnd.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onScrollChanged(int scrollY) {
        }

        @Override
        public void loadMore(View view) {
            super.loadMore(view);
            if (LoadingFooterUtils.getFooterState(recyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            if (adapter.getItemCount() < AppState.pageNo) {
                // loading more
                LoadingFooterUtils.updateFooterIfEnough(BusinessRecommendPage.this, recyclerView,
                        requestParams.pageSize, LoadingFooter.LoadingState.Loading, null);
                requestParams.page += 1;
                loadPushList(false);
            } else {
                //the end
                LoadingFooterUtils.updateFooterIfEnough(BusinessRecommendPage.this, recyclerView,
                        requestParams.pageSize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_recommend);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    /**
     * Parameters and the list must exist before initRecycler, which passes purchaseList to the
     * adapter. The first load happens only when the user pulls to refresh.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        requestParams = new GetSubcribePurchaseParams(context);
        purchaseList = new ArrayList<>();
        initRefresh();
        initRecycler();
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // The toolbar's text action logs the click and then opens the feedback page.
        return new TextToolbarAction("反馈", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(context, "BusinessRecommend", "Feedback");
                startActivity(new Intent(context, PurchaseRecommendFeedBackPage.class));
            }
        });
    }

    private void initRefresh() {
        // The refresh layout's own load-more is turned off because paging comes from the
        // RecyclerView scroll listener.
        vRefresh.setEnableLoadmore(false);
        vRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts paging at page 1. appendPurchases then empties the current rows
                // before adding the new ones.
                requestParams.page = 1;
                loadPushList(false);
            }
        });
        SCRefreshHeader header = new SCRefreshHeader(context, 1);
        header.setOnPullingLisenter(new SCRefreshHeader.OnPullingListener() {
            @Override
            public void onPullStart() {

            }

            @Override
            public void onPullEnd() {

            }
        });
        vRefresh.setRefreshHeader(header);
        // Header height in pixels, not dp.
        vRefresh.setHeaderHeightPx(80);
    }


    private void initRecycler() {
        if (itemDecoration == null) {
            // The second argument is purchaseList.size(), which is 0 here because onInitData has
            // just created an empty list.
            itemDecoration = new GridSpacingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.product_detail_item_padding), purchaseList.size());
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new PurchaseTabAdapter(R.layout.purchase_recommend_item, purchaseList);
        adapter.openLoadAnimation(1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        adapter.setOnItemLongClickListener(itemLongClickListener);

        recyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * The ids are serialized twice: the list becomes a JSON string, and that string is serialized
     * again inside BuyIdsParams. For bid 42 the inner value is the string [42]. The row is found
     * again by its bid when the response arrives, since a refresh may have replaced the list.
     */
    private void deletePurchase(int bid, final int position) {
        // Only one id is sent, although the request format takes a list.
        List<Integer> idsList = new ArrayList<>();
        idsList.add(bid);
        String deleteJsons = new Gson().toJson(idsList);
        Call<BaseResponse> call = App.webConfig.reportPushMismatch(new Gson().toJson(new BuyIdsParams(deleteJsons)));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(null == response.body()){
                    Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The row is removed only on STATUS_OK. On STATUS_ERROR the user is also logged
                // out, while STATUS_PENDING only shows the server message.
                if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    for (int i = 0; i < purchaseList.size(); i++) {
                        if (purchaseList.get(i).getBid() == bid) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                } else if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    GlobalState.logout(context);
                } else if (response.body().getStatus() == AppConstants.STATUS_PENDING) {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network failure the error is only reported to the server. The row stays in
                // place and stays deselected.
                new UploadErrRequest(context, "Push/mismatch", ThrowableUtil.toErrorString(t));
            }
        });
    }

    /**
     * needShow adds a blocking loading dialog. Scroll and refresh loads pass false and rely on the
     * footer or the refresh header instead. Every exit path dismisses the dialog and ends the
     * refresh animation.
     */
    public void loadPushList(boolean needShow) {
        if (needShow) {
            LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        }
        if (requestParams == null) {
            requestParams = new GetSubcribePurchaseParams(context);
        }

        // type is forced to 0 on every call, whatever the parameters held before.
        requestParams.type = 0;
        Call<PushListResp> call = App.webConfig.getPushList(new Gson().toJson(requestParams));
        call.enqueue(new Callback<PushListResp>() {
            @Override
            public void onResponse(Call<PushListResp> call, Response<PushListResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (vRefresh != null) {
                    vRefresh.finishRefresh();
                }
                if(null == response.body()){
                    Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    // Each failure path undoes the page increment made by loadMore, so the same
                    // page is asked for again.
                    restorePaging();
                    return;
                }
                if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    requestId = response.body().getResult().getRequestId();
                    // The total row count is kept in AppState.pageNo, and loadMore compares the
                    // adapter's item count against it.
                    AppState.pageNo = response.body().getResult().getTotal();
                    List<Datum> data = response.body().getResult().getData();
                    if (data == null) {
                        return;
                    }
                    if (data != null && data.size() > 0) {
                        appendPurchases(data);
                    }
                    // Every row, including those from earlier pages, is stamped with the newest
                    // request id.
                    for (int i = 0; i < purchaseList.size(); i++) {
                       purchaseList.get(i).setRequestId(requestId);
                    }
                    // With no rows, the empty-state view replaces the list.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        findViewById(R.id.ll_no_data).setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // After a first-page load, the refresh-count text is hidden one second later.
                    // take(1) limits the interval to a single tick, and each callback checks for
                    // null because the view binding may have been cleared by then.
                    if (requestParams.page == 1) {
                        //隐藏刷新条数
                        Observable.interval(1, TimeUnit.SECONDS)
                                .take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Long>() {
                                    @Override
                                    public void onNext(Long tick) {
                                        if (text_updata_count != null) {
                                            text_updata_count.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                        if (text_updata_count != null) {
                                            text_updata_count.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (text_updata_count != null) {
                                            text_updata_count.setVisibility(View.GONE);
                                        }
                                    }
                                });

                    }
                } else {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    restorePaging();
                    // STATUS_ERROR also logs the user out, after the message is shown.
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<PushListResp> call, Throwable t) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(context, "Push/get_push_list", ThrowableUtil.toErrorString(t));
                // Unlike onResponse, this path calls vRefresh without a null check.
                vRefresh.finishRefresh();
                restorePaging();
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /** A failed page load steps the page back and frees the footer, so scrolling asks again. */
    private void restorePaging() {
        LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        if (requestParams.page > 1) requestParams.page -= 1;
    }

    /**
     * A first page replaces the existing rows instead of adding to them. A batch of fewer than 15
     * marks the end: 12 rows set the footer to TheEnd, while 15 leave it Normal so scrolling can
     * fetch more.
     */
    private void appendPurchases(List<Datum> purchasesInfos) {
        if (requestParams.page == 1 && adapter != null && !CommonUtils.isListEmpty(adapter.getData())) {
            adapter.getData().clear();
        }
        if (purchaseList == null) {
            purchaseList = new ArrayList<>();
        }
        purchaseList.addAll(purchasesInfos);
        if (purchasesInfos.size() < 15) {
            LoadingFooterUtils.setFooterStateWithCount(recyclerView, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Theme createTheme(int type) {
        return null;
    }
}
