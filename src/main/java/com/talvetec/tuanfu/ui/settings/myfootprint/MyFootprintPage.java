/*
 * Shows the user's footprints grouped by date, loaded page by page from
 * App.webConfig.getBuyFootprint with the params sent as JSON. On success, addFootprints groups the
 * flat result by date and sorts the groups. It then replaces entities on page 1, or appends on
 * later pages, merging the boundary group when a new page continues the last date. isEnd and the
 * footer state decide whether scrolling requests more, and failures step params.page back through
 * restorePagingAfterFailure. An empty first page shows an empty-state message and a link to
 * purchases.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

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
import com.talvetec.tuanfu.data.response.footprintresp.FootPrint;
import com.talvetec.tuanfu.data.response.footprintresp.FootPrintEntity;
import com.talvetec.tuanfu.data.response.footprintresp.FootPrintResp;
import com.talvetec.tuanfu.ui.general.Page;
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

public class MyFootprintPage extends Page {

    /**
     * Request parameters. Page 1 is treated as the first page here, and loadMoreListener and
     * restorePagingAfterFailure move it up and down.
     */
    private FootprintParams params;
    private int offset = 0;
    private FootprintAdapter adapter = null;
    private List<FootPrint> prints = new ArrayList<>();
    /**
     * Set when a page returns fewer than 20 prints. After that, reaching the bottom shows the end
     * footer instead of loading.
     */
    private boolean isEnd = false;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Date groups shown by FootprintAdapter and shared with it by reference, so every change is
     * made in place and followed by notifyDataSetChanged.
     */
    private List<FootPrintEntity> entities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setTitle("我的足迹");

        params = new FootprintParams(context);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FootprintAdapter(R.layout.adapter_footprint, entities);
        recycler.setAdapter(adapter);
        RecyclerViewUtils.setFooterView(recycler, new LoadingFooter(AppContextHolder.getContext(), true));
        recycler.addOnScrollListener(loadMoreListener);
        loadFootprints();
    }

    private void loadFootprints() {

        App.webConfig.getBuyFootprint(new Gson().toJson(params)).enqueue(new Callback<FootPrintResp>() {
            @Override
            public void onResponse(Call<FootPrintResp> call, Response<FootPrintResp> response) {

                if (response.body() == null) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    // A missing body is handled like a failure, so the page counter and footer are
                    // restored.
                    restorePagingAfterFailure();
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // A null result counts as an empty page, which sets isEnd and, on page 1,
                    // shows the empty state.
                    if (response.body().getResult() == null) {
                        addFootprints(new ArrayList<FootPrint>());
                    } else {
                        addFootprints(response.body().getResult());
                    }
                    return;
                }
                // An error status shows the server message and logs the user out. Other statuses
                // restore the paging state.
                if (status == AppConstants.STATUS_ERROR) {
                    Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    GlobalState.logout(AppContextHolder.getContext());
                    return;
                }
                restorePagingAfterFailure();
            }

            @Override
            public void onFailure(Call<FootPrintResp> call, Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(AppContextHolder.getContext(), "User/buy_footprint", t.getMessage());
                restorePagingAfterFailure();
            }
        });

    }

    /**
     * Undoes the page++ from loadMoreListener so the same page is asked for again, never going
     * below 1. It also resets the footer to Normal so scrolling can retry.
     */
    private void restorePagingAfterFailure() {
        if (params.page > 1) {
            params.page--;
        }
        LoadingFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
    }

    private void addFootprints(List<FootPrint> list) {
        try {
            //分组
            Map<String, List<FootPrint>> groups = new HashMap<>();
            //new一个集合分组
            for (FootPrint footPrint : list) {
                // Groups by the exact date string. For example, prints dated A, B, A give two
                // groups: A with two prints and B with one, in arrival order within each group.
                List<FootPrint> groupList = groups.get(footPrint.getDate());
                if (groupList == null) {
                    groupList = new ArrayList<>();
                    groupList.add(footPrint);
                    groups.put(footPrint.getDate(), groupList);
                } else {
                    groupList.add(footPrint);
                }
            }

            // A HashMap keeps no order, so the groups are sorted below by the reverse of
            // FootPrintEntity's natural ordering. Each group is built with its first print's time.
            List<List<FootPrint>> footPrints = new ArrayList<>(groups.values());
            List<FootPrintEntity> demoList = new ArrayList<>();

            for (int i = 0; i < footPrints.size(); i++) {
                demoList.add(new FootPrintEntity(footPrints.get(i), footPrints.get(i).get(0).getTime()));
            }

            //降序排列
            Collections.sort(demoList, Collections.<FootPrintEntity>reverseOrder());

            // Page 1 replaces everything. A later page is appended, except that when its first
            // group has the same date as the last group shown, the two are merged so one date is
            // not split across pages.
            if (params.page == 1) {
                entities.clear();
                entities.addAll(demoList);
            } else {
                //若有日期一样的就放一起
                if (entities.get(entities.size() - 1).getList().get(0).getDate().equals(demoList.get(0).getList().get(0).getDate())) {
                    //先取原来的中的所有footprint
                    List<FootPrint> tmpList = entities.get(entities.size() - 1).getList();
                    tmpList.addAll(demoList.get(0).getList());

                    //处理好之后把所有的东西放入新类
                    FootPrintEntity differentTime = new FootPrintEntity(tmpList, demoList.get(0).getDate());

                    //然后把老的跟新的集合对应
                    entities.remove(entities.size() - 1);
                    demoList.remove(0);
                    //把处理好的放进老的结合中
                    entities.add(differentTime);
                    entities.addAll(demoList);
                } else {
                    entities.addAll(demoList);
                }
            }

        } catch (Exception e) {
            // An exception here is only printed. For example, a later page with no prints makes
            // demoList.get(0) throw, and entities stay unchanged while the footer and isEnd below
            // still update.
            e.printStackTrace();
        }

        // The footer and isEnd use this page's raw print count, not the number of groups. Fewer
        // than 20 prints marks the last page.
        if (list.size() < 20) {
            LoadingFooterUtils.setFooterStateWithCount(recycler, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadingFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }

        adapter.notifyDataSetChanged();

        if (list.size() < 20) {
            isEnd = true;


            // The empty message and the purchase link show only when the first page came back with
            // no prints.
            findViewById(R.id.tv_no_data).setVisibility((params.page == 1 && list.size() == 0) ? View.VISIBLE : View.GONE);
            findViewById(R.id.tv_see_purchase).setVisibility((params.page == 1 && list.size() == 0) ? View.VISIBLE : View.GONE);
            findViewById(R.id.tv_see_purchase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemUtils.logEventWithName(AppContextHolder.getContext(), "FootPrint", "PurchaseList", "Click");
                    // Closes this page, then broadcasts the "topurchase" action.
                    finish();
                    MyFootprintPage.this.sendBroadcast(new Intent("topurchase"));
                }
            });
        } else {
            isEnd = false;
        }
    }

    /**
     * Called when the list is scrolled to its end. A footer in Loading blocks a second request.
     * Otherwise it advances params.page and loads, or shows the end footer once isEnd is set.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            LoadingFooter.LoadingState state = LoadingFooterUtils.getFooterState(recycler);
            if (state == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            } else {
                if (!isEnd) {
                    LoadingFooterUtils.updateFooterIfEnough(MyFootprintPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.Loading, null);
                    params.page++;
                    loadFootprints();
                } else {
                    LoadingFooterUtils.updateFooterIfEnough(MyFootprintPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.TheEnd, null);
                }
            }
        }

        @Override
        public void onScrollStateChanged(int newState) {

        }
    };
}
