/*
 * Lists the visitors of one user, identified by the "user_id" and "data" extras, loaded page by
 * page from getUserVisitInfo. onInitData builds the request parameters and loads page 1. onScroll
 * raises params.page and loads again when the last row is reached and fewer rows are held than the
 * server's total. Every response path clears the loading flag, and failures move the page back so
 * the same page is retried on the next scroll. bindData fills the user header and badges, then
 * either shows the rows or hides the list behind a tips panel.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BrowseRecordParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getuservisitinforesp.Datum;
import com.talvetec.tuanfu.data.response.getuservisitinforesp.GetUserVisitInfoResp;
import com.talvetec.tuanfu.data.response.getuservisitinforesp.Result;
import com.talvetec.tuanfu.ui.adapter.BrowseRecordAdapter;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 浏览记录页面
 */

public class BrowseRecordPage extends Page implements AbsListView.OnScrollListener {

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.text_margin)
    TextView textMargin;
    @BindView(R.id.imgDeposit)
    ImageView imgDeposit;
    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.imgUserAuth)
    ImageView imgUserAuth;
    @BindView(R.id.imgRole)
    ImageView imgRole;
    @BindView(R.id.layoutUser)
    LinearLayout layoutUser;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layoutTips)
    LinearLayout layoutTips;

    private int userId;
    private long timestamp;
    private BrowseRecordParams params;
    private List<Datum> datumList;
    private BrowseRecordAdapter adapter;
    /**
     * Set just before a page request and cleared in both callbacks, so onScroll starts no second
     * request while one is in flight.
     */
    private boolean loading = false;
    private int totalCount;
    private Result result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_record_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setTitle("浏览记录");
        datumList = new ArrayList<>();
        userId = getIntent().getIntExtra("user_id", 0);
        // The long "data" extra defaults to 0 and goes into BrowseRecordParams together with the
        // user id.
        timestamp = getIntent().getLongExtra("data", 0);
        params = new BrowseRecordParams(userId, timestamp);

        listView.setOnScrollListener(this);
        loadVisitInfo();
    }

    @OnClick({R.id.layoutUser, R.id.open_power_merchants, R.id.textRule})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutUser:
                Intent intent = new Intent(this, UserInfoPage.class);
                intent.putExtra("uid", userId);
                startActivity(intent);
                break;
            case R.id.open_power_merchants:
                intent = new Intent(BrowseRecordPage.this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getUser_strength());
                startActivity(intent);
                break;
            case R.id.textRule:
                intent = new Intent(BrowseRecordPage.this, WebViewActivity.class);
                // The link comes from the latest successful response, which is the only place
                // result is assigned.
                intent.putExtra("url", result.getNotCanSeeGotoLink());
                startActivity(intent);
                break;
        }
    }


    private void loadVisitInfo() {
        // The loading dialog appears for every page, not just the first, and each callback
        // dismisses it.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<GetUserVisitInfoResp> call = App.webConfig.getUserVisitInfo(new Gson().toJson(params));
        call.enqueue(new Callback<GetUserVisitInfoResp>() {
            @Override
            public void onResponse(Call<GetUserVisitInfoResp> call, Response<GetUserVisitInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                loading = false;
                // A null body shows a toast and steps the page back; the list is kept.
                if (response.body() == null) {
                    if (params.page > 1) params.page -= 1;
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Example: a failed load of page 3 sets params.page back to 2, so the next scroll
                // to the bottom asks for page 3 again. Page 1 is never stepped below 1.
                if (status != AppConstants.STATUS_OK && params.page > 1) params.page -= 1;
                if (status == AppConstants.STATUS_OK) {
                    // Page 1 replaces the held rows; later pages are appended in bindData.
                    if (params.page == 1) {
                        datumList.clear();
                    }
                    List<Datum> list = response.body().getResult().getData();
                    totalCount = response.body().getResult().getTotal();
                    result = response.body().getResult();

                    bindData(list);
                } else if (status == AppConstants.STATUS_ERROR) {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR shows the server message, then calls logout3. Any other status
                    // changes nothing beyond the page step-back above.
                    GlobalState.logout(BrowseRecordPage.this);
                }
            }

            @Override
            public void onFailure(Call<GetUserVisitInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                if (params.page > 1) params.page -= 1;
                loading = false;
                new UploadErrRequest(BrowseRecordPage.this, "User/user_visit_info",
                        ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void bindData(List<Datum> list) {
        // The user header and badges are rebound from every page's result, not only the first.
        if (!TextUtils.isEmpty(result.getUserInfo().getPortrait())) {
            ImageLoader.loadAllRounded(this,
                    imgHead,
                    Uri.parse(UrlUtil.resolveUrl(result.getUserInfo().getPortrait(), AppConstants.imageUrl)),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
        }
        lblName.setText(result.getUserInfo().getName());
        BadgeUtils.bindMlBadges(result.getUserInfo().getSafePrice(),
                result.getUserInfo().getDepositType(),
                result.getUserInfo().getLevel(),
                result.getUserInfo().getCertificationType(),
                result.getUserInfo().getRole(),
                result.getUserInfo().getPay_for_cert(),
                textMargin,
                imgDeposit,
                imgLevel,
                imgUserAuth,
                imgRole,
                result.getUserInfo().getDeposit_image());

        // datumList is the same list the adapter was built with, and setItems receives it again
        // after each append.
        datumList.addAll(list);
        //判断是否有权限查看
        if (result.getIsCanSee() == 1) {
            if (adapter == null) {
                adapter = new BrowseRecordAdapter(this, datumList);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(datumList);
            }
        } else {
            //无权限查看
            listView.setVisibility(View.GONE);
            // Any isCanSee value other than 1 hides the list and shows the server's error text in
            // the tips layout. The rows are still appended to datumList.
            TextView tipText = (TextView) findViewById(R.id.textRuleTips);
            tipText.setText(result.getNotCanSeeErrorMsg());
            layoutTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (loading) return;
        // Example: 20 rows held, 8 visible, first visible row 12 gives 12 == 20 - 8, so with a
        // total of 50 the next page loads. firstVisibleItem > 0 stops a short list that fits on
        // one screen from triggering a load.
        if (firstVisibleItem > 0
                && visibleItemCount != 0
                && totalItemCount != 0
                && firstVisibleItem == (totalItemCount - visibleItemCount)
            // 再次判断显示列表中的数目比较总数目小的时候才去加载
                && datumList.size() < totalCount) {
            // 加载更多数据
            loading = true;
            params.page += 1;
            loadVisitInfo();
        }
    }
}
