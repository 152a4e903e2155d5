/*
 * Shows two paged lists of marketing activities in a two-page ViewPager: page 0 lists all
 * activities and page 1 lists the ones already joined. Each list has its own GetListParams,
 * backing list, adapter and Retrofit call. The two load methods send their params as JSON and
 * cancel any earlier call of the same kind. On success they clear the list when page is 1 and then
 * append the returned items. Pull-to-refresh resets page to 1, while reaching the bottom of the
 * list raises page and loads more as long as the loaded count is below AppState.pageNo; failures
 * and error statuses step page back. The fields showingAll and AppState.pageNo follow the current
 * tab and are kept in step by tab clicks, pager selection and every response callback, and the
 * single loadingMore flag serves both tabs.
 */
package com.talvetec.tuanfu.ui.soubuactivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.allactivityresp.AllActivityResp;
import com.talvetec.tuanfu.data.response.allactivityresp.Datum;
import com.talvetec.tuanfu.data.response.joinactivityresp.Data;
import com.talvetec.tuanfu.data.response.joinactivityresp.JoinActivityResp;
import com.talvetec.tuanfu.ui.adapter.ActiveListAdapter;
import com.talvetec.tuanfu.ui.adapter.JoinActivityAdapter;
import com.talvetec.tuanfu.ui.adapter.PhotoPagerAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.AppState;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One scroll listener and one pager listener serve both tabs, so the handlers pick a tab from
 * showingAll and never from the view that fired the event.
 */
public class ActivitiesToPromotePage extends Page implements AbsListView.OnScrollListener, ViewPager.OnPageChangeListener {

    /**
     * Pull-to-refresh containers found inside the inflated tab views; every load callback calls
     * refreshComplete on the matching one to stop its indicator.
     */
    private PtrClassicFrameLayout allRefresh;
    private PtrClassicFrameLayout joinRefresh;
    private View allView;
    private View joinView;
    private ListView allListView;
    /**
     * The same list object is handed to allAdapter, so appending to it and calling setItems
     * updates what the list shows.
     */
    private List<Datum> allList;

