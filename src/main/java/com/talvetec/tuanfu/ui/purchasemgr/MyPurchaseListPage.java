/*
 * Shows the signed-in user's purchase requests in a pull-to-refresh list, filtered by tabs, a
 * two-item sort popup, local broadcasts and an incoming intent extra. Every filter source writes
 * status and new_offer on the shared reqParam and calls reload, which resets to page 1, recolors
 * the tabs and the "all" label, then has loadList post the whole reqParam as JSON through
 * Retrofit. The response may override the filter through data_type, sets totalCount from page 1,
 * and feeds bindData, which fills the one list the adapter shares. Paging moves reqParam.page
 * forward before a request and back on any failure, so onInitData must run before anything touches
 * reqParam.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetListReqParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.Datum;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.HelpList;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.MyPurchaseAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的采购
 */
public class MyPurchaseListPage extends Page implements AbsListView.OnScrollListener {
    /**
     * Boolean intent extra read in onInitData; when true the page opens on the status 0 /
     * new_offer 0 filter and turns off automatic loading in onResume.
     */
    public static String LOOKING_FOR_EXTRA = "lookingfor";

    /**
     * Starts at 8 for the first adapter, then each OK response replaces it with the server's value
     * and pushes it to the adapter.
     */
    private int refreshCount = 8;
    /**
     * Set only from a page-1 OK response; later pages keep it. It decides between the list and the
     * no-data layout and stops paging once completings holds that many items.
     */
    private int totalCount;
    /**
     * Passed to adapter.updateData; set by the popup's first item and by data_type 3, cleared by
     * the other filters.
     */
    private boolean allSortSelected = false;
    /**
     * Passed to adapter.updateData; true after the looking-for tab or data_type 2.
     */
    private boolean lookingForSelected = false;
    /**
     * True only while a popup choice (or data_type 3) is the active filter; tabs and broadcasts
     * clear it. It picks blue or gray arrows, gates the looking-for highlight, and gates the first
     * popup row's highlight.
     */
    private boolean sortActive;
    /**
     * Remembers that the pending-count header was shown, so the next status-5 response with no
     * pending count shows the success text once.
     */
    private boolean dealTipsShown = false;
    private boolean unusedFlag = false;

    /**
     * Flipped by hideDropdown and showDropdown as the list goes idle or is dragged.
     */
    private boolean dropdownHidden = false;
    private Handler handler = new Handler();
    private int scrollOffset = 0;

    private PtrClassicFrameLayout swipeLayout;
    private ListView listView;

    /**
     * The single list instance handed to the adapter; bindData clears it on page 1 and appends on
     * later pages, and getEventBus edits its items in place.
     */
    private List<Datum> completings;
    private MyPurchaseAdapter adapter;
    /**
     * Serialized whole by Gson as the request body, so page, status, new_offer and is_auto_data
     * all travel with each request.
     */
    private GetListReqParam reqParam;
    /**
     * Guards against stacking page requests; every response or failure clears it.
     */
    private boolean loadingMore;
    private PopupWindow sortPopup;
    private View headerView;

