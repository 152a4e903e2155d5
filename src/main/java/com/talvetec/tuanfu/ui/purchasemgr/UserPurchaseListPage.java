/*
 * Shows another user's purchase requests in a grid, fetched one page at a time from the getBuyMore
 * endpoint. onInitData resets the paging state and requests page 1. onScroll raises pageNumber and
 * requests the next page when the last row shows, guarded by the loading flag. The callback
 * appends each page's items to purchases through addPurchases, which builds the grid adapter once
 * and afterwards only refreshes it. After a failed or empty reply for a later page, pageNumber is
 * stepped back so the next scroll asks for the same page again.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetUserListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getuserpurchasemore.Datum;
import com.talvetec.tuanfu.data.response.getuserpurchasemore.GetUserPurchaseMoreResp;
import com.talvetec.tuanfu.ui.adapter.PurchaseGridAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPurchaseListPage extends Page implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {


    private GridView gridView;
    private List<Datum> purchases;
    private PurchaseGridAdapter adapter;
    /**
     * One-based page sent with each request; raised before a scroll load and lowered again if that
     * load fails.
     */
    private int pageNumber;
    /**
     * Total item count from the server, read only from the page-1 reply; paging stops once
     * purchases holds this many.
     */
    private int totalCount;
    /**
     * True from when onScroll starts a request until its callback runs, so scrolling cannot start
     * a second overlapping load; the page-1 load from onInitData leaves it false.
     */
    private boolean loading;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_purchase_list_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("他的找货");
        adapter = null;
        totalCount = 0;
        // A restored instance takes the id saved by onSaveInstanceState; a fresh start reads the
        // uid extra, which is 0 when absent.
        if(savedInstanceState != null){
            userId = savedInstanceState.getInt("uid");
        }else {
            userId = getIntent().getIntExtra("uid", 0);
        }
        pageNumber = 1;
        purchases = new ArrayList<>();

        gridView = (GridView) findViewById(R.id.lstEmpty);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        loading = false;
        loadPurchases();
    }

    private void loadPurchases(){
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<GetUserPurchaseMoreResp> call = App.webConfig.getBuyMore(new Gson().toJson(
                new GetUserListParams(this, userId, pageNumber)));
        call.enqueue(new Callback<GetUserPurchaseMoreResp>() {
            @Override
            public void onResponse(Call<GetUserPurchaseMoreResp> call, Response<GetUserPurchaseMoreResp> response) {
                LoadingDialog.dismissDialog();
                loading = false;
                if (response.body() == null) {
                    // Rolling back only pages after the first lets the next scroll retry the
                    // failed page, while page 1 stays at 1.
                    if (pageNumber > 1) pageNumber--;
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // Only the first page's total is kept; later pages reuse it as the paging
                        // limit.
                        if (pageNumber == 1){
                            totalCount = response.body().getResult().getTotal();
                        }
                        // A total of zero shows the no-data layout instead of the grid and appends
                        // nothing.
                        if (totalCount > 0) {
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                            addPurchases(response.body().getResult().getData());
                        } else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                        }
                    } else {
                        if (pageNumber > 1) pageNumber--;
                        showToastText(response.body().getMsg());
                        // Besides the message toast, a STATUS_ERROR reply logs the user out.
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(UserPurchaseListPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserPurchaseMoreResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The stack trace is reported under Buy/buy_more, then the page number is rolled
                // back as for a failed response.
                new UploadErrRequest(UserPurchaseListPage.this, "Buy/buy_more", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialog();
                if (pageNumber > 1) pageNumber--;
                loading = false;
            }
        });
    }

    private void addPurchases(List<Datum> datum) {
        // Items are appended to the running list; the adapter is created from that list on the
        // first page and on later pages is handed it again and told to redraw.
        purchases.addAll(datum);
        if (adapter == null) {
            adapter = new PurchaseGridAdapter(this, purchases);
            gridView.setAdapter(adapter);
        } else {
            adapter.setItems(purchases);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible. For example, with 20 items, 8 visible and the first
        // visible at 12, 12 == 20 - 8. It needs firstVisibleItem > 0, so a list that fits on one
        // screen never pages. It stops once every item up to totalCount is loaded.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount && purchases.size() < totalCount) {
            loading = true;
            pageNumber = pageNumber + 1;
            loadPurchases();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PurchaseDetailPage.class);
        // position indexes purchases directly, which matches the grid because the adapter is built
        // from that same list.
        SystemUtils.logBidEvent(this, "OthersPurchase", "PurchaseDetail", "Click", position, purchases.get(position).getBid(), pageNumber, totalCount);
        intent.putExtra("buy_id", purchases.get(position).getBid());
        intent.putExtra("type", purchases.get(position).getType());
        intent.putExtra("pic", purchases.get(position).getPic());
        intent.putExtra("from", 1);
        intent.putExtra("scene",7);
        intent.putExtra("offer_source", 8);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the user id is saved; the loaded items and paging state are rebuilt from page 1 by
        // onInitData.
        outState.putInt("uid", userId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
