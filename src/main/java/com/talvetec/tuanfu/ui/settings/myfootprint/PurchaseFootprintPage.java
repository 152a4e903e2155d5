/*
 * Shows the user's browsing history as day groups, fetched page by page from the server.
 * onInitData wires the list, loading footer and scroll listener, then loadFootprints posts the
 * serialized params; each reply goes to mergeFootprints, which groups items by date, sorts the
 * groups and adds them to entities, joining a day split across two pages. A short page marks the
 * end and, when it is the first and empty, reveals the empty-state text and a link to the product
 * list. params.page is shared state: the scroll listener raises it before a request and
 * undoNextPageAttempt lowers it when that request fails.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.util.AppContextHolder;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.FootprintParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.purchasefootprintresp.FootPrint;
import com.talvetec.tuanfu.data.response.purchasefootprintresp.FootPrintEntity;
import com.talvetec.tuanfu.data.response.purchasefootprintresp.PurchaseFootPrintResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseFootprintPage extends Page {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Request state sent as JSON on every call; its page field selects the page, and a value of 1
     * makes mergeFootprints replace the list instead of appending.
     */
    private FootprintParams params;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_see_purchase)
    AppCompatTextView tvSeePurchase;

    private int pageOffset = 0;
    private PurchaseFootprintAdapter adapter = null;
    private List<FootPrint> footPrints = new ArrayList<>();
    /**
     * Set when the latest page held fewer than 20 items; the scroll listener then stops requesting
     * and only shows the end footer.
     */
    private boolean isEnd = false;

    /**
     * Day groups shown by the adapter; mergeFootprints changes this list in place and then
     * notifies the adapter.
     */
    private List<FootPrintEntity> entities = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_footprint);
        // Binding must come before onInitData, which uses the bound views right away.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);

    }

    @Override
    public void onInitData(final Bundle savedInstanceState) {
        super.onRefreshData();

        //设置Activity Title
        setPageTitle("我的浏览");

        tvNoData.setText("您还未浏览产品信息");
        tvSeePurchase.setText("团服市场");

        params = new FootprintParams(context);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PurchaseFootprintAdapter(R.layout.adapter_footprint, entities);
        recycler.setAdapter(adapter);

        LoadingFooter mLoadingFooter = new LoadingFooter(AppContextHolder.getContext(), true);
        // LoadingFooter对象
        RecyclerViewUtils.setFooterView(recycler, mLoadingFooter);

        // The listener field is set by the instance initializer, so it already exists when
        // onCreate reaches this call.
        recycler.addOnScrollListener(loadMoreListener);

        loadFootprints();
    }


    // 加载更多监听器
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // A request is still in flight, so a further scroll event must not raise the page a
            // second time.
            if (LoadingFooterUtils.getFooterState(recycler) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Minglan", "the state is Loading, just wait..");
                return;
            }

            if (!isEnd) {
                LoadingFooterUtils.updateFooterIfEnough(PurchaseFootprintPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.Loading, null);

                // Raised before the call is made; if the call fails, undoNextPageAttempt lowers it
                // back.
                params.page ++;

                loadFootprints();


            } else {

                // 已加载全部
                LoadingFooterUtils.updateFooterIfEnough(PurchaseFootprintPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }

        @Override
        public void onScrollStateChange(int scrollState) {

        }
    };

    private void loadFootprints() {
        App.webConfig.getProductFootprint(new Gson().toJson(params)).enqueue(new Callback<PurchaseFootPrintResp>() {
            @Override
            public void onResponse(Call<PurchaseFootPrintResp> call,
                                   Response<PurchaseFootPrintResp> response) {

                // With no body, a toast is shown, the next-page attempt is undone and nothing is merged.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    undoNextPageAttempt();
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.SUCCESS) {

                    // A successful reply without a result counts as an empty page, which ends
                    // paging and, on page 1, shows the empty state.
                    if (response.body().getResult() == null)
                        mergeFootprints(new ArrayList<FootPrint>());
                    else
                        mergeFootprints(response.body().getResult().getList());
                } else if (status == AppConstants.LOGIN_EXPIRED) {
                    showToastText(response.body().getMsg());
                    // An expired login shows the server message and logs out; the footer and page
                    // number are left as they are.
                    GlobalState.logout(AppContextHolder.getContext());
                }
            }

            @Override
            public void onFailure(Call<PurchaseFootPrintResp> call,
                                  Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                undoNextPageAttempt();
                // Reports the failing endpoint and the throwable's message through an error upload
                // request.
                new UploadErrRequest(AppContextHolder.getContext(), "User/buy_footprint", t.getMessage());

            }
        });
    }

    /**
     * Steps the page back and clears the Loading footer so that scrolling can retry the page.
     */
    private void undoNextPageAttempt() {
        // Page 1 is never lowered, so a failed first load stays at page 1 with the footer
        // unchanged. Example: a failed request for page 3 sets page back to 2 and the footer to
        // Normal, so the next scroll asks for page 3 again.
        if (params.page > 1) {
            params.page--;
            LoadingFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }
    }

    private void mergeFootprints(List<FootPrint> thisFootprints) {
        try {

            // Groups this page's items by their date string; HashMap keeps no order, so the sort
            // below decides the order of the groups.
            Map<String, List<FootPrint>> map = new HashMap<>();

            for (FootPrint footPrint : thisFootprints) {

                List<FootPrint> list = map.get(footPrint.getDate());
                if (list == null) {
                    list = new ArrayList<>();
                    list.add(footPrint);
                    map.put(footPrint.getDate(), list);
                } else {
                    list.add(footPrint);
                }
            }

            List<List<FootPrint>> footprintLists = new ArrayList<>(map.values());
            List<FootPrintEntity> entityList = new ArrayList<>();
            for (int i = 0; i < footprintLists.size(); i++) {
                entityList.add(new FootPrintEntity(footprintLists.get(i), footprintLists.get(i).get(0).getTime()));
            }

            // Sorts descending by FootPrintEntity's natural ordering, which it must provide for
            // Collections.reverseOrder; otherwise sorting throws and the catch below skips the
            // merge.
            Collections.sort(entityList, Collections.reverseOrder());

            if (params.page == 1) {
                entities.clear();
                entities.addAll(entityList);
            } else {
                // A day can straddle the page boundary: when the last shown group and the first
                // new group share a date, their items are joined into one group. Example: page 1
                // ends with 4 items on a date and page 2 starts with 3 more on it, giving one row
                // of 7 under a single header.
                if (entities.get(entities.size()-1).getList().get(0).getDate()
                        .equals(entityList.get(0).getList().get(0).getDate())) {

                    List<FootPrint> lists = entities.get(entities.size()-1).getList();
                    lists.addAll(entityList.get(0).getList());
                    FootPrintEntity entity = new FootPrintEntity(lists, entityList.get(0).getDate());
                    entities.remove(entities.size()-1);
                    entityList.remove(0);
                    entities.add(entity);
                    entities.addAll(entityList);
                } else {
                    entities.addAll(entityList);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fewer than 20 items is taken as the last page, so the footer shows TheEnd; otherwise it
        // returns to Normal, ready for the next scroll.
        if (thisFootprints.size() < 20) {
            LoadingFooterUtils.setFooterStateWithCount(recycler, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadingFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }

        adapter.notifyDataSetChanged();

        if (thisFootprints.size() < 20) {
            isEnd = true;

            // The empty-state text and link appear only when the first page came back with
            // nothing.
            tvNoData.setVisibility(params.page == 1 && thisFootprints.size() == 0 ?
                    View.VISIBLE : View.GONE);
            findViewById(R.id.tv_see_purchase).setVisibility(params.page == 1 && thisFootprints.size() == 0 ?
                    View.VISIBLE : View.GONE);
            // Tapping the link opens the product list without a keyword and closes this page.
            findViewById(R.id.tv_see_purchase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemUtils.logEventWithName(AppContextHolder.getContext(), "FootPrint", "ProductList", "Click");
                    Intent intent = new Intent(PurchaseFootprintPage.this, ProductListPage.class);
                    intent.putExtra("no_keyword", true);
                    startActivity(intent);

                    finish();
                }
            });

        } else {
            isEnd = false;
        }
    }
}