    /**
     * Handles three broadcast actions. "lookingfor" sets the same filter as the looking-for tab;
     * "topurchase" sets status -1 with new_offer 1, which updateSortUi shows as a black "全部" label
     * rather than a highlighted one.
     */
    private BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refreshlist")) {
                reload();
            } else if (action.equals("lookingfor")) {
                reqParam.status = 0;
                reqParam.new_offer = 0;
                sortActive = false;
                reload();
            } else if (action.equals("topurchase")) {
                reqParam.status = -1;
                reqParam.new_offer = 1;
                sortActive = false;
                reload();
            }
        }
    };

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected Theme createTheme(int position) {
        return null;
    }

    /**
     * The layout must be set and bound before onInitData, because onInitData looks up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypurchase_view_page);
        ButterKnife.bind(this);

        setPageTitle("我的采购");

        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle saveInstanceState) {
        super.onRefreshData();

        loadingMore = false;
        sortActive = false;
        completings = new ArrayList<>();
        reqParam = new GetListReqParam(this, 0, 1);
        adapter = new MyPurchaseAdapter(this, completings, refreshCount, reqParam.psize, reqParam.page, null);
        listView = (ListView) findViewById(R.id.listView);

        // init headerView
        headerView = LayoutInflater.from(this).inflate(R.layout.index_header_item, listView, false);

        listView.setAdapter(adapter);
        // With is_auto_data at 1, onResume loads the list; the first OK response sets it back to
        // 0, so later resumes do not refetch.
        reqParam.is_auto_data = 1;
        swipeLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh goes back to page 1 without a dialog, so bindData replaces the list
        // rather than appending.
        swipeLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reqParam.page = 1;
                loadList(false);
            }
        });
        listView.setOnScrollListener(this);

        findViewById(R.id.layout_looking_for).setOnClickListener(this);
        findViewById(R.id.layout_new_offer).setOnClickListener(this);
        findViewById(R.id.layout_is_found).setOnClickListener(this);
        findViewById(R.id.layout_all).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshlist");
        filter.addAction("lookingfor");
        filter.addAction("topurchase");
        // One receiver covers all three actions; filterReceiver decides by the action string.
        registerReceiver(filterReceiver, filter);

        // Setting is_auto_data to 0 here means the following onResume does not send a second
        // request on top of this reload.
        if (getIntent().getBooleanExtra(LOOKING_FOR_EXTRA, false)) {
            reqParam.status = 0;
            reqParam.new_offer = 0;
            reqParam.is_auto_data = 0;
            reload();
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        // On idle a hide is scheduled for two seconds later; the flag is checked
                        // again inside the Runnable because two idle states in a row schedule two
                        // hides and only the first should act.
                        if (!dropdownHidden) {
                            // 隐藏的子view的动画
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!dropdownHidden){
                                        hideDropdown();
                                    }
                                }
                            }, 2000);
                        }
                        break;
                    }
                    // Dragging the list brings the dropdown back only if it was hidden.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (dropdownHidden) {
                            showDropdown();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }
    /**
     * Marks the dropdown hidden; the animation built here slides from 70% of its own width back to
     * its start over one second.
     */
    public void hideDropdown() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(1000);
        dropdownHidden = true;
    }
    /**
     * Reverse slide, 0 to 70% of its own width over one second, kept at the end position by
     * setFillAfter; it clears the hidden flag.
     */
    private void showDropdown(){
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.7f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setFillAfter(true);
        anim.setDuration(1000);
        dropdownHidden = false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_looking_for:
                SystemUtils.logClickEvent(this, "MyPurchase", "LookingFor");
                reqParam.status = 0;
                reqParam.new_offer = 0;
                sortActive = false;
                allSortSelected = false;
                lookingForSelected = true;
                reload();

                break;
            // Only status changes here; new_offer keeps whatever value it had before.
            case R.id.layout_new_offer:
                SystemUtils.logClickEvent(this, "MyPurchase", "NewOffer");
                reqParam.status = 5;
                sortActive = false;
                allSortSelected = false;
                lookingForSelected = false;
                reload();

                break;
            // The selection flags handed to the adapter keep their previous values for this tab.
            case R.id.layout_is_found:
                SystemUtils.logClickEvent(this, "MyPurchase", "Found");
                reqParam.status = 6;
                reqParam.new_offer = 0;
                sortActive = false;
                reload();

                break;
            case R.id.layout_all:
                // This tab opens the sort popup rather than filtering; the chosen row filters.
                showSortPopup(view);
                break;
            case R.id.btnBack:
                finish();

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reqParam == null) reqParam = new GetListReqParam(this);
        if (reqParam.is_auto_data == 1) {
            loadList(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
                && firstVisibleItem == totalItemCount - visibleItemCount
                && !loadingMore
                && completings.size() < totalCount) {
            // The page number is advanced before the request. A failed load steps it back, so the
            // next trigger asks for the same page again.
            loadingMore = true;
            reqParam.page++;
            loadList(false);
        }
    }

    /**
     * 获取采购列表
     *
     * @param needLoading 是否显示加载框
     */
    private void loadList(boolean needLoading) {

        // Each call in this class passes false, so the dialog is not shown from here.
        if (needLoading) {
            LoadingDialog.showDialog(this, this.getResources().getString(R.string.loading));
        }

        Gson gson = new Gson();
        String json = gson.toJson(reqParam);
        // The callbacks run after the page may have moved on; they read reqParam.page as it stands
        // then, not as it was when the request was sent.
        App.webConfig.getUserBuyList(json).enqueue(new Callback<GetUserPurchaseResp>() {

            @Override
            public void onResponse(Call<GetUserPurchaseResp> call, Response<GetUserPurchaseResp> response) {
                // Dialog, refresh spinner and the paging guard are all released before the body is
                // checked, so every outcome below leaves them reset.
                LoadingDialog.dismissDialog();
                swipeLayout.refreshComplete();
                loadingMore = false;

                // A missing body counts as a failed page: page goes back one, but never below 1.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    if (reqParam.page > 1) reqParam.page--;
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Only the first page's total is kept; later pages would not change how far
                    // paging may go.
                    if (reqParam.page == 1) {
                        totalCount = response.body().getResult().getTotal();
                    }
                    reqParam.is_auto_data = 0;

                    // 等于2时，表示筛选条件为采购中
                    int data_type = response.body().getResult().getData_type();
                    switch (data_type) {
                        case 2:
                            reqParam.status = 0;
                            allSortSelected = false;
                            lookingForSelected = true;
                            updateTabColors();
                            updateSortUi();

                            break;
                        case 3:
                            reqParam.status = -1;
                            reqParam.new_offer = 0;
                            sortActive = true;
                            allSortSelected = true;
                            lookingForSelected = false;
                            updateTabColors();
                            updateSortUi();

                            break;
                        case 4:
                            reqParam.status = 5;
                            lookingForSelected = false;
                            allSortSelected = false;
                            updateTabColors();
                            updateSortUi();

                            break;
                    }

                    refreshCount = response.body().getResult().getRefreshCount();
                    GlobalState.currentUser.setOfferUnReadCount(response.body().getResult().getOffer_unread_total());
                    // For page 2 and later this tests the page-1 total, so an empty later page
                    // still binds, appending nothing.
                    if (totalCount > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        bindData(response.body().getResult().getData(), response.body().getResult().getHelpList());
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                    // display header view
                    int surplusWaitingHandleCount = response.body().getResult().getSurplusWaitingHandleCount();
                    // The header shows the pending count only on the status 5 filter; any other
                    // filter, or a zero count without an earlier tip, hides it.
                    if (surplusWaitingHandleCount > 0 && reqParam.status == 5) {
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips)).setText(surplusWaitingHandleCount + "");
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);

                        ((TextView) headerView.findViewById(R.id.offer_deal_tips_one)).setText(" 处理");
                        headerView.findViewById(R.id.offer_deal_tips).setVisibility(View.VISIBLE);

                        headerView.findViewById(R.id.offer_deal_tips_two).setVisibility(View.VISIBLE);

                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                        dealTipsShown = true;

                    } else if (dealTipsShown && reqParam.status == 5) {
                        dealTipsShown = false;

                        ((TextView) headerView.findViewById(R.id.offer_deal_tips_one)).setText(" 处理成功，现在可以发布采购啦~");
                        headerView.findViewById(R.id.offer_deal_tips).setVisibility(View.GONE);
                        headerView.findViewById(R.id.offer_deal_tips_two).setVisibility(View.GONE);
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                    }else{
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.GONE);
                    }

                } else {
                    // A non-OK status shows the server's message and rolls the page back;
                    // STATUS_ERROR also logs the user out.
                    showToastText(response.body().getMsg());
                    if (reqParam.page > 1) reqParam.page--;
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyPurchaseListPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserPurchaseResp> call, Throwable t) {
                // The stack trace is uploaded with the endpoint name before the page is rolled
                // back, so a retry asks for the same page.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MyPurchaseListPage.this, "Buy/user_buy_list", ThrowableUtil.getStackTrace(t));
                swipeLayout.refreshComplete();
                LoadingDialog.dismissDialog();

                if (reqParam.page > 1) reqParam.page--;
                loadingMore = false;
            }
        });
    }

    /**
     * Page 1 must be set before loading so bindData clears the old items; the tabs and label are
     * redrawn before the network call, so they show the new filter at once.
     */
    private void reload() {
        reqParam.page = 1;
        updateTabColors();
        updateSortUi();
        loadList(false);
    }

    private void bindData(List<Datum> data, List<HelpList> helpList) {
        // Page 1 replaces the list; page 2 and later append, so with a page size of 10 a second
        // page leaves 20 items.
        if (reqParam.page == 1) completings.clear();
        completings.addAll(data);

        // Only on the looking-for filter: the first item with status 0 and a completing label of 1
        // gets the tip, and the loop stops there, so at most one item is marked per call.
        if (reqParam.status == 0 && reqParam.new_offer == 0) {
            boolean hasSet = false;
            for (int i = 0; i < completings.size(); i++) {
                if (completings.get(i).getStatus() == 0) {
                    if (completings.get(i).getIsCompletingLabel() == 1) {
                        completings.get(i).setHasTips(true);
                        hasSet = true;
                    }
                }
                if (hasSet) break;
            }
        }
        // The adapter is built in onInitData, so this branch runs only if it is absent; otherwise
        // the same list instance and the selection flags go to updateData.
        if (adapter == null) {
            adapter = new MyPurchaseAdapter(this, completings, refreshCount, reqParam.psize, reqParam.page, helpList);
            listView.setAdapter(adapter);
        } else {
            adapter.updateData(completings, helpList, allSortSelected, lookingForSelected);
            adapter.setRefreshCount(refreshCount);
        }
    }

    /**
     * @brief 弹出排序popup窗口
     */
    private void showSortPopup(View v) {
        // Rebuilt on every open; the true argument makes the window focusable, so it takes touches
        // until dismissed.
        View popupView = getLayoutInflater().inflate(R.layout.sort_popup_layout, null);
        sortPopup = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        sortPopup.setTouchable(true);
        sortPopup.setOutsideTouchable(true);

        // 设置一个透明色的背景，不然无法在点击外部时取消弹窗
        sortPopup.setBackgroundDrawable(new ColorDrawable(0));
        ListView sortList = (ListView) popupView.findViewById(R.id.sort_list);
        LinearLayout clickDismiss = (LinearLayout) popupView.findViewById(R.id.click_dismiss);
        sortList.setAdapter(new SortAdapter());
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 sets status -1 with new_offer 0, row 1 sets status 3; both mark sortActive
                // so the arrow turns blue. Reload runs before dismiss, and onDismiss redraws the
                // sort UI again once the window is gone, turning the arrow down.
                switch (position) {
                    case 0:
                        SystemUtils.logClickEvent(MyPurchaseListPage.this, "MyPurchase", "All");
                        reqParam.status = -1;
                        reqParam.new_offer = 0;
                        allSortSelected = true;
                        sortActive = true;
                        lookingForSelected = false;
                        reload();
                        sortPopup.dismiss();

                        break;

                    case 1:
                        SystemUtils.logClickEvent(MyPurchaseListPage.this, "MyPurchase", "Failed");
                        reqParam.status = 3;
                        reqParam.new_offer = 0;
                        sortActive = true;
                        allSortSelected = false;
                        lookingForSelected = false;
                        reload();
                        sortPopup.dismiss();

                        break;

                }
            }
        });
        // A tap on the area outside the list closes the popup without changing the filter.
        clickDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopup.dismiss();
            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                updateSortUi();
            }
        });
        sortPopup.showAsDropDown(v);

        // Runs after showAsDropDown, so isShowing is true and the arrow turns to its upward form.
        updateSortUi();
    }

    /**
     * @brief 排序选择弹出列表的适配器类
     */
    public class SortAdapter extends BaseAdapter {
        String sorts[] = { "全部", "发布失败" };

        @Override
        public Object getItem(int position) {
            return getLabel(position);
        }

        @Override
        public int getCount() {
            return sorts.length;
        }

        public String getLabel(int idx) {
            return sorts[idx];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call rather than reusing convertView.
            convertView = LayoutInflater.from(MyPurchaseListPage.this).inflate(R.layout.sort_item, null);
            TextView textView = (TextView) convertView.findViewById(R.id.sort_name);
            textView.setText(sorts[position]);
            // Row 0 is highlighted only for status -1 picked through the popup (sortActive); row 1
            // for status 3 whatever the source.
            if (position == 0 && reqParam.status == -1 && sortActive) {
                textView.setTextColor(getResources().getColor(R.color.colorBottomButton));
            } else if (position == 1 && reqParam.status == 3) {
                textView.setTextColor(getResources().getColor(R.color.colorBottomButton));
            }
            return convertView;
        }

    }

    /**
     * Sets the "all" label from status. Only status -1 with new_offer 0, and status 3, color it
     * and its underline; other listed statuses change just the text, and 5 and 6 leave it as it
     * is. reload calls this after updateTabColors so this coloring wins.
     */
    private void updateSortUi() {
        switch (reqParam.status) {
            case -1:
                ((TextView) findViewById(R.id.text_all)).setText("全部");
                if (reqParam.new_offer == 1) {
                    ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.colorBottomButton)); // 醒目
                    findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.colorBottomButton));  // 醒目
                }
                break;

            case 0:
                ((TextView) findViewById(R.id.text_all)).setText("全部");
                break;

            case 1:
                ((TextView) findViewById(R.id.text_all)).setText("全部");
                break;

            case 3:
                ((TextView) findViewById(R.id.text_all)).setText("发布失败");
                ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.colorBottomButton)); // 醒目
                findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.colorBottomButton));  // 醒目
                break;

            case 4:
                ((TextView) findViewById(R.id.text_all)).setText("全部");

                break;
        }

        // 更改下拉按鍵箭头效果
        if (sortPopup == null || !sortPopup.isShowing()) {
            if (!sortActive) {
                findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_down_gray); // 灰色

            } else {
                findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_down_blue);  // 蓝色
            }
        } else {
            if (!sortActive) {
                findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_up_gray); // 灰色
            } else {
                findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_up_blue); // 蓝色
            }
        }
    }

    /*
    * 根据当前筛选状态更新各标签的颜色
    * */
    private void updateTabColors() {
        // The looking-for tab is highlighted only for status 0 set outside the popup. The last
        // branch, which covers status -1, 3 and any other value, leaves the "all" label alone so
        // updateSortUi can color it; every branch sets the same no-data text.
        if (reqParam.status == 0 && !sortActive) {
            ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.colorBottomButton));  // 蓝色
            findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.colorBottomButton));       // 蓝色
            ((TextView) findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));    // 黑色
            findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));                   // 白色
            ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));     // 黑色
            findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));                    // 白色
            ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));          // 黑色
            findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));      // 白色

            ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");  // 无采购提醒语
        } else if (reqParam.status == 6) {
            ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.colorBottomButton)); // 蓝色
            findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.colorBottomButton));     // 蓝色

            ((TextView) findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));   // 黑色
            findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));                  // 白色
            ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general)); // 黑色
            findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));                // 白色
            ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));         // 黑色
            findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));     // 白色

            ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！"); // 无采购提醒语
        } else if (reqParam.status == 5) {
            ((TextView) findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.colorBottomButton)); // 蓝色
            findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.colorBottomButton));     // 蓝色

            ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));  // 黑色
            findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));                   // 白色
            ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general)); //黑色
            findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));                 // 白色
            ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));         // 黑色
            findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));    // 白色

            ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");   // 无采购提醒语
        } else {
            ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));    // 黑色
            findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));                  // 白色
            ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general)); // 黑色
            findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));                // 白色
            ((TextView) findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));   //黑色
            findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));                  // 白色

            ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");    // 无采购提醒语
        }
    }

    /**
     * Runs on the main thread, so the list and adapter are changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage message) {
        if (message.getKey() == EventType.PURCHASE_COMMENT) {
            // The payload must be an Integer; any other type makes the cast throw a
            // ClassCastException.
            int bid = (int) message.getPayload();
            // Only the first item with a matching bid gets status 1 and the adapter is refreshed;
            // if none matches, nothing changes.
            for (int index = 0; index < completings.size(); index++) {
                if (bid == completings.get(index).getBid()) {
                    completings.get(index).setStatus(1);
                    adapter.setItems(completings);
                    return;
                }
            }
        }
    }
}
