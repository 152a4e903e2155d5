/*
 * Shows the signed-in user's visitors from the last 30 days, loading them page by page as the list
 * is scrolled. onCreate calls onRefreshData, which binds the views and resets the request
 * parameters; onResume then asks for page 1 through loadVisitors. The reply fills the counters,
 * sets the banner on page 1, appends rows and picks which layout to show. onScroll raises the page
 * number when the list bottom is reached, and cancelLoadMore lowers it again when that request
 * fails. The loadingMore flag, shared by onScroll and the callbacks, lets only one further page be
 * requested at a time.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.params.TodayVisitorsParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.common.MessageBanner;
import com.talvetec.tuanfu.data.response.uservisitresp.Datum;
import com.talvetec.tuanfu.data.response.uservisitresp.Result;
import com.talvetec.tuanfu.data.response.uservisitresp.UserVisitResp;
import com.talvetec.tuanfu.ui.adapter.VisitorAdapter;
import com.talvetec.tuanfu.ui.helper.MarginNavigator;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastVisitorsPage extends Page implements AbsListView.OnScrollListener {

    private ListView visitList;
    private ListView todayVisitList;
    /**
     * Serialized to JSON as the userVisit request body; its page field is 1 for a fresh load that
     * replaces the list and higher for appended pages.
     */
    private GetListParams listParams;
    private TodayVisitorsParams todayParams;
    /**
     * True from the moment onScroll requests a further page until its reply or failure is handled.
     */
    private boolean loadingMore;
    private List<Datum> visitors;
    /**
     * Server total from the page-1 reply; paging stops when this many rows are loaded, and it
     * marks the last row.
     */
    private int totalVisitors;
    private VisitorAdapter visitorAdapter;
    /**
     * Result of the latest successful reply, read by updateEmptyState.
     */
    private Result result;
    private ImageView img_banner;
    private MessageBanner banner;
    private boolean todaySelected = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_visitors_pg);
        // Only binds views and resets state here; the first request comes from onResume, which
        // runs after onCreate.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("最近访客");
        visitList = (ListView) findViewById(R.id.lstEmpty);
        visitList.setOnScrollListener(this);
        img_banner = (ImageView) findViewById(R.id.img_banner);
        img_banner.setOnClickListener(this);

        todayVisitList = (ListView) findViewById(R.id.lstTodayEmpty);
        todayVisitList.setOnScrollListener(this);

        listParams = new GetListParams(this);
        todayParams = new TodayVisitorsParams(this);
        listParams.page = 1;
        loadingMore = false;
        visitors = new ArrayList<>();

        findViewById(R.id.layoutToday).setOnClickListener(this);
        findViewById(R.id.layoutMonth).setOnClickListener(this);
        findViewById(R.id.textGoMargin).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page and reloads from page 1, replacing the list.
        listParams.page = 1;
        loadVisitors();
    }


    private void loadBanner() {
        // With no banner or no image URL the banner view is left as the layout or an earlier reply
        // set it.
        if (banner == null)
            return;
        if (ThrowableUtil.isEmpty(banner.getImage()))
            return;
        // keep the banner at a 1080:245 aspect ratio of the screen width
        int height = (SystemUtils.getScreenWidth(this) * 245) / 1080;
        // The cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_banner.getLayoutParams();
        layoutParams.height = height;
        img_banner.setLayoutParams(layoutParams);
        img_banner.setVisibility(View.VISIBLE);
        // The image path is resolved against AppConstants.imageUrl, with a loading placeholder and
        // a fallback image on failure.
        ImageLoader.loadWithResult(this, img_banner, UrlUtil.parseUri(banner.getImage(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_banner:
                if (banner != null) {
                    SystemUtils.logClickEvent(this, "RecentVisitor", "ShowADContent");
                    // A web URL wins over a mini program; a banner with neither (such as the empty
                    // one set when the reply has none) only logs the click.
                    if (!ThrowableUtil.isEmpty(banner.getImage_url())) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", banner.getImage_url());
                        startActivity(intent);
                    } else if (!ThrowableUtil.isEmpty(banner.getUsername()) && !ThrowableUtil.isEmpty(banner.getPath())) {
                        //调用小程序
                        IWXAPI api = WXAPIFactory.createWXAPI(this, GlobalState.wxAppId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = banner.getUsername(); // 填小程序原始id
                        req.path = banner.getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    }
                }
                break;
            case R.id.layoutToday:
                SystemUtils.logEventWithName(this, "RecentVisitor", "TodayVisitor", "Click");
                // Switches the tab styling to the today tab and resets its page counter; no
                // request is made here.
                visitList.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_today)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.view_today).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_month)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.view_month).setBackgroundColor(getResources().getColor(R.color.white));
                todaySelected = true;
                todayParams.page = 1;
                break;
            case R.id.layoutMonth:
                SystemUtils.logEventWithName(this, "RecentVisitor", "ThirtyVisitor", "Click");
                todayVisitList.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_month)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.view_month).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_today)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.view_today).setBackgroundColor(getResources().getColor(R.color.white));
                todaySelected = false;
                // The 30-day tab restarts at page 1 so the reply replaces the list instead of
                // appending to it.
                listParams.page = 1;
                loadVisitors();
                break;
            case R.id.textGoMargin:
                MarginNavigator.openMarginHelp(this, RequestCodes.SHARE_NINE);
                break;
        }
    }

    private void loadVisitors() {
        // Shown for page-1 and scroll loads alike; both callbacks dismiss it.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.userVisit(new Gson().toJson(listParams)).enqueue(new Callback<UserVisitResp>() {
            @Override
            public void onResponse(Call<UserVisitResp> call, Response<UserVisitResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Retrofit gives a null body for unsuccessful HTTP responses, so this also covers
                // server errors.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    cancelLoadMore();
                } else {
                    int status = response.body().getStatus();
                    // Any status other than OK undoes a pending page step, whether or not it is
                    // the error status handled below.
                    if (status != AppConstants.STATUS_OK) cancelLoadMore();
                    if (status == AppConstants.STATUS_OK) {
                        result = response.body().getResult();
                        // Total and banner come only from page 1; later pages keep the values
                        // already stored.
                        if (listParams.page == 1) {
                            totalVisitors = Integer.valueOf(response.body().getResult().getTotal());
                            if (response.body().getResult().getMessageBanner() == null) {
                                // An empty banner replaces null so the click handler finds an
                                // object whose fields are empty.
                                banner = new MessageBanner();
                                img_banner.setVisibility(View.GONE);
                            } else {
                                banner = response.body().getResult().getMessageBanner();
                                loadBanner();
                            }
                        }

                        ((TextView) findViewById(R.id.lblTodayVisit)).setText("今日浏览量: " + response.body().getResult().getTodayClicks());
                        ((TextView) findViewById(R.id.lblMonthVisit)).setText("30天访客: " + response.body().getResult().getTotal());
                        ((TextView) findViewById(R.id.lblTodayRead)).setText("30天浏览量: " + response.body().getResult().getAllClicks());
                        appendVisitors(response.body().getResult().getData());
                        updateEmptyState();
                        // Cleared after the reply, so onScroll asks for no further page until
                        // then; a failed reply clears it too and steps the page back.
                        loadingMore = false;
                    } else if (status == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(LastVisitorsPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserVisitResp> call, Throwable t) {
                cancelLoadMore();
                showToastRes(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and the error text before the dialog
                // is dismissed.
                new UploadErrRequest(LastVisitorsPage.this, "User/user_visit", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void updateEmptyState() {
        // When is_can_see is 0 the list is hidden even if rows were loaded, and a tip with the
        // 30-day count and the server's message is shown instead.
        if (result.getIs_can_see() == 0) {
            visitList.setVisibility(View.GONE);
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textTips)).setText("有" + result.getTotal() + "位访客在30天内访问你了哦");
            ((TextView) findViewById(R.id.textLevelTips)).setText(result.getNotCanSeeErrorMsg());
            findViewById(R.id.layoutTips).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutVisitNum).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTips).setVisibility(View.GONE);
            // Visitors the user may see: show the list and counters, or the no-data text when
            // nothing came back.
            if (visitors.size() > 0) {
                visitList.setVisibility(View.VISIBLE);
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                findViewById(R.id.layoutVisitNum).setVisibility(View.VISIBLE);
            } else {
                visitList.setVisibility(View.GONE);
                findViewById(R.id.layoutVisitNum).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.textNoData)).setText("暂无最近访客");
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only a pending scroll load is undone, e.g. a failed request for page 3 sets page back to 2
     * so the next scroll asks for 3 again; page-1 loads leave the number unchanged.
     */
    private void cancelLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            if (listParams.page > 1)
                listParams.page--;
        }
    }

    private void appendVisitors(List<Datum> data) {
        // Page 1 means a fresh load, so earlier rows are dropped before the new ones are added.
        if (listParams.page == 1)
            visitors.clear();
        // A null data list leaves the rows and adapter as they were.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                visitors.add(data.get(i));
            }
            // Flags the final row once every server row is loaded, e.g. with a total of 25 the
            // 25th row is marked when the count reaches 25.
            if (visitors != null && visitors.size() > 0 && visitors.size() == totalVisitors)
                visitors.get(visitors.size() - 1).setBottom(true);
            // The adapter is built once around the shared visitors list; later loads pass the same
            // list back through setItems.
            if (visitorAdapter == null) {
                visitorAdapter = new VisitorAdapter(this, visitors);
                visitList.setAdapter(visitorAdapter);
            } else {
                visitorAdapter.setItems(visitors);
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last rows are on screen and no load is pending, e.g. 20 items with 8
        // visible from index 12 gives 12 == 20 - 8; firstVisibleItem > 0 stops this when the whole
        // list fits on screen.
        final boolean loadMore = !loadingMore && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount;
        if (loadMore) {
            // Stops paging once the loaded count reaches the server total.
            if (visitors.size() < totalVisitors) {
                loadingMore = true;
                // The page is raised before the request; cancelLoadMore lowers it again if the
                // request fails.
                listParams.page++;
                loadVisitors();
            }
        }
    }
}
