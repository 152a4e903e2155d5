/*
 * Shows a paged two-column grid of purchase requests fetched from the server, with
 * pull-to-refresh, scroll-driven paging and a list header that reports how many shield tags are
 * set. loadPurchases sends searchParams as JSON, and its callback either resets or appends to
 * purchases, the list that the adapter and the spacing decoration both read. The callback also
 * records one serverId per loaded page and the latest requestId, and both are handed to the detail
 * page. Paging moves searchParams.page forward before each request, and restorePaging steps it
 * back when a request fails. Taps, long presses and child clicks toggle a per-item shield overlay,
 * open the detail page, or report an item as not matching and drop it. Shield tags are fetched,
 * picked in a dialog and posted back through separate calls.
 */
package com.talvetec.tuanfu.ui.producthomefragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.SharedPrefUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.SCRefreshHeader;
import com.talvetec.common.widget.SpacingItemDecoration;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.Defaults;
import com.talvetec.tuanfu.data.params.AddPurchaseSheildTagParams;
import com.talvetec.tuanfu.data.params.PurchaseMIsMatchParams;
import com.talvetec.tuanfu.data.params.SearchPurchaseParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getpurchasecategory.PurchaseCategoryEntity;
import com.talvetec.tuanfu.data.response.getsheildTagresp.GetShieldTagResp;
import com.talvetec.tuanfu.data.response.purchaselistresp.Datum;
import com.talvetec.tuanfu.data.response.purchaselistresp.GetPurchaseListResp;
import com.talvetec.tuanfu.ui.adapter.PurchaseAllAdapter;
import com.talvetec.tuanfu.ui.general.BaseFragment;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.HtmlTextUtils;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.widget.LayoutDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are looked up by id in initViews; only the fab click goes through the generated binding.
 */
public class AllPurchaseFragment extends BaseFragment {

    SmartRefreshLayout refreshLayout;
    TextView noDataLabel;
    RecyclerView recyclerView;
    FloatingActionButton fab;
    TextView updateCountView;

    /**
     * Backing list shared by the adapter and the spacing decoration; after initViews it is only
     * cleared and refilled in place, so both keep seeing the current items.
     */
    private List<Datum> purchases;
    private GridLayoutManager gridLayoutManager;
    private PurchaseAllAdapter adapter;
    private HeaderFooterAdapter headerFooterAdapter;
    private SearchPurchaseParams searchParams;
    /**
     * One serverId per loaded page, in page order; it is cleared along with the list on a reset,
     * so index n belongs to page n+1.
     */
    private List<String> serverIds;
    /**
     * requestId from the most recent successful list response, passed on to the detail page.
     */
    private String requestId;
    /**
     * Item total reported with the first page; the scroll listener stops requesting pages once the
     * adapter holds this many items.
     */
    private int total = 0;
    private static final String TAG = "AllPurchaseFragment";
    /**
     * Count label inside the list header; it is set in createHeaderView and updated by
     * loadShieldTags.
     */
    private AppCompatTextView shieldCountView = null;

    /**
     * The null check keeps initViews from adding a second decoration if it runs again while this
     * field is still set.
     */
    private RecyclerView.ItemDecoration itemDecoration = null;


    @Override
    public int getLayoutId() {
        return R.layout.all_purchase_fragment;
    }

    @Override
    public void initViews() {
        useEventBus();

        noDataLabel = (TextView) findView(R.id.lblNoData);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);

        refreshLayout = (SmartRefreshLayout) findView(R.id.v_refresh);
        fab = (FloatingActionButton) findView(R.id.fabButton);

        updateCountView = (TextView) findView(R.id.text_updata_count);

        // The refresh layout must be found before initRefresh, which skips all setup when it is
        // null.
        initRefresh();

