/*
 * Shows, in a two-column grid, the products a coupon applies to, fetched one page at a time.
 * onCreate sets up the grid, a loading footer and a scroll listener, then requests page 1 for the
 * coupon id from the launching intent. loadProducts turns the shared param object into JSON and
 * sends it. On success showProducts replaces or appends rows; on any error restorePaging undoes a
 * next-page step. The scroll listener raises param.page and calls loadProducts(false) only while
 * fewer items are shown than totalCount and the footer does not mark a request as in flight.
 */
package com.talvetec.tuanfu.ui.trade;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderSpanSizeLookup;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CouponToParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.couponproductresp.CouponProductResp;
import com.talvetec.tuanfu.data.response.couponproductresp.Datum;
import com.talvetec.tuanfu.ui.adapter.CouponProductAdapter;
import com.talvetec.tuanfu.ui.adapter.MarginNewNonHeaderDecoration;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponProductPage extends Page {

    public static final String freshManKey = "is_fresh_man";
    /**
     * Server-reported total number of products, which the scroll listener uses to decide whether
     * another page exists; it stays 0 until the first successful response arrives.
     */
    int totalCount;
    @BindView(R.id.store_list)
    RecyclerView productView;
    CouponProductAdapter adapter;
    /**
     * Backing list shared with the adapter: showProducts changes it in place and then notifies the
     * wrapper adapter, so it must not be swapped for a new list.
     */
    List<Datum> products = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Request body reused for every page. The scroll listener advances page and restorePaging
     * steps it back, so page names the page being asked for.
     */
    CouponToParam param = new CouponToParam();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_product_page);
        ButterKnife.bind(this);
        setTitle("指定产品");
        productView.addItemDecoration(new MarginNewNonHeaderDecoration(this));
        productView.setHasFixedSize(true);
        adapter=new CouponProductAdapter(products,this);
        // The product adapter is wrapped so a footer row can follow the items, and the
        // RecyclerView is given the wrapper.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        productView.setAdapter(wrapperAdapter);
        layoutManager = new GridLayoutManager(this,2);
        // The span lookup is given the wrapper adapter and the grid's span count of 2, so it can
        // size rows against the two-column grid.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderFooterAdapter) productView.getAdapter(),layoutManager.getSpanCount()));
        productView.setLayoutManager(layoutManager);
        LoadingFooter vFooter = new LoadingFooter(this);
        RecyclerViewUtils.setFooterView(productView, vFooter);
        productView.addOnScrollListener(scrollListener);

        // Reads the same "coupon_id_key" extra that CouponToStorePage names in couponIdKey; a
        // missing extra gives coupon id 0.
        int couponId=getIntent().getIntExtra("coupon_id_key",0);
        param.coupon_id=couponId;
        param.page=1;
        loadProducts(true);
    }

    /**
     * requestId is true only for the first load from onCreate. It shows the blocking loading
     * dialog and is passed to restorePaging, which uses it to tell the first page from a
     * scroll-triggered one.
     */
    public void loadProducts(final boolean requestId) {
        if(requestId)
            LoadingDialog.showDialog(context, getResources().getString(R.string.loading));

        String json = new Gson().toJson(param);

        App.webConfig.getCouponProductList(json).enqueue(new Callback<CouponProductResp>() {
            @Override
            public void onResponse(Call<CouponProductResp> call, Response<CouponProductResp> response) {
                // The dialog is dismissed first in every outcome, including scroll loads where
                // none was shown.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    restorePaging(requestId);
                    return;
                }

                int status = response.body().getStatus();

                if (status == AppConstants.STATUS_OK) {
                    List<Datum> datums = response.body().getResult().getData();

                    // the total count is taken on the first page, or again when a page comes back empty
                    if (param.page == 1 || (datums != null && datums.size() <= 0)) {
                        totalCount = response.body().getResult().getCount();
                    }
                    // A null data list becomes an empty list. On page 1 this clears and hides the
                    // grid; on later pages nothing is appended.
                    showProducts(datums != null ? datums : new ArrayList<Datum>());
                } else {
                    showToastText(response.body().getMsg());
                    restorePaging(requestId);
                    // A STATUS_ERROR reply also logs the user out after its message is shown;
                    // other non-OK statuses only show the message.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponProductResp> call, Throwable t) {
                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
                // The error report is built with an endpoint label and the failure's stack trace
                // and is not kept afterwards.
                new UploadErrRequest(context, "Product/search_product_list",
                        ThrowableUtil.getStackTrace(t));
                restorePaging(requestId);
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // While the footer says Loading, a page request is in flight, and returning here
            // avoids asking for the same page twice. showProducts puts the footer back to
            // Normal after a successful response, and restorePaging does so after a failed one.
            LoadingFooter.LoadingState loadingState = LoadingFooterUtils.getFooterState(productView);
            if (loadingState == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // Example: with totalCount 25 and 20 items shown, the next page is requested. Once the
            // adapter reports 25, the next scroll shows TheEnd and sends no request.
            if (adapter.getItemCount() < totalCount) {
                // loading more
                LoadingFooterUtils.updateFooterIfEnough(CouponProductPage.this, productView, param.pageSize, LoadingFooter.LoadingState.Loading, null);
                // The page is raised before the call because loadProducts reads param when it
                // runs; restorePaging lowers it again if the request fails.
                param.page++;
                loadProducts(false);

            } else {
                // the end
                LoadingFooterUtils.updateFooterIfEnough(CouponProductPage.this, productView, param.pageSize,
                        LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };
    /**
     * After a failed next-page request, steps the page back and releases the footer so the
     * page can be asked for again.
     */
    private void restorePaging(boolean firstLoad) {
        // firstLoad receives the requestId flag, so a failed first load keeps page at 1 and leaves
        // the footer as it is. Example: if page 3 fails, page drops to 2 and the next scroll
        // requests page 3 again.
        if (!firstLoad) {
            param.page--;
            LoadingFooterUtils.setFooterState(productView, LoadingFooter.LoadingState.Normal);
        }
    }

    private void showProducts(List<Datum> datums) {

        // Page 1 replaces the whole list and later pages append, so reloading from page 1 does not
        // duplicate rows.
        if (param.page == 1) {
            products.clear();
        }
        products.addAll(datums);

        LoadingFooterUtils.setFooterState(productView, LoadingFooter.LoadingState.Normal);
        // The RecyclerView is attached to the wrapper, so the wrapper is the adapter that must be
        // notified.
        wrapperAdapter.notifyDataSetChanged();
        // INVISIBLE hides an empty grid while keeping its space in the layout.
        if (adapter.getItemCount() > 0) {

            productView.setVisibility(View.VISIBLE);
        } else {
            productView.setVisibility(View.INVISIBLE);
        }
    }
}
