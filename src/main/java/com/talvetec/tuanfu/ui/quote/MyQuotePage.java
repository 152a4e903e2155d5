/*
 * Shows the user's own quotes as a paged list with three filter tabs and pull-to-refresh. Every
 * load goes through loadOffers with the shared params object. A tab click, a refresh or the
 * initial load resets params.page to 1, while scrolling to the end increments it. Each new load
 * cancels the call still in flight. A response for page 1 replaces the accumulated offers and
 * records the server total. A response for a later page is appended by showOffers. The loading
 * flag and total together keep onScroll from firing again during a fetch or after everything is
 * loaded.
 */
package com.talvetec.tuanfu.ui.quote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.MyQuoteListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getreceiveofferlistresp.Datum;
import com.talvetec.tuanfu.data.response.getreceiveofferlistresp.GetReceiveOfferListResp;
import com.talvetec.tuanfu.data.response.getreceiveofferlistresp.Result;
import com.talvetec.tuanfu.ui.adapter.QuoteOfferAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyQuotePage extends Page implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    /**
     * Set from every non-null response body, even when the status is not OK.
     */
    private Result result;
    /**
     * Accumulates items across pages and is the same list instance handed to the adapter.
     */
    private List<Datum> offers;
    private MyQuoteListParams params;
    /**
     * Updated only from page-1 responses and compared with offers.size() to decide whether more
     * pages exist.
     */
    private int total;
    /**
     * Set by onScroll before it requests another page and cleared by both callbacks, so one scroll
     * cannot start several page loads.
     */
    private boolean loading;
    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    private QuoteOfferAdapter adapter;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offertome_page);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setTitle("我的报价");
        total = 0;
        loading = false;
        offers = new ArrayList<>();
        params = new MyQuoteListParams(this);
        // These defaults match the first tab's filter in onClick, so the first load shows that
        // tab's data.
        params.page = 1;
        params.period = 0;
        params.status = 0;
        params.offerStatus = -1;

        findViewById(R.id.layout_looking_for).setOnClickListener(this);
        findViewById(R.id.layout_is_found).setOnClickListener(this);
        findViewById(R.id.layout_all).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lstEmpty);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes the response handler clear the old items instead of
                // appending.
                params.page = 1;
                loadOffers(params);
            }
        });
        loadOffers(params);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_looking_for:
                SystemUtils.logClickEvent(MyQuotePage.this, "MyOffer", "LookingFor");
                // Every tab resets page to 1 so its results replace the previous tab's list. The
                // tab highlight changes right away, before the response arrives.
                params.page = 1;
                params.period = 0;
                params.status = 0;
                params.offerStatus = -1;
                loadOffers(params);
                ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.layout_is_found:
                SystemUtils.logClickEvent(MyQuotePage.this, "MyOffer", "Found");
                params.page = 1;
                params.period = 0;
                // This tab filters with status 1 and offerStatus 3; the other tabs leave
                // offerStatus at -1.
                params.status = 1;
                params.offerStatus = 3;
                loadOffers(params);
                ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.layout_all:
                SystemUtils.logClickEvent(MyQuotePage.this, "MyOffer", "All");
                params.page = 1;
                params.period = 0;
                // Status -1 together with period 0 is also what showOffers checks to pick the
                // empty-list message for this tab.
                params.status = -1;
                params.offerStatus = -1;
                loadOffers(params);
                ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Holds the in-flight request so a newer load can cancel it, which keeps a late reply from an
     * old tab or page from being appended.
     */
    private Call<GetReceiveOfferListResp> call;
    private void loadOffers(MyQuoteListParams params) {
        LoadingDialog.showDialog(this,
                getResources().getString(R.string.loading));

        if (call != null) {
            call.cancel();
        }
        call = App.webConfig.getReceiveOfferList(new Gson().toJson(params));
        call.enqueue(new Callback<GetReceiveOfferListResp>() {

            @Override
            public void onFailure(Call<GetReceiveOfferListResp> call, Throwable t) {
                // A cancelled call returns early without touching page, loading or the dialog,
                // because the load that replaced it now owns that state.
                if (call.isCanceled()) {
                    return;
                }
                showToastRes(R.string.onFailure_hint);
                loading = false;
                // Undoes the increment made by onScroll so the next scroll retries the same page.
                // If loading page 3 fails, page drops to 2, and the next scroll asks for page 3
                // again.
                if (params.page > 1) params.page -= 1;
                new UploadErrRequest(MyQuotePage.this, "Offer/get_receive_offer_list", ThrowableUtil.stackTraceToString(t));
                LoadingDialog.dismissDialogSilently();
                refreshLayout.refreshComplete();
            }

            @Override
            public void onResponse(Call<GetReceiveOfferListResp> call, Response<GetReceiveOfferListResp> response) {
                // The UI state is reset before the body checks so that every early return still
                // stops the refresh spinner and the dialog.
                refreshLayout.refreshComplete();
                LoadingDialog.dismissDialogSilently();
                loading = false;
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    if (params.page > 1) params.page -= 1;
                    return;
                }
                int ret = response.body().getStatus();
                result = response.body().getResult();
                if (ret != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (params.page > 1) params.page -= 1;
                    if (ret == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyQuotePage.this);
                    }
                    return;
                }
                // Page 1 replaces the list, later pages append. With a total of 25 and 10 items
                // per page, pages 1, 2 and 3 bring offers to 10, 20 and 25, and then onScroll
                // stops requesting.
                if (MyQuotePage.this.params.page == 1) {
                    total = response.body().getResult().getTotal();
                    offers.clear();
                }
                showOffers(result.getData());
            }
        });
    }

    /**
     * The parameter shadows the field: each incoming item is appended to this.offers. The adapter
     * is created on first use and is given the same accumulated list afterwards.
     */
    private void showOffers(List<Datum> offers) {
        for (int i = 0; i < offers.size(); i++) {
            this.offers.add(offers.get(i));
        }

        if (adapter == null) {
            adapter = new QuoteOfferAdapter(this, this.offers);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(this.offers);
        }

        if (this.offers.size() > 0) {
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        } else {
            // The "All" filter gets its own empty-state text; every other filter shares the second
            // message.
            if (params.period == 0 && params.status == -1){
                ((TextView) findViewById(R.id.lblNoData)).setText("您还未给任何采购报过价！");
            }else{
                ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的报价信息！");
            }
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // While a page is being fetched, scroll events are ignored.
        if (loading)
            return;
        // load the next page once the list is scrolled to its end
        if (firstVisibleItem > 0 && visibleItemCount != 0
                && totalItemCount != 0 && firstVisibleItem == totalItemCount- visibleItemCount) {
            // Once the loaded item count reaches the server total, scrolling to the end does
            // nothing. For example, with 20 items and 8 visible, reaching first item 12 triggers a
            // load only if total is above 20.
            if (offers.size() < total) {
                loading = true;
                params.page++;
                loadOffers(params);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions past the loaded items are ignored, which also covers clicks before any data
        // has arrived.
        if (offers != null && offers.size() > position) {
            // The log records the position together with the current page number and total.
            SystemUtils.logPagedClickEvent(MyQuotePage.this, "MyOffer", "OfferDetail", position, params.page, total);
            Intent intent = new Intent(this, NewOfferDetailPage.class);
            // The detail page receives only the clicked offer's id under "offer_id".
            intent.putExtra("offer_id",offers.get(position).getOfferId());
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved, so a recreated page starts over from onInitData at page 1 with
        // the default filter.
        super.onSaveInstanceState(outState);
    }
}