        purchases = new ArrayList<>();
        serverIds = new ArrayList<>();
        searchParams = new SearchPurchaseParams(5, 1);
        if (itemDecoration == null) {
            itemDecoration = new SpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.product_detail_item_padding),
                    purchases);
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(true);

        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new PurchaseAllAdapter(R.layout.adapter_all_purchase, purchases);
        adapter.openLoadAnimation(1);
        // The header takes adapter position 0, which is why the listeners below notify position +
        // 1 for data index position.
        adapter.addHeaderView(createHeaderView());

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        // LoadingFooterUtils reads this footer and switches it between Normal, Loading and TheEnd
        // to gate paging.
        RecyclerViewUtils.setFooterView(recyclerView, new LoadingFooter(getContext(), true));
        recyclerView.addOnScrollListener(scrollListener);

        // Both requests start together: the list with a blocking loading dialog, and the shield
        // count for the header.
        loadPurchases(true);
        loadShieldTags(true);
    }

    /**
     * Called through the generated view binding, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.fabButton)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabButton:
                SystemUtils.logEventWithName(getContext(), "ViewPurchase", "GoTop", "Click");
                // The fab is hidden first; onScrolledToPosition shows it again once the list is
                // scrolled past position 8.
                fab.setVisibility(View.INVISIBLE);
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
                break;
        }
    }


    private View createHeaderView() {
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter adds it as its header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_all_purchase, (ViewGroup) recyclerView.getParent(), false);
        shieldCountView = headerView.findViewById(R.id.tv_shield_count);

        headerView.findViewById(R.id.ll_shield).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // countOnly false makes the callback open the tag dialog when any tags exist.
                loadShieldTags(false);
                SystemUtils.logEventWithName(getContext(), "AllPurchase", "ShieldList", "Click");
            }
        });

        return headerView;
    }

    private void initRefresh() {
        if (refreshLayout != null) {
            // Load-more from the refresh layout is off; further pages come from the
            // EndlessScrollListener and the list footer instead.
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    fab.setVisibility(View.INVISIBLE);
                    // A pull resets to the first page, so the callback clears the list, total and
                    // serverIds before adding results. No loading dialog is shown, since the
                    // refresh header already shows progress.
                    searchParams.page = 1;
                    loadPurchases(false);
                }
            });

            SCRefreshHeader refreshHeader = new SCRefreshHeader(getContext(), 1);
            refreshHeader.setOnPullingLisenter(new SCRefreshHeader.OnPullingListener() {
                @Override
                public void onPulling() {

                }

                @Override
                public void onReleased() {

                }
            });
            refreshLayout.setRefreshHeader(refreshHeader);

            refreshLayout.setHeaderHeight(80.0F);

        }
    }

    private void loadPurchases(boolean loading) {
        // loading is true for the first load and for scroll paging, and false for pull-to-refresh.
        if (loading) {
            LoadingDialog.showDialog(getContext(), getResources().getString(R.string.loading));
        }

        // The whole searchParams object, including the current page, is sent as one JSON string.
        String param = new Gson().toJson(searchParams);
        Call<GetPurchaseListResp> call = App.webConfig.searchBuyList(param);
        call.enqueue(new Callback<GetPurchaseListResp>() {
            @Override
            public void onResponse(Call<GetPurchaseListResp> call, Response<GetPurchaseListResp> response) {
                // The dialog and the refresh header are both closed before any result handling, so
                // neither stays up on an error response.
                LoadingDialog.dismissDialogSilently();
                refreshLayout.finishRefresh();
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    restorePaging();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {
                        List<Datum> datas = response.body().getResult().getData();

                        // A first page, or any page that comes back with an empty list, resets
                        // total, the items and serverIds, and shows the refresh message if the
                        // server sent one. A null data list on a later page does not take this
                        // branch.
                        if (searchParams.page == 1 || (datas != null && datas.size() <= 0)) {
                            total = response.body().getResult().getTotal();
                            purchases.clear();
                            adapter.notifyDataSetChanged();
                            serverIds.clear();

                            if (updateCountView != null) {
                                if (!TextUtils.isEmpty(response.body().getResult().getRefreshBuyMsg())) {
                                    updateCountView.setText(response.body().getResult().getRefreshBuyMsg());
                                    updateCountView.setVisibility(View.VISIBLE);
                                } else {
                                    updateCountView.setVisibility(View.GONE);
                                }
                            }

                            // hide the update hint after 3 seconds
                            Observable.interval(3L, TimeUnit.SECONDS)
                                    .take(1)
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Long>() {
                                        // take(1) on the 3-second interval gives one onNext
                                        // followed by onCompleted, both on the main thread; each
                                        // of the three callbacks hides the hint, so it also goes
                                        // if the timer errors.
                                        @Override
                                        public void onCompleted() {
                                            if (updateCountView != null)
                                                updateCountView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            if (updateCountView != null)
                                                updateCountView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            if (updateCountView != null)
                                                updateCountView.setVisibility(View.GONE);
                                        }
                                    });
                        }

                        // Added after any reset, so the first page's serverId lands at index 0;
                        // each successful response adds one entry, even when its list is empty.
                        serverIds.add(response.body().getResult().getServerId());
                        requestId = response.body().getResult().getRequestId();

                        // Only a non-empty list is appended; an empty one leaves the footer state
                        // as it was.
                        if (datas != null && datas.size() > 0) {
                            appendPurchases(datas);
                        }


                        if (noDataLabel != null && recyclerView != null) {
                            if (adapter != null && adapter.getItemCount() > 0) {
                                noDataLabel.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noDataLabel.setText(getResources().getString(R.string.nodata));
                                noDataLabel.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }


                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // A non-success status undoes the page step the same way a failed request
                        // does; an expired login also logs the user out.
                        restorePaging();
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            GlobalState.logout(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPurchaseListResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // The failure is reported with the endpoint label and the throwable's error info,
                // then the refresh header, dialog and page step are reset.
                new UploadErrRequest(getContext(), "Buy/search_buy_list", ThrowableUtil.toErrorInfo(t));
                refreshLayout.finishRefresh();
                LoadingDialog.dismissDialogSilently();
                restorePaging();
            }
        });
    }

    /** A failed page load steps the page back and frees the footer, so scrolling asks again. */
    private void restorePaging() {
        // Page never drops below 1, so a failed first page stays at 1. Example: scrolling moves
        // page from 2 to 3, the request fails, page returns to 2, and the next scroll asks for 3
        // again.
        if (searchParams.page > 1) {
            searchParams.page -= 1;
        }
        LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
    }

    private void appendPurchases(List<Datum> data) {
        // The callback already cleared the list for page 1; clearing here as well keeps this
        // method correct on its own for a first page.
        if (searchParams.page == 1) {
            purchases.clear();
        }

        purchases.addAll(data);

        // A page with fewer than 15 items is taken as the last one. Example: 15 items leave the
        // footer Normal so scrolling can fetch more, while 9 items set TheEnd.
        if (data.size() < 15) {
            LoadingFooterUtils.setFooterStateWithCount(recyclerView, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        }
        adapter.notifyDataSetChanged();
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // While a request is in flight the footer stays Loading, so extra scroll events are
            // ignored until appendPurchases or restorePaging sets another state.
            if (LoadingFooterUtils.getFooterState(recyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // More pages are requested only while the adapter holds fewer items than total.
            // Example: with total 40 and 30 shown, page goes up by one and a load starts; with 40
            // shown, the footer turns to TheEnd.
            if (adapter.getItemCount() < total) {
                LoadingFooterUtils.updateFooterIfEnough(getActivity(), recyclerView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);
                // The page moves forward before the request, so searchParams already names the
                // page being fetched; restorePaging undoes this on failure.
                searchParams.page += 1;
                loadPurchases(true);
            } else {
                LoadingFooterUtils.updateFooterIfEnough(getActivity(), recyclerView, searchParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }

        @Override
        public void onScrolledToPosition(int headerPosition) {
            // The go-to-top button appears only after the list is scrolled past position 8.
            if (headerPosition > 8) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // A tap on an item whose shield overlay is open only closes that overlay; the detail
            // page opens only when the overlay is closed.
            if (AllPurchaseFragment.this.adapter.getData().get(position).isClick()) {

                AllPurchaseFragment.this.adapter.getData().get(position).setClick(false);
                // Adapter positions are one ahead of data indexes because of the header.
                AllPurchaseFragment.this.adapter.notifyItemChanged(position + 1);

            } else {

                // Any overlay left open on another item is closed before leaving the list.
                AllPurchaseFragment.this.adapter.clearClicked();

                Intent intent = new Intent(getContext(), PurchaseDetailPage.class);
                intent.putExtra("buy_id", purchases.get(position).getBid());
                intent.putExtra("pic", purchases.get(position).getPic());
                intent.putExtra("requestId", requestId);
                intent.putExtra("offer_source", 1);
                intent.putExtra("scene", Defaults.VALUE_17);
                intent.putExtra("is_filter", 2);

                // The page an item came from picks its serverId. Example: if psize is 15, position
                // 32 gives 32 / 15 = 2, the serverId of the third page; an index outside serverIds
                // leaves that extra out.
                int queryId = position / searchParams.psize;
                if (queryId >= 0 && queryId < serverIds.size()) {
                    intent.putExtra("serverId", serverIds.get(queryId));
                }

                SystemUtils.logPageIndexEvent(getContext(), "ViewPurchase", "PurchaseDetail", "Click", searchParams.page, position, purchases.size());
                startActivity(intent);

                // has_read holds the bids already opened as a comma-separated string. A bid not
                // yet in it is appended with a trailing comma, and the tapped item's name is
                // greyed straight away; for example, "12," with bid 7 becomes "12,7,".
                String hasRead = SharedPrefUtil.get("has_read", "");
                if (!hasRead.contains(purchases.get(position).getBid() + "")) {
                    SharedPrefUtil.put("has_read", hasRead + purchases.get(position).getBid() + ",");
                    TextView t = view.findViewById(R.id.lblName);
                    t.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_light));
                }

            }


        }
    };

    private BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // A long press toggles this item's shield overlay after closing any other; returning
            // false leaves the long press unconsumed.
            if (AllPurchaseFragment.this.adapter.getData().get(position).isClick()) {

                AllPurchaseFragment.this.adapter.getData().get(position).setClick(false);
                AllPurchaseFragment.this.adapter.notifyItemChanged(position + 1);

            } else {
                AllPurchaseFragment.this.adapter.clearClicked();
                AllPurchaseFragment.this.adapter.getData().get(position).setClick(true);
                AllPurchaseFragment.this.adapter.notifyItemChanged(position + 1);
            }

            return false;
        }
    };


    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {

                // The shield icon toggles the same overlay as a long press.
                case R.id.iv_shield://屏蔽

                    if (AllPurchaseFragment.this.adapter.getData().get(position).isClick()) {

                        AllPurchaseFragment.this.adapter.getData().get(position).setClick(false);
                        AllPurchaseFragment.this.adapter.notifyItemChanged(position + 1);

                    } else {
                        AllPurchaseFragment.this.adapter.clearClicked();
                        AllPurchaseFragment.this.adapter.getData().get(position).setClick(true);
                        AllPurchaseFragment.this.adapter.notifyItemChanged(position + 1);
                    }
                    break;
                case R.id.tv_unmatch_mask://不匹配

                    // Refreshes the header count, reports the item as not matching, then removes
                    // it from the list without waiting for the server.
                    loadShieldTags(true);

                    // Must run before removeItem, because it reads the bid at this position while
                    // building its request; after removal, the position points at the next item.
                    checkPurchaseMatch(position);

                    AllPurchaseFragment.this.adapter.removeItem(position);

                    SystemUtils.logEventWithName(getContext(), "AllPurchase", "NotMatch", "Click");


                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Ids are gathered from tag taps and sent only when confirm is pressed; back dismisses without
     * sending. No dialog is shown for an empty tag list.
     */
    private void showShieldDialog(List<PurchaseCategoryEntity> data) {
        final List<Integer> selectedIds = new ArrayList<>();
        if (CommonUtils.isListEmpty(data)) {
            return;
        }
        final LayoutDialog dialog = new LayoutDialog(getContext(), R.layout.dialog_sheild_has_select);
        dialog.show();
        View rootView = dialog.getContentView();

        TagFlowLayout layout = rootView.findViewById(R.id.flow_layout);
        View cancel = rootView.findViewById(R.id.tv_back);
        View ok = rootView.findViewById(R.id.tv_confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();

                    addShieldTags(selectedIds);
                }


            }
        });

        final LayoutInflater inflater = LayoutInflater.from(getContext());


        // Each tag view carries its entity as the view tag, and the click listener reads it back
        // to get the tag id.
        layout.setAdapter(new com.zhy.view.flowlayout.TagAdapter(data) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {

                View view = inflater.inflate(R.layout.item_has_sheild, parent, false);
                AppCompatTextView textView = view.findViewById(R.id.tv_sheild);

                textView.setText(data.get(position).getTag_name());
                textView.setTag(data.get(position));
                return view;
            }
        });

        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // A tapped tag is removed from the layout and its id is added, so each tag can be
                // picked only once per dialog.
                flowLayout.removeView(view);
                AppCompatTextView wifiItemBinding = view.findViewById(R.id.tv_sheild);
                PurchaseCategoryEntity item = (PurchaseCategoryEntity) wifiItemBinding.getTag();

                selectedIds.add(item.getTag_id());

                Log.d(TAG, "onTagClick: d" + selectedIds.get(0));
                return false;
            }
        });

    }

    /**
     * Posts the chosen tag ids as shield tags; an empty selection sends nothing.
     */
    private void addShieldTags(List<Integer> tag_ids) {
        if (CommonUtils.isListEmpty(tag_ids)) {
            return;
        }
        LoadingDialog.showDialog(getContext(), getResources().getString(R.string.loading));

        AddPurchaseSheildTagParams params = new AddPurchaseSheildTagParams(getContext(), tag_ids);
        String param = new Gson().toJson(params);

        Call<BaseResponse> call = App.webConfig.setBuyShield(param);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {


                        showToast(response.body().getMsg());

                        // On success the list reloads through the pull-to-refresh path, which
                        // resets to page 1, and the header count is fetched again.
                        refreshLayout.autoRefresh();

                        loadShieldTags(true);


                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            GlobalState.logout(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A failure only uploads the error and closes the dialog; no toast is shown.
                new UploadErrRequest(getContext(), "Buy/shield", ThrowableUtil.toErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Reports the item at this data position as not matching. A successful reply needs no further
     * handling, because the caller has already removed the item from the list.
     */
    private void checkPurchaseMatch(int position) {

        LoadingDialog.showDialog(getContext(), getResources().getString(R.string.loading));

        PurchaseMIsMatchParams params = new PurchaseMIsMatchParams(getContext(), adapter.getData().get(position).getBid());
        String param = new Gson().toJson(params);

        Call<BaseResponse> call = App.webConfig.reportMismatchingBuy(param);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {

                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            GlobalState.logout(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new UploadErrRequest(getContext(), "Buy/is_release_purchase", ThrowableUtil.toErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });


    }


    /**
     * Posts tag ids to the category endpoint, using the same params type as addShieldTags; on
     * success only the header count is refreshed.
     */
    private void addCategory(List<Integer> tag_ids) {
        if (CommonUtils.isListEmpty(tag_ids)) {
            return;
        }
        LoadingDialog.showDialog(getContext(), getResources().getString(R.string.loading));

        AddPurchaseSheildTagParams params = new AddPurchaseSheildTagParams(getContext(), tag_ids);
        String param = new Gson().toJson(params);

        Call<BaseResponse> call = App.webConfig.addBuyCategory(param);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {


                        showToast(response.body().getMsg());

                        loadShieldTags(true);


                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            GlobalState.logout(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new UploadErrRequest(getContext(), "Buy/add_category", ThrowableUtil.toErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * Fetches the shield tags. With countOnly true the header count text is updated; with false the
     * tag dialog is opened. An empty list hides the count and never opens the dialog.
     */
    private void loadShieldTags(boolean countOnly) {
        // Every call shows the blocking dialog, including the count refresh after a mismatch
        // report.
        LoadingDialog.showDialog(getContext(), getResources().getString(R.string.loading));

        BaseRequest params = new BaseRequest();
        String param = new Gson().toJson(params);

        Call<GetShieldTagResp> call = App.webConfig.getBuyShield(param);
        call.enqueue(new Callback<GetShieldTagResp>() {
            @Override
            public void onResponse(Call<GetShieldTagResp> call, Response<GetShieldTagResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {


                        if (CommonUtils.isListEmpty(response.body().getResult().getTag_list())) {
                            // shieldCountView is set in createHeaderView, which runs from
                            // initViews before the first call here.
                            shieldCountView.setVisibility(View.GONE);

                            return;
                        } else {
                            if (countOnly) {
                                shieldCountView.setVisibility(View.VISIBLE);
                                // The count shown is the number of tags, formatted into a hint by
                                // HtmlTextUtils.
                                CharSequence text = HtmlTextUtils.getBlockedProductsHint(response.body().getResult().getTag_list().size());
                                shieldCountView.setText(text);
                            } else {
                                showShieldDialog(response.body().getResult().getTag_list());
                            }
                        }


                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            GlobalState.logout(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShieldTagResp> call, Throwable t) {
                new UploadErrRequest(getContext(), "Buy/shield", ThrowableUtil.toErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Plays the bottom_in animation on the given view; slideOut below plays bottom_out.
     */
    private void slideIn(View view) {
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        view.startAnimation(slideIn);
    }

    private void slideOut(View view) {
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        view.startAnimation(slideOut);
    }
}
