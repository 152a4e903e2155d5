/*
 * Shows the user's blacklist as a paged list loaded from App.webConfig.getBlacklist, sending the
 * params as JSON built by Gson. onInitData sets up the RecyclerView, the footer, the scroll
 * listener and the click handlers, then starts a load. onResume resets params.page to 0 and loads
 * again. Each successful response goes through addEntities, which replaces the list on page 0 and
 * appends on later pages. isEnd and the footer state decide whether scrolling asks for the next
 * page, and failures step the page back through resetLoadMore.
 */
package com.talvetec.tuanfu.ui.settings.balcklist;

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
import com.talvetec.tuanfu.data.params.BlackListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.blacklistresp.BlacklistEntity;
import com.talvetec.tuanfu.data.response.blacklistresp.BlacklistResp;
import com.talvetec.tuanfu.ui.adapter.BlackListAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.search.SearchPage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系人黑名单列表
 */

public class BlackListPage extends Page {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    /**
     * Request parameters sent as JSON. Page 0 is the first page here, and loadMoreListener,
     * onResume and resetLoadMore all change it.
     */
    private BlackListParams params;

    private BlackListAdapter adapter = null;
    /**
     * Set from the server's total count after each successful load. While it is true, reaching the
     * bottom shows the end footer instead of requesting another page.
     */
    private boolean isEnd = false;
    /**
     * Backing list shared with the adapter. It is changed in place, so each change must be
     * followed by adapter.notifyDataSetChanged.
     */
    private List<BlacklistEntity> entities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setTitle("黑名单");
        params = new BlackListParams(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BlackListAdapter(R.layout.adapter_blacklsit, entities);
        recycler.setAdapter(adapter);
        // The footer's Loading, Normal and TheEnd states are what loadMoreListener reads to decide
        // whether to request the next page.
        RecyclerViewUtils.setFooterView(recycler, new LoadingFooter(AppContextHolder.getContext(), true));
        recycler.addOnScrollListener(loadMoreListener);
        adapter.setOnItemClickListener(itemClickListener);
        loadBlacklist();

        findViewById(R.id.search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchPage.class);
                // The search page receives only the entries loaded so far, not pages that have not
                // been scrolled to yet.
                intent.putExtra("searchType", 6);
                intent.putExtra("contact_list", (Serializable) entities);
                startActivity(intent);
            }
        });
    }


    //获取黑名单列表
    private void loadBlacklist() {
        App.webConfig.getBlacklist(new Gson().toJson(params)).enqueue(new Callback<BlacklistResp>() {
            @Override
            public void onResponse(Call<BlacklistResp> call, Response<BlacklistResp> response) {
                if (response.body() == null) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();

                // On success the result list is merged, then isEnd compares the server total with
                // the entries held. With count 45, pages 0 and 1 of 20 entries give 45 > 40, so
                // isEnd stays false; page 2 adds 5, and 45 <= 45 sets it true. A null result
                // counts as an empty, finished list.
                if (status == AppConstants.STATUS_OK) {
                    if (response.body().getResult() == null) {
                        addEntities(new ArrayList<BlacklistEntity>());
                    } else {
                        addEntities(response.body().getResult().getList());
                    }
                    if (response.body().getResult() == null || response.body().getResult().getCount() <= entities.size()) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                    return;
                }
                // An error status shows the server message and logs the user out without touching
                // paging. Any other status falls through to resetLoadMore.
                if (status == AppConstants.STATUS_ERROR) {
                    Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    GlobalState.logout(AppContextHolder.getContext());
                    return;
                }
                resetLoadMore();
            }

            @Override
            public void onFailure(Call<BlacklistResp> call, Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(AppContextHolder.getContext(), "BlackList/get_black_list", t.getMessage());
                resetLoadMore();
            }
        });
    }

    /**
     * Undoes the page++ made by loadMoreListener so the same page is asked for again, never going
     * below 0. It also resets the footer to Normal so a new load can start.
     */
    private void resetLoadMore() {
        if (params.page > 0) {
            params.page--;
        }
        LoadingFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
    }

    private void addEntities(List<BlacklistEntity> list) {
        try {

            // Page 0 means a fresh load, so old entries are dropped instead of duplicated.
            if (params.page == 0) {
                entities.clear();
                entities.addAll(list);
            } else {
                entities.addAll(list);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The footer is judged on the total held: fewer than 20 entries gives TheEnd, otherwise
        // Normal.
        if (entities.size() < 20) {
            LoadingFooterUtils.setFooterStateWithCount(recycler, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadingFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }

        adapter.notifyDataSetChanged();

        if (entities.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("您还未添加过黑名单");
        } else {
            tvNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the profile of the tapped entry. position indexes entities, the same list the adapter
     * displays.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SystemUtils.logEventWithName(context,"ShopFans","DetailInfo","Click");
            Intent intent = new Intent(context, UserInfoPage.class);
            intent.putExtra("uid", entities.get(position).getUser_id());
            startActivity(intent);
        }
    };


    /**
     * This also runs right after onCreate, so the list reloads from page 0, replacing rather than
     * appending, each time the page comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        params.page = 0;
        loadBlacklist();
    }


    /**
     * Called when the list is scrolled to its end. A footer already in Loading means a request is
     * in flight, so the call is ignored. Otherwise it either advances params.page and loads, or
     * shows the end footer once isEnd is set.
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
                    LoadingFooterUtils.updateFooterIfEnough(BlackListPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.Loading, null);
                    params.page++;
                    loadBlacklist();
                } else {
                    LoadingFooterUtils.updateFooterIfEnough(BlackListPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.TheEnd, null);
                }
            }
        }

        @Override
        public void onScrollStateChanged(int newState) {

        }
    };


}
