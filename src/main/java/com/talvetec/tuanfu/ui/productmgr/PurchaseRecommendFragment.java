/*
 * Shows recommended purchase entries in a two-column grid and loads them page by page from a
 * push-list endpoint. Pull-to-refresh restarts at page one, and scrolling to the end asks for the
 * next page. loadData sends the shared params object as JSON, and its callback either adds the
 * results through appendData, clears the list when the first page is empty, or moves the page
 * counter back through resetLoadMore. A tap opens the detail screen and marks unread entries as
 * read. A long press or the delete icon toggles selection, and the mask view sends a mismatch
 * report and removes the entry once the server accepts it. initViews must run before any listener
 * fires, because it creates params, dataList and the adapter that all the handlers share.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.talvetec.tuanfu.ui.general.BaseFragment;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.AppState;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseRecommendFragment extends BaseFragment {

    /**
     * Built in initRecycler over dataList. The handlers read an item through adapter.getData() or
     * through dataList using the same position, so the two are expected to line up.
     */
    private PurchaseTabAdapter adapter = null;
    /**
     * The list of loaded items: appendData adds each page to it, a page-one refresh empties it,
     * and deleteItem searches it by bid.
     */
    private List<Datum> dataList = null;
    /**
     * The paging request sent as JSON on every load. Its page field goes up in loadMoreListener,
     * is set back to 1 on refresh, and goes down in resetLoadMore when a load fails.
     */
    private GetSubcribePurchaseParams params = null;

    /**
     * Taken from the most recent successful response and copied onto every item, so that a tap can
     * pass it to the detail screen.
     */
    private String requestId = "";

    /**
     * Looked up in initViews; the listeners below read these views and expect them to be set.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    FloatingActionButton fabButton;
    TextView updateCountText;

    /**
     * padding between two items in recycler view
     */
    private RecyclerView.ItemDecoration itemDecoration = null;

    /**
     * When the tapped item is selected, a tap only deselects it. Otherwise the selection is
     * cleared and the detail screen opens, unless the entry is marked as deleted.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // Stops positions past the end of the loaded data, such as a footer row, from indexing
            // dataList.
            if (position >= dataList.size()) {
                return;
            }

            if (((Datum) PurchaseRecommendFragment.this.adapter.getData().get(position)).isSelect()) {
                ((Datum) PurchaseRecommendFragment.this.adapter.getData().get(position)).setSelect(false);
                PurchaseRecommendFragment.this.adapter.notifyItemChanged(position);
            } else {
                PurchaseRecommendFragment.this.adapter.clearSelection();
                // Only delStatus 1 counts as present. For example, 0 or 2 both show the deleted
                // toast and open nothing.
                if (dataList.get(position).getDelStatus() != 1) {
                    Toast.makeText(getContext(), "该采购信息已删除", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Logs the tapped position together with AppState.pageNo, which loadData sets to
                // the server's total.
                SystemUtils.logBidEvent(getContext(), "BusinessRecommend", "PurchaseDetail", "Click", position, dataList.get(position).getBid(), 1, AppState.pageNo);

                Intent intent = new Intent(getContext(), PurchaseDetailPage.class);
                intent.putExtra("buy_id", dataList.get(position).getBid());
                intent.putExtra("pic", dataList.get(position).getPic());
                intent.putExtra("requestId", dataList.get(position).getRequestId());
                intent.putExtra("scene", Defaults.SCENE_RECOMMEND);
                startActivity(intent);
                //标记已读
                if (dataList.get(position).getRecordStatus() == 0) {
                    new MarkStatusRequest(getContext(), dataList.get(position).getBid(), 1);
                    dataList.get(position).setRecordStatus(1);
                }

            }
        }
    };
    /**
     * Toggles selection: a selected item is deselected, and any other item becomes the selected
     * one after the adapter's selection is cleared.
     */
    private OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            if (((Datum) PurchaseRecommendFragment.this.adapter.getData().get(position)).isSelect()) {
                ((Datum) PurchaseRecommendFragment.this.adapter.getData().get(position)).setSelect(false);
                PurchaseRecommendFragment.this.adapter.notifyItemChanged(position);
            } else {
                PurchaseRecommendFragment.this.adapter.clearSelection();
                ((Datum) PurchaseRecommendFragment.this.adapter.getData().get(position)).setSelect(true);
                PurchaseRecommendFragment.this.adapter.notifyItemChanged(position);

            }
            // Returns true, so the long press is consumed and no click follows on release.
            return true;
        }
    };
    /**
     * imgMask deselects the item and then asks the server to delete it. img_del toggles selection
     * in the same way as a long press.
     */
    private OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.imgMask:
                    dataList.get(position).setSelect(false);
                    PurchaseRecommendFragment.this.adapter.notifyItemChanged(position);

                    deleteItem(dataList.get(position).getBid(), position);
                    break;
                case R.id.img_del:
                    if (((Datum) PurchaseRecommendFragment.this.adapter.getData().get(position)).isSelect()) {
                        ((Datum) PurchaseRecommendFragment.this.adapter.getData().get(position)).setSelect(false);
                        PurchaseRecommendFragment.this.adapter.notifyItemChanged(position);
                    } else {
                        PurchaseRecommendFragment.this.adapter.clearSelection();
                        ((Datum) PurchaseRecommendFragment.this.adapter.getData().get(position)).setSelect(true);
                        PurchaseRecommendFragment.this.adapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
    };
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Ignores end-of-list events while a request is still in flight, so the same page is
            // not asked for twice.
            LoadingFooter.LoadingState state = LoadingFooterUtils.getFooterState(recyclerView);
            if (state == LoadingFooter.LoadingState.Loading) {
                Log.d("@Alex", "the state is Loading, just wait..");
                return;
            }

            // AppState.pageNo holds the total from the last response. With a total of 40, 30 items
            // shown leads to another page being loaded, while 40 shown changes the footer to
            // TheEnd.
            if (adapter.getItemCount() < AppState.pageNo) {
                // loading more
                LoadingFooterUtils.updateFooterIfEnough(getActivity(), recyclerView, params.pageSize,
                        LoadingFooter.LoadingState.Loading, null);

                // The page number goes up before the request; if the request fails, resetLoadMore
                // moves it back so the same page is tried again.
                params.page++;
                loadData(false);
            } else {
                // the end
                LoadingFooterUtils.updateFooterIfEnough(getActivity(), recyclerView, params.pageSize,
                        LoadingFooter.LoadingState.TheEnd, null);
            }
        }

        @Override
        public void onScrolledBy(int dy) {
            // The button appears only for downward scroll steps of more than 8 pixels; smaller
            // steps and upward scrolls hide it.
            if (dy > 8) {
                fabButton.setVisibility(View.VISIBLE);
            } else {
                fabButton.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void initViews() {

        recyclerView = (RecyclerView) findView(R.id.recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.v_refresh);
        fabButton = (FloatingActionButton) findView(R.id.fabButton);
        updateCountText = (TextView) findView(R.id.text_updata_count);

        // Created here so that the listeners and loadData have a request to change; loadData
        // creates it again only if it is null.
        params = new GetSubcribePurchaseParams(getContext());
        dataList = new ArrayList<>();

        initRefresh();
        initRecycler();
    }

    private void initRefresh() {
        // The layout's own load-more is switched off, because paging is done by loadMoreListener
        // on the RecyclerView.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh hides the top button and loads page 1 again; appendData then clears
                // the old items before adding the new ones.
                fabButton.setVisibility(View.INVISIBLE);

                params.page = 1;
                loadData(false);
            }
        });

        SCRefreshHeader header = new SCRefreshHeader(getContext(), 1);
        // Both pulling callbacks are empty; the header is set only for its look and height.
        header.setOnPullingLisenter(new SCRefreshHeader.OnPullingListener() {
            @Override
            public void onPulling() {
            }

            @Override
            public void onPullFinish() {
            }
        });
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(80f);
    }

    private void initRecycler() {
        fabButton.setOnClickListener(this::scrollToTop);
        // The guard keeps spacing from being added twice if this runs again. The second argument
        // is dataList.size(), which is 0 here because initViews has just created the list.
        if (itemDecoration == null) {
            itemDecoration = new GridSpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.product_detail_item_padding),
                    dataList.size());
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(true);
        // Two columns, matching the grid spacing decoration above.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new PurchaseTabAdapter(R.layout.purchase_recommend_item, dataList);
        adapter.openLoadAnimation(1);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * Sends a single id as a JSON array string inside BuyIdsParams. The item with that id is
     * removed only when the server returns STATUS_OK.
     */
    private void deleteItem(int bid, final int position) {
        // A bid of 42 becomes the string "[42]", which is wrapped in BuyIdsParams and serialized a
        // second time as the request body.
        List<Integer> deleteIds = new ArrayList<>();
        deleteIds.add(bid);
        String jsonStr = new Gson().toJson(deleteIds);
        App.webConfig.reportPushMismatch(new Gson().toJson(new BuyIdsParams(jsonStr))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();

                if (response == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Finds the row by bid instead of using the captured position, so the right
                    // entry is removed even if the list changed during the request.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getBid() == bid) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                } else {
                    // STATUS_ERROR shows the message and logs the user out, STATUS_PENDING only
                    // shows the message, and any other status gives no feedback.
                    if (status == AppConstants.STATUS_ERROR) {
                        Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        GlobalState.logout(getContext());
                    } else if (status == AppConstants.STATUS_PENDING) {
                        Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A failed call only uploads the error text; the item stays in the list and its
                // selection has already been cleared.
                new UploadErrRequest(getContext(), "Push/mismatch", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    /**
     * The type stored here is read from the arguments by loadData on every request.
     */
    public static PurchaseRecommendFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PurchaseRecommendFragment fragment = new PurchaseRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * showLoading only decides whether the blocking dialog appears; refresh and load-more both
     * pass false.
     */
    public void loadData(boolean showLoading) {
        if (showLoading) {
            LoadingDialog.showDialog(getContext(), getResources().getString(R.string.loading));
        }

        /************************拉信息********************/
        if (params == null) {
            params = new GetSubcribePurchaseParams(getContext());
        }
        // Set on every call, so that a params object created again still carries the fragment's
        // type.
        params.type = getArguments().getInt("type", 0);

        App.webConfig.getPushList(new Gson().toJson(params)).enqueue(new Callback<PushListResp>() {
            @Override
            public void onResponse(Call<PushListResp> call, Response<PushListResp> res) {
                // The dialog and the refresh spinner are closed first, so they end whatever the
                // response holds.
                LoadingDialog.dismissDialogSilently();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }


                PushListResp response = res.body();

                if (response == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    resetLoadMore();
                    return;
                }
                int status = response.getStatus();

                if (status == AppConstants.STATUS_OK) {
                    requestId = response.getResult().getRequestId();
                    // Stored in the global AppState so loadMoreListener can compare it with the
                    // item count when deciding on another page.
                    AppState.pageNo = response.getResult().getTotal();

                    List<Datum> data = response.getResult().getData();

                    // A null data field skips the whole update, including the empty-state views
                    // and the timer.
                    if (data != null) {

                        // An empty first page clears the list and an empty later page adds nothing,
                        // but the request id is still stamped onto the items shown.
                        if (data != null && data.size() > 0) {
                            appendData(data);
                        } else if (params.page == 1) {
                            dataList.clear();
                            if (adapter != null) adapter.notifyDataSetChanged();
                        } else {
                            resetLoadMore();
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setRequestId(requestId);
                        }

                        // Shows the no-data view instead of the grid when the adapter has no items
                        // after the update.
                        if (adapter != null && adapter.getItemCount() > 0) {
                            findView(R.id.ll_no_data).setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                        } else {
                            findView(R.id.ll_no_data).setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        // 1秒后隐藏更新提示
                        if (params.page == 1) {
                            final TextView view = updateCountText;
                            // interval with take(1) sends one tick after one second and then
                            // completes, on the main thread. onNext and onCompleted both hide the
                            // text.
                            rx.Observable.interval(1L, TimeUnit.SECONDS).take(1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                                @Override
                                public void onNext(Object value) {
                                    onTick((Long) value);
                                }

                                @Override
                                public void onCompleted() {


                                    if (updateCountText != null) {
                                        updateCountText.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (updateCountText != null) {
                                        updateCountText.setVisibility(View.GONE);
                                    }
                                }

                                public void onTick(Long tick) {
                                    if (updateCountText != null) {
                                        updateCountText.setVisibility(View.GONE);
                                    }
                                }
                            });

                        }

                    }
                } else {
                    // For any status other than OK, the message is shown and the page increment is
                    // undone. STATUS_ERROR also logs the user out.
                    Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                    resetLoadMore();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getContext());
                    }
                }
            }

            @Override
            public void onFailure(Call<PushListResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(getContext(), "Push/get_push_list", ThrowableUtil.getErrorMessage(t));
                resetLoadMore();

                refreshLayout.finishRefresh();
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Only a load-more page is rolled back. For example, a failed page 3 sets page to 2 and the
     * footer to Normal, so the next scroll asks for page 3 again, while a failed page 1 stays at
     * 1.
     */
    private void resetLoadMore() {
        if (params != null && params.page > 1) {
            params.page--;
            LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    /**
     * Attached to the top button in initRecycler; the id check makes other views passed in do
     * nothing.
     */
    public void scrollToTop(View view){
        if (view.getId() == R.id.fabButton) {

            SystemUtils.logEventWithName(getContext(), "ViewPurchase", "GoTop", "Click");

            fabButton.setVisibility(View.INVISIBLE);
            // Smooth scrolling to position 0 through the layout manager; the button is hidden
            // first, and the next downward scroll shows it again.
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    /**
     * The parameter hides the field of the same name, so the field is reached as this.dataList. On
     * page 1 the adapter's data is cleared before the new items are added.
     */
    private void appendData(List<Datum> dataList) {
        if (params.page == 1) {
            if (adapter != null && !CommonUtils.isListEmpty(adapter.getData())) {
                adapter.getData().clear();
            }
        }
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }

        this.dataList.addAll(dataList);
        // A page with fewer than 15 items is taken as the last one. For example, 12 items set the
        // footer to TheEnd, while 15 leave it at Normal for the next load.
        if (dataList.size() < 15) {

            LoadingFooterUtils.setFooterStateWithCount(recyclerView, LoadingFooter.LoadingState.TheEnd, 2);
        } else
            LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        if (adapter != null)
            adapter.notifyDataSetChanged();


    }

}
