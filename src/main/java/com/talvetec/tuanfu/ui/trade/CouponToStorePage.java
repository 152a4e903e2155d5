/*
 * Lists, in a single vertical column, the shops where a coupon can be used, loaded one page at a
 * time. onCreate reads the coupon id from the couponIdKey extra, sets page 1 and calls
 * loadStores(true), which shows the loading dialog and posts param as JSON. Successful pages go to
 * showStores, which replaces or appends rows. Any error goes through restoreFooterAfterError. The
 * scroll listener requests the next page only while the footer is not Loading and fewer stores are
 * shown than totalCount.
 */
package com.talvetec.tuanfu.ui.trade;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CouponToParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.couponstoreresp.CouponStoreResp;
import com.talvetec.tuanfu.data.response.couponstoreresp.Datum;
import com.talvetec.tuanfu.ui.adapter.CouponStoreAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponToStorePage extends Page {
    /**
     * Intent extra key for the coupon id. Callers must put an int under it; a missing value loads
     * stores for coupon id 0.
     */
    public static final String couponIdKey = "coupon_id_key";
    @BindView(R.id.store_list)
    RecyclerView storeList;
    /**
     * Shared request body: the scroll listener raises page before each next-page request, and
     * restoreFooterAfterError lowers it after a failed one.
     */
    CouponToParam param = new CouponToParam();

    private List<Datum> stores=new ArrayList<>();
    CouponStoreAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Total shop count reported by the server, read on page 1 or on an empty page; it is 0 until
     * the first successful reply.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_to_store_page);
        ButterKnife.bind(this);
        setTitle("指定店铺");
        adapter = new CouponStoreAdapter(stores,this);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        storeList.setAdapter(wrapperAdapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeList.setLayoutManager(layoutManager);
        LoadingFooter vFooter = new LoadingFooter(this);
        RecyclerViewUtils.setFooterView(storeList, vFooter);
        storeList.addOnScrollListener(scrollListener);
        int couponId=getIntent().getIntExtra(couponIdKey,0);
        param.page=1;
        param.coupon_id=couponId;
        loadStores(true);
    }

    /**
     * bShowLoading only controls the blocking dialog used for the first load; how paging rolls
     * back after an error is decided from param.page instead.
     */
    public void loadStores(boolean bShowLoading) {
        if(bShowLoading)
            LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        String json = new Gson().toJson(param);

        App.webConfig.getCouponShopList(json).enqueue(new Callback<CouponStoreResp>() {
            @Override
            public void onResponse(Call<CouponStoreResp> call, Response<CouponStoreResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    restoreFooterAfterError();
                    return;
                }

                int status = response.body().getStatus();

                if (status == AppConstants.STATUS_OK) {
                    List<Datum> datums = response.body().getResult().getData();
                    // the total count is taken on the first page, or again when a page comes back empty
                    if (param.page == 1 || (datums != null && datums.size() <= 0)) {
                        totalCount = response.body().getResult().getCount();
                    }
                    // A null data list becomes an empty one, so on page 1 the list is cleared and
                    // hidden.
                    showStores(datums != null ? datums : new ArrayList<Datum>());
                } else {
                    showToastText(response.body().getMsg());
                    restoreFooterAfterError();
                    // STATUS_ERROR also logs the user out after its message is shown.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponStoreResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                LoadingDialog.dismissDialogSilently();
                restoreFooterAfterError();
                // The error report takes an endpoint label and the stack trace; the object is not
                // kept.
                new UploadErrRequest(context, "Shop/search_user_list",
                        ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    /**
     * Undoes a failed next-page step. Example: if page 3 fails, page drops to 2 and the footer
     * returns to Normal, so the next scroll requests page 3 again; a page-1 failure keeps page at
     * 1.
     */
    private void restoreFooterAfterError() {
        if (param.page > 1)
            param.page--;
        LoadingFooterUtils.setFooterState(storeList, LoadingFooter.LoadingState.Normal);
    }

    private void showStores(List<Datum> result) {
        // Page 1 replaces the list and later pages append to it, so reloading page 1 does not
        // duplicate shops.
        if (param.page == 1)
            stores.clear();
        stores.addAll(result);
        LoadingFooterUtils.setFooterState(storeList, LoadingFooter.LoadingState.Normal);
        wrapperAdapter.notifyDataSetChanged();

        if (adapter.getItemCount() > 0) {

            storeList.setVisibility(View.VISIBLE);
        } else {
            // GONE removes an empty list from the layout entirely.
            storeList.setVisibility(View.GONE);
        }
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // A Loading footer means a request is in flight, so a second one is not sent. The
            // footer returns to Normal once a response or failure arrives.
            LoadingFooter.LoadingState loadingState = LoadingFooterUtils.getFooterState(storeList);
            if (loadingState == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // Example: with totalCount 12 and 10 stores shown, another page is requested; once 12
            // are shown, the footer switches to TheEnd and no request is sent.
            if (adapter.getItemCount() < totalCount) {
                // loading more
                LoadingFooterUtils.updateFooterIfEnough(CouponToStorePage.this, storeList, param.pageSize, LoadingFooter.LoadingState.Loading, null);
                // The page is raised before loadStores because the request body is built from
                // param when loadStores runs.
                param.page++;
                loadStores(false);
            } else {
                // the end
                LoadingFooterUtils.updateFooterIfEnough(CouponToStorePage.this, storeList, param.pageSize,
                        LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };
}
