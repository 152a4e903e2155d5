/*
 * Shows the current shop's fans as a paged list that grows as the user scrolls. onInitData wires a
 * RecyclerView to an adapter that shares the fans list, adds a loading footer and a scroll
 * listener, and requests the first page. loadFans requests each page by sending listParams as
 * JSON. A usable reply goes to appendFans, which merges the batch, sets the footer and the end
 * flag, and toggles the empty label; a failed or rejected reply goes to restorePageAfterFailure,
 * which rolls the page number back. The scroll listener bumps the page before each request, and
 * the footer's Loading state stops a second request from starting while one is pending.
 */
package com.talvetec.tuanfu.ui.settings;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetec.circle.util.AppContextHolder;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.FansListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.fanslist.FansListResp;
import com.talvetec.tuanfu.data.response.fanslist.FanslistEntity;
import com.talvetec.tuanfu.ui.adapter.FansListAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的店铺粉丝
 */
public class MyStoreFansPage extends Page {
    /**
     * Filled by the generated binding when ButterKnife.bind runs, so these fields must not be
     * private and can only be used after that call.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    private FansListAdapter adapter = null;
    private FansListParams listParams;
    /**
     * Set by appendFans when a batch has fewer than 20 items, and read by the scroll listener to
     * choose between requesting another page and showing the end footer.
     */
    private boolean hasReachedEnd = false;
    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll and never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<FanslistEntity> fans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_fans);
        // Binding has to happen before onInitData, which uses recycler right away.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("店铺粉丝");
        listParams = new FansListParams(context);

        recycler.setLayoutManager(new LinearLayoutManager(context));

        adapter = new FansListAdapter(R.layout.adapter_fans_list, fans);
        recycler.setAdapter(adapter);

        // footer
        RecyclerViewUtils.setFooterView(recycler, new LoadingFooter(AppContextHolder.getContext(), true));

        recycler.addOnScrollListener(scrollListener);

        adapter.setOnItemClickListener(itemClickListener);

        // Requests whatever page listParams starts on; every later page is requested only by the
        // scroll listener.
        loadFans();

    }

    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SystemUtils.logEventWithName(context, "ShopFans", "DetailInfo", "Click");
            Intent intent;
            intent = new Intent(context, UserInfoPage.class);
            // position indexes fans directly, which holds because the adapter renders that same
            // list.
            intent.putExtra("uid", fans.get(position).getUid());
            startActivity(intent);
        }
    };

    private void loadFans() {
        // The params are serialized when the call is made, so the page number the scroll listener
        // just incremented is the one sent. Retrofit delivers these callbacks on the main thread,
        // which lets them touch views and the list.
        App.webConfig.getShopFansList(new Gson().toJson(listParams)).enqueue(new Callback<FansListResp>() {
            @Override
            public void onResponse(Call<FansListResp> call, Response<FansListResp> response) {
                // With no body there is nothing to append. A toast is shown, and the footer
                // state and page number are restored so the page can be requested again.
                if (response.body() == null) {
                    Toast.makeText(AppContextHolder.getContext(), com.talvetec.tuanfu.R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    restorePageAfterFailure();
                    return;
                }
                int status = response.body().getStatus();
                switch (status) {
                    case AppConstants.STATUS_OK:
                        // A success with no result is treated as an empty batch, which marks the
                        // end of the list and shows the empty label if nothing has been loaded.
                        if (response.body().getResult() == null) {
                            appendFans(new ArrayList<FanslistEntity>());
                        } else {
                            appendFans(response.body().getResult().getData());
                        }
                        break;
                    case AppConstants.STATUS_ERROR:
                        Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // This status also signs the user out after showing the server's message.
                        GlobalState.logout(AppContextHolder.getContext());
                        restorePageAfterFailure();
                        break;
                    default:
                        restorePageAfterFailure();
                        break;
                }
            }

            @Override
            public void onFailure(Call<FansListResp> call, Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // An error record is built from the endpoint path and the exception message.
                new UploadErrRequest(AppContextHolder.getContext(), "Shop/get_shop_fans_list", t.getMessage());
                restorePageAfterFailure();
            }
        });
    }

    private void restorePageAfterFailure() {
        // Undoes the increment made in onLoadNextPage so the same page is asked for again on the
        // next scroll: page 3 fails, page goes back to 2, the footer returns to Normal, and the
        // next scroll requests 3 again. The guard keeps page from dropping below zero.
        if (listParams.page > 0) {
            listParams.page--;
            LoadingFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // The Loading footer state doubles as an in-flight marker: while it is set, further
            // scroll events do not start another request.
            if(LoadingFooterUtils.getFooterState(recycler) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Holloway", "the state is Loading, just wait..");
                return;
            }

            if (!hasReachedEnd) {
                LoadingFooterUtils.updateFooterIfEnough(MyStoreFansPage.this, recycler, listParams.psize, LoadingFooter.LoadingState.Loading, null);
                // Incremented before loadFans so the serialized params carry the next page number.
                listParams.page++;
                loadFans();
            } else {
                //the end
                LoadingFooterUtils.updateFooterIfEnough(MyStoreFansPage.this, recycler, listParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }

        }

        @Override
        public void onScroll(int i) {

        }

    };

    private void appendFans(List<FanslistEntity> newFans) {
        try {
            // Page 1 replaces the list so a reload starts clean, and later pages append. If
            // newFans is null, addAll throws and the exception is caught here; the null checks
            // below then treat it as the last page.
            if (listParams.page == 1) {
                fans.clear();
                fans.addAll(newFans);
            } else {
                fans.addAll(newFans);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The page size is taken as 20. A batch of 20 keeps the footer Normal for more scrolling,
        // while a batch of 7 or 0 marks the end.
        if (newFans == null || newFans.size() < 20) {
            LoadingFooterUtils.setFooterStateWithCount(recycler, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadingFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }
        adapter.notifyDataSetChanged();
        if (newFans == null || newFans.size() < 20) {
            //说明是最后一页了
            hasReachedEnd = true;
        } else {
            hasReachedEnd = false;
        }
        // Judged on the whole accumulated list, so the label only appears when nothing at all has
        // been loaded.
        if (fans.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无店铺粉丝");
        } else {
            tvNoData.setVisibility(View.GONE);
        }
    }
}
