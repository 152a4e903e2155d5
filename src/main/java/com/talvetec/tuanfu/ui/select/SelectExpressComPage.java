/*
 * Lets the user pick an express company from a paged server list and returns the pick to the
 * caller. The list has a courier tab (type 1) and a logistics tab (any other type). onRefreshData
 * reads the preselected name and type from the Intent and calls selectType, which resets paging
 * and calls loadCompanies. Scrolling to the bottom calls loadCompanies again for the next page.
 * The companies list, requestParams.page, totalCount and loadingMore are shared between these
 * paths and the network callbacks.
 */
package com.talvetec.tuanfu.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.orderresp.CancelOrderResp;
import com.talvetec.tuanfu.data.response.orderresp.NameCode;
import com.talvetec.tuanfu.ui.adapter.ExpressComAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectExpressComPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private ExpressComAdapter adapter;
    private List<NameCode> companies;
    private GridView companyGrid;
    private GetListParams requestParams;
    /**
     * Total item count reported with page 1; no further pages are requested once companies holds
     * this many.
     */
    private int totalCount;
    /**
     * Set while a next-page request is in flight, so repeated scroll events don't request more
     * pages.
     */
    private boolean loadingMore;
    private String selectedName = "";
    private int type = 1;

    /**
     * Latest list request, kept so that a newer request can cancel it.
     */
    private Call<CancelOrderResp> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_company_list_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setTitle("快递公司");
        companies = new ArrayList<>();
        // The grid uses the lstEmpty id, so the empty-state toggle after each load shows or hides
        // this grid.
        companyGrid = (GridView) findViewById(R.id.lstEmpty);
        companyGrid.setNumColumns(1);
        companyGrid.setOnItemClickListener(this);
        companyGrid.setOnScrollListener(this);

        // Name of the company chosen earlier, used after each load to mark the matching row. It is
        // null when the extra is absent, which the TextUtils.isEmpty check allows.
        selectedName = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 1);

        findViewById(R.id.layoutCourier).setOnClickListener(this);
        findViewById(R.id.layoutLogistics).setOnClickListener(this);

        requestParams = new GetListParams(this);

        selectType(type);
    }

    /**
     * Switching tabs restarts from page 1 and clears loadingMore, so the response replaces the
     * list instead of appending to it.
     */
    private void selectType(int type) {
        if (type == 1) {
            ((TextView) findViewById(R.id.textCourier)).setTextColor(getResources().getColor(R.color.colorPrimary));
            findViewById(R.id.viewCourier).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textLogistics)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.viewLogistics).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.textLogistics)).setTextColor(getResources().getColor(R.color.colorPrimary));
            findViewById(R.id.viewLogistics).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textCourier)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.viewCourier).setVisibility(View.GONE);
        }
        requestParams.page = 1;
        requestParams.type = type;
        loadingMore = false;
        loadCompanies();
    }

    private void loadCompanies() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Cancelling the previous call stops a stale response from an earlier tab or page from
        // landing in the list. Retrofit then calls its onFailure, where isCanceled makes it
        // return.
        if (call != null) {
            call.cancel();
        }
        call = App.webConfig.getOrderExpressList(new Gson().toJson(requestParams));
        call.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                LoadingDialog.dismissDialogSilently();
                loadingMore = false;
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // Only page 1 supplies the total and clears the old rows; later pages
                        // append. For example, with a total of 45 and pages of 20 rows, pages 2
                        // and 3 add rows until companies holds 45 and scrolling stops loading.
                        if (requestParams.page == 1) {
                            totalCount = Integer.valueOf(response.body().getResult().getTotal());
                            companies.clear();
                        }
                        List<NameCode> nameCodes = response.body().getResult().getData();
                        for (int i = 0; i < response.body().getResult().getData().size(); i++) {
                            companies.add(response.body().getResult().getData().get(i));
                        }
                        if (!TextUtils.isEmpty(selectedName)) {
                            // Marks only the first row whose name equals selectedName. The check
                            // reruns after every page, so a match that arrives on a later page is
                            // marked then.
                            for (int i = 0; i < companies.size(); i++) {
                                if (selectedName.equals(companies.get(i).getExName())) {
                                    companies.get(i).setSelect(true);
                                    break;
                                }
                            }
                        }
                        // Page 1 builds a new adapter; later pages notify it, so the grid keeps its scroll.
                        if (adapter == null || requestParams.page == 1) {
                            adapter = new ExpressComAdapter(SelectExpressComPage.this, companies);
                            companyGrid.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (companies.size() > 0) {
                            findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
                            findViewById(R.id.lblNoData).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.lstEmpty).setVisibility(View.GONE);
                            findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToastText(response.body().getMsg());
                        // On STATUS_ERROR the page calls GlobalState.logout after showing the
                        // server message.
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(SelectExpressComPage.this);
                        }
                    }
                } else {
                    showToastRes(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                // A cancelled call was replaced by a newer request, so no error is shown and the
                // paging state is left to the new call.
                if (call.isCanceled()) {
                    return;
                }
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SelectExpressComPage.this, "OrderInfo/get_express_list", ThrowableUtil.getThrowableMessage(t));
                LoadingDialog.dismissDialogSilently();
                loadingMore = false;
                // Undoes the increment made in onScroll, so the next scroll to the bottom retries
                // the same page.
                if (requestParams.page > 1) {
                    requestParams.page--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutCourier:
                selectType(1);
                break;
            case R.id.layoutLogistics:
                selectType(2);
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returns code, name and the current tab type with RESULT_OK, then closes. Positions
        // outside companies are ignored.
        if (i >= 0 && i < companies.size()) {
            Intent intent = new Intent();
            intent.putExtra("code", companies.get(i).getExCode());
            intent.putExtra("name", companies.get(i).getExName());
            intent.putExtra("type", requestParams.type);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the list is scrolled to the bottom
        if (!loadingMore) {
            // True when the last row is visible after some scrolling; firstVisibleItem > 0 leaves
            // out a list that fits on screen. For example, with 20 rows, 8 visible and the first
            // visible at 12, 12 == 20 - 8, so page 2 loads if companies.size() is below
            // totalCount.
            if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount) {
                if (companies.size() < totalCount) {
                    loadingMore = true;
                    requestParams.page++;
                    loadCompanies();
                }
            }
        }
    }
}
