/*
 * Shows recommended purchase requests in a grid with pull-to-refresh and loads them from the
 * push-list service. The user can open one, select one by long-press and report it as a mismatch.
 * loadPushList fills items and also picks the empty-state layout from the total count, the user
 * level type and the permission notice. The grid's scroll listener drives shared state: selectMode
 * with scrollState clears a selection after scrolling, while scrollState, delayRefresh and
 * refreshHandler show the floating offer button once scrolling has been idle for 2 seconds and
 * hide it on the next scroll. initRefreshLayout must run before loadPushList, since both of its
 * callbacks call finishRefresh on refreshLayout.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.Theme;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.SCRefreshHeader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.Defaults;
import com.talvetec.tuanfu.data.params.BuyIdsParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.MarkStatusRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.pushlistresp.Datum;
import com.talvetec.tuanfu.data.response.pushlistresp.PushListResp;
import com.talvetec.tuanfu.ui.adapter.PurchaseRecommendAdapter;
import com.talvetec.tuanfu.ui.feedback.PurchaseRecommendFeedBackPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.quote.MyQuotePage;
import com.talvetec.tuanfu.ui.settings.RemindSetPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.AppState;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PurchaseRecommendPage extends Page implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Backing list for the grid; each entry carries its selection flag, delete and record status,
     * and the request id stamped on load. loadPushList replaces this reference, so the adapter is
     * handed it again through setItems after each load.
     */
    private List<Datum> items;
    /**
     * Max push count from the last successful load; it is still 0 when the adapter is built in
     * onInitData.
     */
    private int maxPushCount;


    private PurchaseRecommendAdapter recommendAdapter;
    private GridView gridView;
    /**
     * Request id of the last successful load, copied into every loaded item so onItemClick can
     * pass it to the detail page.
     */
    private String requestId = "";
    private SmartRefreshLayout refreshLayout;
    /**
     * True while the offer button is shown; a scroll callback then hides the button instead of
     * starting an idle timer.
     */
    private boolean offerVisible = false;
    /**
     * Receives the idle-timer messages from delayRefresh; onInitData replaces this default handler
     * with one that compares each message's arg1 to scrollState.
     */
    private Handler refreshHandler = new Handler();
    /**
     * True after a long-press or handleSelectMode with key 1 has selected an item; the scroll
     * listener clears it.
     */
    private boolean selectMode = false;
    /**
     * Counts scroll-change callbacks. It serves as a token for the idle timer and, when reset to 1
     * on selection, as the countdown that clears the selection on the second following callback.
     */
    private int scrollState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_recommend_pg);
        onInitData(savedInstanceState);
    }

    @Override
    protected Theme createTheme(int index) {
        // Returns null for every index, so this page creates no theme object.
        return null;
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // The toolbar text action opens the same feedback page as the text_feed_back view and logs
        // the same click event.
        return new TextToolbarAction("反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(PurchaseRecommendPage.this, "BusinessRecommend", "Feedback");
                startActivity(new Intent(PurchaseRecommendPage.this, PurchaseRecommendFeedBackPage.class));
            }
        });
    }

    @Override
    public void onInitData(Bundle state) {
        super.onInitData(state);
        setPageTitle("商机推荐");
        // Entering the page resets both the per-user preference stored under the new_withme key
        // plus the uid and the in-memory newWithMeCount to 0.
        SystemUtils.putIntPref(PurchaseRecommendPage.this, "com.hx.sobu.new_withme" + GlobalState.currentUser.getUid(), 0);
        GlobalState.newWithMeCount = 0;
        // Must precede loadPushList: both of its callbacks call finishRefresh on refreshLayout,
        // which this sets.
        initRefreshLayout();
        items = new ArrayList<>();
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.text_feed_back).setOnClickListener(this);
        findViewById(R.id.text_setting).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.lstEmpty);
        // The adapter gets the empty list and maxPushCount as it is now (0); loaded data arrives
        // later through setItems.
        recommendAdapter = new PurchaseRecommendAdapter(PurchaseRecommendPage.this, items, maxPushCount, AppState.pageNo);
        gridView.setAdapter(recommendAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Selection is handled first. After a selection sets scrollState to 1, the first
                // callback only raises it to 2 and the second finds 2 and clears every flag, so a
                // selection survives exactly one callback.
                if (selectMode) {
                    if (scrollState == 2) {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setSelect(false);
                        }
                        recommendAdapter.setItems(items);
                        selectMode = false;
                    }
                }
                scrollState++;
                if (!offerVisible) {
                    // Example: three quick callbacks raise scrollState to 5, 6 and 7 and start
                    // three timers; 2 s later only the message carrying 7 matches scrollState, so
                    // the button appears once, and only if no further scroll happened.
                    delayRefresh(scrollState);
                } else {
                    hideOfferButton();
                }
            }
        });
        findViewById(R.id.img_is_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseRecommendPage.this, MyQuotePage.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.lblPurchaseList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseRecommendPage.this, PurchaseListPage.class);
                startActivity(intent);
            }
        });
        loadPushList();
        // A message whose arg1 still equals scrollState means no scroll callback arrived during
        // the 2 s wait, so the offer button is shown; messages from older callbacks are ignored.
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {//此方法在ui线程运行
                int statusValue = msg.arg1;
                if (statusValue == scrollState) {
                    showOfferButton();
                }
            }
        };


    }

    @Override
    public void onClick(View v) {
        // Base handling runs first for every view, and then the ids this page wires are
        // dispatched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.textHowUpgrade:
                Intent myIntent = new Intent(this, WebViewActivity.class);
                // The upgrade page receives the login token as its token query parameter. This
                // view only gets this listener when a permission notice is shown.
                myIntent.putExtra("url", App.getWebList().getUpgradeCartridge() + "?token=" + GlobalState.getToken());
                startActivity(myIntent);
                break;
            case R.id.text_feed_back:
                SystemUtils.logClickEvent(PurchaseRecommendPage.this, "BusinessRecommend", "Feedback");
                startActivity(new Intent(this, PurchaseRecommendFeedBackPage.class));
                break;
            case R.id.text_setting:
                startActivity(new Intent(PurchaseRecommendPage.this, RemindSetPage.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions inside the list whose delete status is 1 open the detail page; clicks on
        // any other item do nothing.
        if (position < items.size() && items.get(position).getDelStatus() == 1) {
            SystemUtils.logBidEvent(PurchaseRecommendPage.this, "BusinessRecommend", "PurchaseDetail", "Click", position
                    , items.get(position).getBid(), 1, AppState.pageNo);
            Intent intent = new Intent(PurchaseRecommendPage.this, PurchaseDetailPage.class);
            intent.putExtra("buy_id", items.get(position).getBid());
            intent.putExtra("pic", items.get(position).getPic());
            intent.putExtra("requestId", items.get(position).getRequestId());
            // The detail page receives the bid, the picture, the request id stamped at load time,
            // scene Defaults.VALUE_13 and offer source 2.
            intent.putExtra("scene", Defaults.VALUE_13);
            intent.putExtra("offer_source", 2);
            startActivity(intent);
            // The first open of an unread item (record status 0) creates a MarkStatusRequest with
            // status 1 and updates the local copy, so later clicks on the same item create no
            // further request.
            if (items.get(position).getRecordStatus() == 0) {
                new MarkStatusRequest(PurchaseRecommendPage.this, items.get(position).getBid(), 1);
                items.get(position).setRecordStatus(1);
            }
        }
    }

    private void loadPushList() {
        // Every path of both callbacks dismisses this dialog; the request body is a BaseRequest
        // serialized with Gson.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        final String json = new Gson().toJson(new BaseRequest(this));
        App.webConfig.getPushList(json).enqueue(new retrofit2.Callback<PushListResp>() {
            @Override
            public void onResponse(Call<PushListResp> call, Response<PushListResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Called on every response, including the first load from onInitData, which no
                // pull started.
                refreshLayout.finishRefresh();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // On success the request id, max push count and total, which is stored
                    // globally in AppState.pageNo, are updated even when the data list is null.
                    requestId = response.body().getResult().getRequestId();
                    maxPushCount = response.body().getResult().getMax_push_count();
                    AppState.pageNo = response.body().getResult().getTotal();
                    if (response.body().getResult().getData() != null) {
                        // The old list is cleared and the reference replaced with the response
                        // list; each item gets the request id, and the adapter is handed the new
                        // list.
                        items.clear();
                        items = response.body().getResult().getData();
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setRequestId(requestId);
                        }
                        recommendAdapter.setItems(items);
                        recommendAdapter.notifyDataSetChanged();

                        // Empty-state choice: with total 0 and user level type 2, a missing
                        // permission notice shows the generic no-data layout with the
                        // purchase-recommend icon, and a notice shows the notice layout with the
                        // upgrade link. Any other level shows the generic layout, and a non-zero
                        // total hides both layouts. None of this runs when data is null.
                        if (response.body().getResult().getTotal() == 0) {
                            if (GlobalState.currentUser.getUserLevelType() == 2) {
                                if (TextUtils.isEmpty(response.body().getResult().getPermissionNotice())) {
                                    ((ImageView) findViewById(R.id.imgTips)).setImageResource(R.drawable.new_common_ico_purchaserecommend);
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.textHowUpgrade).setOnClickListener(PurchaseRecommendPage.this);
                                    ((TextView) findViewById(R.id.text_tips2)).setText(response.body().getResult().getPermissionNotice());
                                    findViewById(R.id.layoutNewNoData).setVisibility(View.VISIBLE);
                                }
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                        } else {
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            findViewById(R.id.layoutNewNoData).setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any non-OK status shows the server message; STATUS_ERROR also logs the user
                    // out.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(PurchaseRecommendPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<PushListResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Besides the toast, the failure is reported with the endpoint name
                // Push/get_push_list and the error text.
                new UploadErrRequest(PurchaseRecommendPage.this, "Push/get_push_list", ThrowableUtil.getErrorText(t));
                refreshLayout.finishRefresh();
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * @param key 1表示选中，2表示标记错误，3表示取消
     */
    public void handleSelectMode(int position, int key) {

        // Key 1 makes the item at position the only selected one and arms the scroll reset the way
        // a long-press does. Key 2 sends the bids of all selected items as a JSON array to
        // markMismatch, and key 3 clears every selection. Each key, and any other value, ends by
        // passing items to the adapter.
        if (key == 1) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(false);
            }
            items.get(position).setSelect(true);
            selectMode = true;
            // Set to 1 so that the second following scroll callback clears this selection.
            scrollState = 1;
        } else if (key == 2) {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect()) {
                    ids.add(items.get(i).getBid());
                }
            }
            // Example: with only item 3 selected (bid 42), ids is [42], and position 3 is the item
            // removed on success.
            markMismatch(new Gson().toJson(ids), position);
        } else if (key == 3) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(false);
            }
        }
        recommendAdapter.setItems(items);
    }

    /**
     * The ids JSON string is passed to BuyIdsParams, and that object is serialized again to form
     * the request body.
     */
    private void markMismatch(String json, final int position) {
        final Datum target = items.get(position);
        App.webConfig.reportPushMismatch(new Gson().toJson(new BuyIdsParams(json))).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // The item captured when the request was sent is removed if still listed.
                    items.remove(target);
                    recommendAdapter.setItems(items);
                } else {
                    // Non-OK statuses other than STATUS_ERROR change nothing and show nothing;
                    // STATUS_ERROR shows the message and logs out.
                    if (status == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(PurchaseRecommendPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure only reports the error under Push/mismatch; the user sees no
                // toast and the item stays listed.
                new UploadErrRequest(PurchaseRecommendPage.this, "Push/mismatch", ThrowableUtil.getErrorText(t));
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.v_refresh);
        // Load-more is disabled; pulling down re-runs loadPushList, which replaces the whole list.
        refreshLayout.setEnableLoadmore(false);
        //刷新时重新加载推荐列表
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadPushList();
            }
        });
        // The custom header is built with the value 2, and its pull start and pull end callbacks
        // do nothing.
        SCRefreshHeader header = new SCRefreshHeader(this, 2);
        header.setOnPullingLisenter(new SCRefreshHeader.OnPullingListener() {
            @Override
            public void onPullStart() {

            }

            @Override
            public void onPullEnd() {

            }
        });
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(80f);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps a single selection by clearing every flag before setting the pressed item.
        // Returning true consumes the long-press, so onItemClick does not also fire.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
        items.get(position).setSelect(true);
        recommendAdapter.setItems(items);
        selectMode = true;
        // Same reset as handleSelectMode key 1: the selection survives one scroll callback and is
        // cleared on the second.
        scrollState = 1;
        return true;
    }

    public void showOfferButton() {
        // Slides the button in from two of its own widths to the right to its place over 500 ms;
        // hideOfferButton plays the reverse and sets the button GONE.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        findViewById(R.id.img_is_offer).startAnimation(translateAnimation);
        findViewById(R.id.img_is_offer).setVisibility(View.VISIBLE);
        offerVisible = true;
    }

    private void hideOfferButton() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        findViewById(R.id.img_is_offer).startAnimation(translateAnimation);
        findViewById(R.id.img_is_offer).setVisibility(View.GONE);
        offerVisible = false;
    }

    /**
     * Each call starts a new thread that sleeps 2000 ms and then posts state as arg1 to whatever
     * refreshHandler holds at that moment. If the sleep is interrupted, no message is sent, and
     * the button is not shown for that state.
     */
    private void delayRefresh(final int state) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);

                    Message msg = new Message();
                    msg.arg1 = state;
                    refreshHandler.sendMessage(msg);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

}