    private ListView joinListView;
    private List<Data> joinList;
    private ActiveListAdapter allAdapter;
    private JoinActivityAdapter joinAdapter;
    /**
     * Set when a next-page request is sent so that further scroll events do not send more. Every
     * response callback of both loads clears it, and so does every failure of a call that was not
     * cancelled.
     */
    private boolean loadingMore = false;
    /**
     * Paging state for each list; page is changed in place by refresh, by scroll and by the
     * callbacks that step it back.
     */
    private GetListParams allParams;
    private GetListParams joinParams;
    /**
     * Size of the current tab's list. onScroll refreshes it and compares it against
     * AppState.pageNo.
     */
    private int listSize = 0;
    /**
     * Server totals from the last successful response of each list, 0 until then; they are copied
     * into AppState.pageNo for the tab on screen.
     */
    private int allTotal = 0;
    private int joinTotal = 0;
    /**
     * The latest call of each kind, kept so that a new load or onDestroy can cancel it.
     */
    private Call<JoinActivityResp> joinCall;
    private Call<AllActivityResp> allCall;
    /**
     * True while pager item 0 is current; it decides which list onScroll pages.
     */
    private boolean showingAll = true;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_to_promote_page);
        // The whole UI, including both first loads, is built in onRefreshData.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        // Each call inflates new tab views and creates new params, lists and adapters, so any
        // paging state held before is replaced.
        super.onRefreshData();
        setPageTitle("营销推广");
        viewPager = findViewById(R.id.viewpager);

        // The views are inflated without a parent because the pager adds them. Their order in
        // viewList sets pager indices 0 and 1, which onPageSelected and the showingAll checks rely
        // on.
        allView = LayoutInflater.from(this).inflate(R.layout.activity_to_promote_view, null);
        joinView = LayoutInflater.from(this).inflate(R.layout.activity_to_join_view, null);
        ArrayList<View> viewList = new ArrayList<View>();
        viewList.add(allView);
        viewList.add(joinView);

        allListView = allView.findViewById(R.id.allListView);
        joinListView = joinView.findViewById(R.id.joinListView);

        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter();
        pagerAdapter.setPages(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // Both tab headers route to onClick below.
        findViewById(R.id.allActivity).setOnClickListener(this);
        findViewById(R.id.joinActivity).setOnClickListener(this);

        allListView.setOnScrollListener(this);
        joinListView.setOnScrollListener(this);

        allParams = new GetListParams(this);
        allList = new ArrayList<>();
        // The psize, page and allTotal values are read once here, while allTotal is still 0.
        allAdapter = new ActiveListAdapter(this, allList, allParams.psize, allParams.page, allTotal);
        allListView.setAdapter(allAdapter);
        // The callback uses allRefresh, which is only assigned further down. This works because
        // enqueue returns before any response is handled.
        loadAllActivities(allParams);

        joinParams = new GetListParams(this);
        joinList = new ArrayList<>();
        joinAdapter = new JoinActivityAdapter(this, joinList, joinParams.psize, joinParams.page, joinTotal);
        joinListView.setAdapter(joinAdapter);
        loadJoinedActivities(joinParams);

        allRefresh = allView.findViewById(R.id.swipe_container_all);
        allRefresh.setPtrHandler(new PtrRefreshHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the response clear the list before it appends.
                allParams.page = 1;
                loadAllActivities(allParams);
            }
        });

        joinRefresh = joinView.findViewById(R.id.swipe_container_join);
        joinRefresh.setPtrHandler(new PtrRefreshHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                joinParams.page = 1;
                loadJoinedActivities(joinParams);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads page 1 of the all list. Because onResume also follows onCreate, this
        // request cancels the one onRefreshData just sent.
        allParams.page = 1;
        loadAllActivities(allParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled call reaches onFailure, which returns at once, so no callback touches this
        // page after destroy.
        if (allCall != null) allCall.cancel();
        if (joinCall != null) joinCall.cancel();
    }

    private void loadAllActivities(GetListParams params){
        // Only the newest request of this list gets its result applied.
        if (allCall != null) allCall.cancel();
        allCall = App.webConfig.getActivityList(new Gson().toJson(params));
        allCall.enqueue(new Callback<AllActivityResp>() {
            @Override
            public void onResponse(Call<AllActivityResp> call, Response<AllActivityResp> response) {
                // These resets run before any check, so each return path below leaves the dialog,
                // the refresh indicator and loadingMore idle.
                LoadingDialog.dismissDialogSilently();
                loadingMore = false;
                showingAll = viewPager.getCurrentItem() == 0;
                allRefresh.refreshComplete();
                // Retrofit leaves the body null for a response that did not succeed. Stepping page
                // back means a failed request for page 3 leaves page at 2, and the next scroll
                // asks for page 3 again.
                if (response.body() == null){
                    showToastRes(R.string.response_body_null);
                    if (allParams.page > 1) allParams.page--;
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK){
                    showToastText(response.body().getMsg());
                    // Besides showing the server message, STATUS_ERROR also logs the user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ActivitiesToPromotePage.this);
                    }
                    if (allParams.page > 1) allParams.page--;
                    return;
                }
                // onScroll compares this total with the number of loaded items, so it is treated
                // as an item count.
                allTotal = response.body().getResult().getTotal();
                // onScroll uses pageNo as its paging limit, so while the all tab is current it
                // holds the all tab's server total.
                if (showingAll) AppState.pageNo = allTotal;
                // Page 1 marks a fresh load from the first load, a pull or onResume, so the list
                // is replaced; later pages append.
                if (allParams.page == 1){
                    allList.clear();
                }
                // An empty page shows the no-data layout only when nothing is loaded yet, so an
                // empty later page keeps the earlier items on screen.
                if (response.body().getResult().getData() != null && response.body().getResult().getData().size() > 0){
                    allListView.setVisibility(View.VISIBLE);
                    allView.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                    appendAllActivities(response.body().getResult().getData());
                } else if (allList.isEmpty()) {
                    allListView.setVisibility(View.GONE);
                    allView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AllActivityResp> call, Throwable t) {
                // A cancelled call was replaced by a newer load or ended by onDestroy, so it
                // changes no state.
                if (call.isCanceled()) return;
                if (allParams.page > 1) allParams.page--;
                showToastRes(R.string.onFailure_hint);
                allRefresh.refreshComplete();
                loadingMore = false;
                showingAll = viewPager.getCurrentItem() == 0;
                // The endpoint label and the error text go into a new UploadErrRequest; the object
                // is not kept, only constructed.
                new UploadErrRequest(ActivitiesToPromotePage.this, "Activity/activity_list", ThrowableUtil.getErrorText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void appendAllActivities(List<Datum> list){
        allList.addAll(list);
        // listSize follows the list just grown, whichever tab is on screen.
        listSize = allList.size();
        allAdapter.setItems(allList);
    }


    /**
     * Follows the same flow as loadAllActivities for the joined list. On success it stores
     * joinTotal but leaves AppState.pageNo alone, which gets joinTotal only when this tab is
     * selected.
     */
    private void loadJoinedActivities(GetListParams params){
        if (joinCall != null) joinCall.cancel();
        joinCall = App.webConfig.getMyActivityList(new Gson().toJson(params));
        joinCall.enqueue(new Callback<JoinActivityResp>() {
            @Override
            public void onResponse(Call<JoinActivityResp> call, Response<JoinActivityResp> response) {
                LoadingDialog.dismissDialogSilently();
                joinRefresh.refreshComplete();
                loadingMore = false;
                showingAll = viewPager.getCurrentItem() == 0;
                if (response.body() == null){
                    showToastRes(R.string.response_body_null);
                    if (joinParams.page > 1) joinParams.page--;
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK){
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ActivitiesToPromotePage.this);
                    }
                    if (joinParams.page > 1) joinParams.page--;
                    return;
                }
                joinTotal = response.body().getResult().getTotal();
                if (joinParams.page == 1){
                    joinList.clear();
                }
                if (response.body().getResult().getData() != null && response.body().getResult().getData().size() > 0) {
                    // Unlike the all branch, items are appended before the list is made visible.
                    appendJoinedActivities(response.body().getResult().getData());
                    joinListView.setVisibility(View.VISIBLE);
                    joinView.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                } else if (joinList.isEmpty()) {
                    joinListView.setVisibility(View.GONE);
                    joinView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JoinActivityResp> call, Throwable t) {
                if (call.isCanceled()) return;
                if (joinParams.page > 1) joinParams.page--;
                showToastRes(R.string.onFailure_hint);
                joinRefresh.refreshComplete();
                loadingMore = false;
                showingAll = viewPager.getCurrentItem() == 0;
                new UploadErrRequest(ActivitiesToPromotePage.this, "Activity/my_activity_list", ThrowableUtil.getErrorText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void appendJoinedActivities(List<Data> list){
        joinList.addAll(list);
        listSize = joinList.size();
        joinAdapter.setItems(joinList);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // Loads the next page of the current tab once the list is scrolled to its end
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 10 items and 4 visible, firstVisibleItem 6 equals 10 - 4, so the last row
        // is showing. firstVisibleItem > 0 skips lists that fit on screen without scrolling.
        if (!loadingMore) {
            if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount) {
                listSize = showingAll ? allList.size() : joinList.size();
                // With 20 items loaded of a total of 35, the next page is requested; with 35 of
                // 35, nothing is requested.
                if (listSize < AppState.pageNo) {
                    // Set before the request so that the scroll events firing while it runs do not
                    // send more.
                    loadingMore = true;
                    if (showingAll) {
                        allParams.page++;
                        loadAllActivities(allParams);
                    }else {
                        joinParams.page++;
                        loadJoinedActivities(joinParams);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.allActivity:
                SystemUtils.logEventWithName(this, "Active", "All", "Click");
                // pageNo and showingAll are set before switching pages. When the page changes,
                // setCurrentItem also fires onPageSelected, which sets the same state and logs the
                // event again.
                AppState.pageNo = allTotal;
                showingAll = true;
                viewPager.setCurrentItem(0);
                ((TextView)findViewById(R.id.allActivity)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.viewAll).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView)findViewById(R.id.joinActivity)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewJoin).setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.joinActivity:
                // Mirrors the all case for the joined tab.
                SystemUtils.logEventWithName(this, "Active", "Applied", "Click");
                AppState.pageNo = joinTotal;
                showingAll = false;
                viewPager.setCurrentItem(1);
                ((TextView)findViewById(R.id.joinActivity)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.viewJoin).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView)findViewById(R.id.allActivity)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewAll).setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // position is the pager index and follows the viewList order: 0 is all, 1 is joined.
        switch (position){
            // Swipes land here without a click, so this repeats the tab state and header styling
            // that onClick sets.
            case 0:
                SystemUtils.logEventWithName(this, "Active", "All", "Click");
                AppState.pageNo = allTotal;
                showingAll = true;
                ((TextView)findViewById(R.id.allActivity)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.viewAll).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView)findViewById(R.id.joinActivity)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewJoin).setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 1:
                // Same as case 0, but for the joined tab.
                SystemUtils.logEventWithName(this, "Active", "Applied", "Click");
                AppState.pageNo = joinTotal;
                showingAll = false;
                ((TextView)findViewById(R.id.joinActivity)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.viewJoin).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView)findViewById(R.id.allActivity)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewAll).setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
