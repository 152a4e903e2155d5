/*
 * Shows a two-column, paged list of purchase requests that the user can sort, filter, search and
 * open. Every query goes through one SearchPurchaseParams object. Tab clicks, the screening popup
 * and results returned from other screens change it, and reloadList or pull-to-refresh start over
 * at page 1. loadPurchaseList sends the params as Gson JSON through Retrofit, and its callback
 * fills purchaseList, total, serverIds and requestId. The endless scroll listener asks for the
 * next page while the adapter holds fewer items than total, and the footer state stops duplicate
 * requests. The popup keeps pending filter values in fields and copies them into searchParams only
 * on Done or Reset.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderSpanSizeLookup;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.SearchPurchaseParams;
import com.talvetec.tuanfu.data.request.CateTagRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.purchaselistresp.Datum;
import com.talvetec.tuanfu.data.response.purchaselistresp.GetPurchaseListResp;
import com.talvetec.tuanfu.ui.adapter.MarginNewNonHeaderDecoration;
import com.talvetec.tuanfu.ui.adapter.PurchaseListAdapter2;
import com.talvetec.tuanfu.ui.general.CornerNavFeedbackPopup;
import com.talvetec.tuanfu.ui.general.LocationSelectPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.search.LocalSearchPage;
import com.talvetec.tuanfu.ui.select.SelectFabricFactoryPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseListPage extends Page implements AppBarLayout.OnOffsetChangedListener, PurchaseListAdapter2.OnItemClickListener {

    /**
     * Replaced in onInitData by a second GridLayoutManager that carries the footer span lookup;
     * the field keeps that second instance.
     */
    private GridLayoutManager layoutManager;
    private FloatingActionButton goTopButton;
    /**
     * Draws purchaseList, and wrapperAdapter wraps it so the loading footer can be added below the
     * rows.
     */
    private PurchaseListAdapter2 purchaseAdapter;
    /**
     * Shared with purchaseAdapter, so clearing or appending here changes what the adapter shows;
     * it is cleared on page 1 and appended on later pages.
     */
    private List<com.talvetec.tuanfu.data.response.purchaselistresp.Datum> purchaseList;
    private LinearLayout sortLayout, newLayout;
    private ImageView screeningIcon;
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds one server id per loaded page, in page order, and is cleared whenever the list
     * restarts. onItemClick picks an entry by position / psize.
     */
    private List<String> serverIds;
    private PopupWindow screeningPopup;
    private View filterView;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Item count the server reports for the whole query, read on page 1 or on an empty page; the
     * scroll listener stops asking for pages once the adapter count reaches it.
     */
    private int total = 0;
    private TextView headerTitle;
    private View firstIndicator, secondIndicator, thirdIndicator;
    private TextView firstTab, secondTab, thirdTab;
    /**
     * Tags picked in the category screen but not yet confirmed; Done copies them into
     * confirmedTagIds, and tapping outside the popup restores them from it.
     */
    private ArrayList<Integer> selectedTagIds;
    /**
     * Tags in force for the current query; updateFilterLabel turns them into
     * searchParams.label_ids.
     */
    private ArrayList<Integer> confirmedTagIds;
    /**
     * categoryName is the applied category label; pendingCategoryName holds the picker's result
     * until Done copies it over.
     */
    private String categoryName = "", pendingCategoryName;
    private String headerCategoryName;
    /**
     * Pending popup values; Done copies them into searchParams.area_id, parentid, type and
     * is_customize.
     */
    private int areaId = 0, categoryType = 0, parentCategoryId = 0, acceptCustomized = 0;
    private String areaName = "";
    /**
     * resetTags is the picker's pending reset flag and tagsReset the applied one. categoryPicked
     * is true only between a category result and Done or dismissal, and tells the category click
     * which tag set to send.
     */
    private boolean resetTags = false, tagsReset = false, categoryPicked = false;
    /**
     * Request id from the most recent successful response, passed to the detail screen.
     */
    private String requestId;
    /**
     * 2 when none of the four filter fields is set, 1 otherwise, as updateTabStyles decides; it is
     * sent to the detail screen as is_filter.
     */
    private int filterState = 2;

    private final static int TYPE_NORMAL = 0x01;
    private final static int TYPE_FOOTER = 0x02;
    private final static int TYPE_HEADER = 0x03;


    /**
     * Bound by ButterKnife.bind in onCreate, so these views exist only after setContentView.
     */
    @BindView(R.id.ll_no_data)
    LinearLayoutCompat llNoData;
    @BindView(R.id.iv_tip)
    AppCompatImageView ivTip;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;


    //是否加载全部
    private boolean loadedAll = false;
    /**
     * The whole query state: serialized into each request, saved in onSaveInstanceState and
     * restored in onInitData.
     */
    private SearchPurchaseParams searchParams;
    /**
     * Loads the next page when the list is scrolled to its end, using the footer state as a busy
     * flag.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // A request is already in flight, so this return keeps the same page from being
            // requested twice.
            if (LoadingFooterUtils.getFooterState(recyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // Example: total 40 and 30 items shown gives 30 < 40, so the next page is requested;
            // at 40 the else branch marks the end.
            if (purchaseAdapter.getItemCount() < total) {
                // loading more
                LoadingFooterUtils.updateFooterIfEnough(PurchaseListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);
                // The page is raised before the request, and restorePaging lowers it again if the
                // request fails.
                searchParams.page++;
                // Once past the first page the go-to-top button is shown; pull-to-refresh hides it
                // again.
                if (searchParams.page > 1) {
                    goTopButton.setVisibility(View.VISIBLE);
                } else {
                    goTopButton.setVisibility(View.INVISIBLE);
                }
                loadPurchaseList(false);
            } else {
                //the end
                LoadingFooterUtils.updateFooterIfEnough(PurchaseListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);
                // The footer is moved to Loading and then straight to TheEnd, and loadedAll
                // records that nothing is left to fetch.
                LoadingFooterUtils.updateFooterIfEnough(PurchaseListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.TheEnd, null);
                loadedAll = true;
            }
        }
    };

    private EditText searchEdit;
    /**
     * Keeps the message badge count in step with GlobalState whenever a "refresh_pg_red" broadcast
     * arrives.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh_pg_red")) {
                // A count of zero or less hides the badge; a positive count is shown as text.
                if (GlobalState.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                }
            }
        }
    };
    private AppBarLayout appBar;

    /**
     * The layout must be set before ButterKnife binds and before onInitData looks up views and
     * starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_list_page);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
        // Sets the tip that the empty state shows when a query returns nothing.
        tvTip.setText("没有找到您想要的结果");
        ivTip.setImageResource(R.drawable.search_has_no_results);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PurchaseListPage.this.finish();
            }
        });
    }

    /**
     * Wires the views and adapters, picks the query state, applies intent extras, registers the
     * badge receiver and then runs the first load. reloadList must come last, because it relies on
     * searchParams and the views being ready.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {

        refreshLayout = findViewById(R.id.swipe_container);
        // Pull-to-refresh restarts at page 1 without the loading dialog; with page 1 the response
        // handler clears the old rows.
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                goTopButton.setVisibility(View.INVISIBLE);
                PurchaseListPage.this.updateTabStyles();
                PurchaseListPage.this.searchParams.page = 1;
                loadPurchaseList(false);
            }
        });
        selectedTagIds = new ArrayList<>();
        confirmedTagIds = new ArrayList<>();
        serverIds = new ArrayList<>();
        purchaseList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new MarginNewNonHeaderDecoration(this)); // item 间隔
        recyclerView.setHasFixedSize(true);

        findViewById(R.id.smart_look_for).setVisibility(View.GONE);

        // adapter layoutManager
        goTopButton = findViewById(R.id.fabButton);
        goTopButton.setOnClickListener(this);
        // The first manager is in place while the wrapper adapter is attached; the one built just
        // below then replaces it.
        layoutManager = new GridLayoutManager(PurchaseListPage.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        purchaseAdapter = new PurchaseListAdapter2(purchaseList, this);
        wrapperAdapter = new HeaderFooterAdapter(purchaseAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        purchaseAdapter.setListener(this);

        layoutManager = new GridLayoutManager(this, 2);
        // HeaderSpanSizeLookup gets the wrapper adapter so footer rows can span both grid columns
        // instead of taking one cell.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderFooterAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
        recyclerView.setLayoutManager(layoutManager);

        // This LoadingFooter is the view whose state LoadingFooterUtils reads and sets for paging.
        RecyclerViewUtils.setFooterView(recyclerView, new LoadingFooter(this, true));
        recyclerView.addOnScrollListener(scrollListener);
        sortLayout = findViewById(R.id.sort_layout);
        newLayout = findViewById(R.id.new_layout);
        screeningIcon = findViewById(R.id.screening_layout);
        firstTab = findViewById(R.id.first_tab);
        secondTab = findViewById(R.id.second_tab);
        thirdTab = findViewById(R.id.third_tab);
        firstIndicator = findViewById(R.id.view_one);
        secondIndicator = findViewById(R.id.view_two);
        thirdIndicator = findViewById(R.id.view_three);
        searchEdit = findViewById(R.id.editSearch);
        headerTitle = findViewById(R.id.lblScreenPurchaseHead);
        sortLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);
        screeningIcon.setOnClickListener(this);
        findViewById(R.id.more_dot).setOnClickListener(this);
        findViewById(R.id.textHowUpgrade).setOnClickListener(this);
        findViewById(R.id.screening_layout).setVisibility(View.VISIBLE);
        searchEdit.setOnClickListener(this);
        // The search box cannot take focus, so a tap reaches onClick, which opens the search
        // screen instead of the keyboard.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);

        // A saved bundle restores the previous query, filters and page; otherwise a new params
        // object is built and the "ishot" extra sets is_hot to 1.
        if (savedInstanceState != null) {
            searchParams = (SearchPurchaseParams) savedInstanceState.getSerializable("params");
        } else {
            searchParams = new SearchPurchaseParams(0, 1);
            if (getIntent().getBooleanExtra("ishot", false)) {
                searchParams.is_hot = 1;
            }
        }

        // Keeps up to 30 off-screen item views cached instead of rebinding them.
        recyclerView.setItemViewCacheSize(30);

        // 检查是否带关键字进来
        String query = getIntent().getStringExtra("keyWord");
        // A keyword passed in the intent becomes the first query and is shown in the search box.
        if (!TextUtils.isEmpty(query)) {
            searchParams.keyword = query;
            searchEdit.setText(searchParams.keyword);
        }
        // 检查是否带 page 进来
        String page = getIntent().getStringExtra("page");
        if (!TextUtils.isEmpty(page)) {
            // Integer.valueOf throws NumberFormatException if the "page" extra is not a number.
            searchParams.page = Integer.valueOf(page);
        }

        // The layoutNoQuote entry is shown and clickable only when the network type is 1; clicking
        // it sets is_hot to 3.
        if (App.getInstance().getNetworkType() == 1) {
            findViewById(R.id.layoutNoQuote).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoQuote).setOnClickListener(this);

        }

        // Sets the badge from the current user's count once, before any broadcast arrives.
        if (GlobalState.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_pg_red");
        // From here on, "refresh_pg_red" broadcasts reach messageReceiver.
        registerReceiver(messageReceiver, intentFilter);
        // First load: page 1, with the loading dialog.
        reloadList();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    @Override
    protected Theme createTheme(int themeId) {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.new_layout:
                SystemUtils.logClickEvent(context, "ViewPurchase", "NewPublish");
                // new_layout selects is_hot 2, sort_layout selects 0 and layoutNoQuote selects 3;
                // each calls reloadList, which starts again at page 1.
                searchParams.is_hot = 2;
                reloadList();
                break;
            case R.id.sort_layout:
                searchParams.is_hot = 0;
                SystemUtils.logClickEvent(context, "ViewPurchase", "IntelligentSort");
                reloadList();
                break;
            case R.id.screening_layout:
                SystemUtils.logClickEvent(context, "ViewPurchase", "Screening");
                showScreeningPopup(v);
                // The category tag request is sent at most once per page instance, on the first
                // time the popup opens.
                if (!screeningRequested) {
                    new CateTagRequest(PurchaseListPage.this, 1);
                    screeningRequested = true;
                }
                break;
            case R.id.fabButton:
                SystemUtils.logClickEvent(context, "ViewPurchase", "GoTop");
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
                break;
            case R.id.layoutNoQuote:
                searchParams.is_hot = 3;
                reloadList();
                break;
            case R.id.editSearch:
                Intent intentLocal = new Intent(this, LocalSearchPage.class);
                intentLocal.putExtra("searchType", 1);
                intentLocal.putExtra("is_purchase", true);
                intentLocal.putExtra("is_from_purchase", true);
                intentLocal.putExtra("keyWord", searchEdit.getText().toString());
                // Request code 2 comes back in onActivityResult, which replaces searchParams with
                // a keyword-only query.
                startActivityForResult(intentLocal, 2);
                break;
            case R.id.more_dot:
                CornerNavFeedbackPopup.showCornerNavWithFeedback(this, v, null, null);
                break;
            case R.id.textHowUpgrade:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The upgrade page receives the login token as its "token" query parameter.
                intent.putExtra("url", App.getWebList().getUpgradeCartridge() + "?token=" + GlobalState.getToken());
                startActivity(intent);
                break;
        }
    }

    /**
     * Set after the first CateTagRequest so later popup openings do not send it again.
     */
    boolean screeningRequested = false;

    /**
     * A new popup view is inflated on each call, so its labels and highlights start from the
     * applied searchParams. Its listeners change only the pending fields, except Reset and Done,
     * which write searchParams and reload.
     */
    private void showScreeningPopup(final View v) {
        filterView = getLayoutInflater().inflate(R.layout.filter_order_layout, null);

        // is_customize 1 highlights the accept-customized option; any other value highlights the
        // no-limit option.
        if (searchParams.is_customize == 1) {
            filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
            ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.colorPrimary));
            filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
            ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.black_general));
        } else {
            filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
            ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.colorPrimary));
            filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
            ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.black_general));
        }

        if (!searchParams.area_name.isEmpty()) {
            ((TextView) filterView.findViewById(R.id.text_region)).setText(searchParams.area_name);
        } else {
            ((TextView) filterView.findViewById(R.id.text_region)).setText("请选择");
        }

        // A category label shows only when parentid > 0; otherwise the placeholder text is shown.
        if (searchParams.parentid > 0) {
            ((TextView) filterView.findViewById(R.id.category_layout)).setText(categoryName);
        } else {
            ((TextView) filterView.findViewById(R.id.category_layout)).setText("请选择");
        }

        // Built as focusable with a transparent ColorDrawable background, so touches outside it
        // dismiss it.
        screeningPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        screeningPopup.setTouchable(true);
        screeningPopup.setOutsideTouchable(true);
        screeningPopup.setBackgroundDrawable(new ColorDrawable(0));
        View clickDismiss = filterView.findViewById(R.id.click_dismiss);

        // Opens location selection with the applied area; the result returns as request code 5 and
        // updates only the pending area.
        filterView.findViewById(R.id.layout_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context, "ViewPurchase", "Screening_Area");
                Intent intentLocation = new Intent(PurchaseListPage.this, LocationSelectPage.class);
                intentLocation.putExtra("areaid", searchParams.area_id);
                intentLocation.putExtra("areaname", searchParams.area_name);
                intentLocation.putExtra("type", 2);
                startActivityForResult(intentLocation, 5);
            }
        });

        filterView.findViewById(R.id.fra_accept_customized).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context, "ViewPurchase", "Screening_AcceptReserve");
                // Only the pending value changes here; searchParams.is_customize is set when Done
                // is pressed.
                acceptCustomized = 1;
                filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
                ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.colorPrimary));
                filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
                ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.black_general));
            }
        });

        filterView.findViewById(R.id.fra_no_limit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context, "ViewPurchase", "Screening_Unlimited");
                acceptCustomized = 0;
                filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
                ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.colorPrimary));
                filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
                ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.black_general));
            }
        });

        // Reset clears both pending and applied filter state together with both tag lists, then
        // reloads and closes. It does not wait for Done.
        filterView.findViewById(R.id.text_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context, "ViewPurchase", "Screening_Reset");
                filterView.findViewById(R.id.fra_no_limit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_screen));
                ((TextView) filterView.findViewById(R.id.text_no_limit)).setTextColor(getResources().getColor(R.color.colorPrimary));
                filterView.findViewById(R.id.fra_accept_customized).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_gray));
                ((TextView) filterView.findViewById(R.id.text_accept_customized)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) filterView.findViewById(R.id.text_region)).setText("请选择");
                ((TextView) filterView.findViewById(R.id.category_layout)).setText("请选择");
                searchParams.is_customize = 0;
                searchParams.area_id = 0;
                searchParams.area_name = "";
                searchParams.type = 0;
                searchParams.parentid = 0;
                categoryName = "";
                pendingCategoryName = "";
                areaId = 0;
                areaName = "";
                categoryType = 0;
                acceptCustomized = 0;
                parentCategoryId = 0;
                resetTags = false;
                tagsReset = false;
                categoryPicked = false;
                selectedTagIds.clear();
                confirmedTagIds.clear();
                // With parentid now 0 this leaves label_ids empty before reloadList serializes
                // searchParams.
                updateFilterLabel();
                reloadList();
                screeningPopup.dismiss();
            }
        });

        // Done copies every pending value into searchParams. updateFilterLabel must run before
        // reloadList so label_ids is built before the request JSON is made.
        filterView.findViewById(R.id.text_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context, "ViewPurchase", "Screening_Done");
                searchParams.area_id = areaId;
                searchParams.area_name = areaName;
                searchParams.is_customize = acceptCustomized;
                searchParams.parentid = parentCategoryId;
                searchParams.type = categoryType;
                categoryName = pendingCategoryName;
                tagsReset = resetTags;
                confirmedTagIds.clear();
                confirmedTagIds.addAll(selectedTagIds);
                // The next category click will send the applied values again, since the pending
                // ones are now applied.
                categoryPicked = false;
                updateFilterLabel();
                reloadList();
                screeningPopup.dismiss();
            }
        });

        filterView.findViewById(R.id.category_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context, "ViewPurchase", "Screening_Classify");
                Intent intentCate = new Intent(PurchaseListPage.this, SelectFabricFactoryPage.class);
                // After a pick in this popup session the pending category and tags go to the
                // picker; otherwise the applied ones do. The result returns as request code 3.
                if (categoryPicked) {
                    intentCate.putExtra("parentid", parentCategoryId);
                    intentCate.putExtra("select", selectedTagIds);
                    intentCate.putExtra("type", categoryType);
                } else {
                    intentCate.putExtra("parentid", searchParams.parentid);
                    intentCate.putExtra("select", confirmedTagIds);
                    intentCate.putExtra("type", searchParams.type);
                }

                startActivityForResult(intentCate, 3);
            }
        });

        // Tapping the dismiss area throws away the pending category, type and tag changes by
        // copying the applied ones back. Pending area and customization values are not touched
        // here.
        clickDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryType = searchParams.type;
                parentCategoryId = searchParams.parentid;
                categoryPicked = false;
                selectedTagIds.clear();
                selectedTagIds.addAll(confirmedTagIds);
                screeningPopup.dismiss();
            }
        });

        // Tab and filter-icon styles are refreshed on show and again on every dismissal, because
        // Reset and Done may change the filter fields.
        screeningPopup.showAsDropDown(v);
        screeningPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateTabStyles();
            }
        });
        updateTabStyles();
    }

    /**
     * Every full reload goes through here: refresh tab styles, go back to page 1, scroll to the
     * top, then load with the dialog.
     */
    private void reloadList() {
        updateTabStyles();
        searchParams.page = 1;
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        loadPurchaseList(true);
    }

    /**
     * Dims the tapped title, marks the item as clicked and opens its detail. The extras carry the
     * item ids, the last requestId and scene data that depends on is_hot.
     */
    @Override
    public void onItemClick(int position, View view) {
        ((TextView) view.findViewById(R.id.lblName)).setTextColor(getResources().getColor(R.color.black_light));
        purchaseList.get(position).setClick(true);
        Intent detailIntent = new Intent(this, PurchaseDetailPage.class);
        detailIntent.putExtra("buy_id", purchaseList.get(position).getBid());
        detailIntent.putExtra("pic", purchaseList.get(position).getPic());
        detailIntent.putExtra("requestId", requestId);
        detailIntent.putExtra("offer_source", 1);
        // is_hot 0 and 2 send scene 4 and 3 sends scene 5, each with filterState; any other value,
        // such as 1 from the "ishot" extra, sends neither extra.
        if (searchParams.is_hot == 0) {
            detailIntent.putExtra("scene", 4);
            detailIntent.putExtra("is_filter", filterState);
        } else if (searchParams.is_hot == 2) {
            detailIntent.putExtra("scene", 4);
            detailIntent.putExtra("is_filter", filterState);
        } else if (searchParams.is_hot == 3) {
            detailIntent.putExtra("scene", 5);
            detailIntent.putExtra("is_filter", filterState);
        }
        // Finds which page the item came from. Example: with psize 20, position 45 gives index 2,
        // the third page's serverId; an index outside serverIds sends no serverId.
        int index = position / searchParams.psize;
        if (index >= 0 && index < serverIds.size()) {
            detailIntent.putExtra("serverId", serverIds.get(index));
        }
        SystemUtils.logPageIndexEvent(this, "ViewPurchase", "PurchaseDetail", "Click", searchParams.page, position, purchaseList.size());
        startActivity(detailIntent);
    }

    /** A failed page load steps the page back and frees the footer, so scrolling asks again. */
    private void restorePaging() {
        LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        // The page never goes below 1, so a failed first load retries page 1.
        if (searchParams.page > 1) searchParams.page--;
    }

    /**
     * Serializes the whole searchParams with Gson and enqueues an asynchronous Retrofit call. The
     * callback closes the dialog and the refresh spinner and then either fills the list or rolls
     * the paging back.
     */
    private void loadPurchaseList(final boolean isShowDialog) {
        if (isShowDialog) {
            LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        }
        App.webConfig.searchBuyList(new Gson().toJson(searchParams)).enqueue(new Callback<GetPurchaseListResp>() {
            @Override
            public void onResponse(Call<GetPurchaseListResp> call, Response<GetPurchaseListResp> response) {
                LoadingDialog.dismissDialogSilently();
                refreshLayout.refreshComplete();
                // With no body there is nothing to show, so the page is stepped back and the
                // footer freed for another try.
                if (null == response.body()) {
                    PurchaseListPage.this.showToastRes(R.string.response_body_null);
                    restorePaging();
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    PurchaseListPage.this.showToastText(response.body().getMsg());
                    restorePaging();
                    // Any status other than OK shows the server message; STATUS_ERROR also logs
                    // the user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(PurchaseListPage.this);
                    }
                    return;
                }
                List<com.talvetec.tuanfu.data.response.purchaselistresp.Datum> data = response.body().getResult().getData();

                //下拉刷新时，加载新数据会更新列表和数量
                if (searchParams.page == 1 || (data != null && data.size() <= 0)) {
                    total = response.body().getResult().getTotal();
                    purchaseList.clear();
                    purchaseAdapter.notifyDataSetChanged();
                    serverIds.clear();
                }
                // Appended after any clear, so serverIds[0] always belongs to page 1 of the
                // current query.
                serverIds.add(response.body().getResult().getServerId());
                requestId = response.body().getResult().getRequestId();
                // A null or empty page adds no rows and leaves the footer state unchanged.
                if (null != data && data.size() > 0) {
                    appendPurchases(data);
                }


                // With rows the list is shown. With none, layoutNewNoData is shown only for
                // network type 1, is_hot 3 and user level below 2; every other case shows the
                // generic no-data view.
                if ((purchaseAdapter != null && purchaseAdapter.getItemCount() > 0)) {
                    llNoData.setVisibility(View.GONE);
                    findViewById(R.id.layoutNewNoData).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findViewById(R.id.lblNoData)).setText(getResources().getString(R.string.nodata));
                    if (App.getInstance().getNetworkType() == 1 && searchParams.is_hot == 3 && GlobalState.currentUser.getLevel() < 2) {
                        findViewById(R.id.layoutNewNoData).setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutNewNoData).setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<GetPurchaseListResp> call, Throwable t) {
                PurchaseListPage.this.showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(PurchaseListPage.this, "Buy/search_buy_list", ThrowableUtil.throwableToString(t));
                refreshLayout.refreshComplete();
                restorePaging();
                LoadingDialog.dismissDialogSilently();
            }
        });


    }

    //数据加载完成添加进list
    private void appendPurchases(List<com.talvetec.tuanfu.data.response.purchaselistresp.Datum> data) {
        if (searchParams.page == 1) {
            purchaseList.clear();
        }
        purchaseList.addAll(data);

        if (data.size() < 15) {
            LoadingFooterUtils.setFooterStateWithCount(recyclerView, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        }
        // The wrapper is notified rather than the inner adapter, so footer positions are laid out
        // again as well.
        wrapperAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                // A new search drops all category, area and customization filters, pending and
                // applied, and hides the category header before reloading.
                searchParams = new SearchPurchaseParams();
                searchParams.keyword = data.getStringExtra("keyWord");
                searchParams.is_customize = 0;
                searchParams.area_id = 0;
                searchParams.area_name = "";
                searchParams.type = 0;
                searchParams.parentid = 0;
                categoryName = "";
                pendingCategoryName = "";
                areaId = 0;
                areaName = "";
                categoryType = 0;
                acceptCustomized = 0;
                parentCategoryId = 0;
                tagsReset = false;
                resetTags = false;
                categoryPicked = false;
                searchEdit.setText(searchParams.keyword);
                headerTitle.setVisibility(View.GONE);
                reloadList();
                break;
            case 3:
                // The picker's tags, parent, type, name and reset flag stay pending until Done;
                // only the popup label changes now.
                selectedTagIds = (ArrayList<Integer>) data.getSerializableExtra("tags");
                parentCategoryId = data.getIntExtra("parentid", 0);
                categoryType = data.getIntExtra("type", 0);
                pendingCategoryName = data.getStringExtra("name");
                resetTags = data.getBooleanExtra("reset", false);
                categoryPicked = true;
                if (TextUtils.isEmpty(pendingCategoryName)) {
                    ((TextView) filterView.findViewById(R.id.category_layout)).setText("请选择");
                } else {
                    ((TextView) filterView.findViewById(R.id.category_layout)).setText(pendingCategoryName);
                }
                break;
            case 5:
                // The picked area stays pending until Done; only the popup region label changes
                // now.
                areaId = data.getIntExtra("areaId", 0);
                areaName = data.getStringExtra("areaName");
                ((TextView) filterView.findViewById(R.id.text_region)).setText(areaName);
                break;
        }
    }

    /**
     * Builds label_ids from confirmedTagIds and sets the category header. Example: parentid > 0
     * and tags [3, 7] give "[3,7]"; parentid > 0 with no tags gives "[]"; parentid 0 gives "".
     */
    private void updateFilterLabel() {
        searchParams.label_ids = "";
        // an empty category keeps the previous header name
        if (categoryName != null && !categoryName.isEmpty()) {
            // An empty categoryName leaves headerCategoryName as it was, and one specific name is
            // shown as a fixed label instead.
            headerCategoryName = categoryName.equals("全部") ? "面料" : categoryName;
        }
        headerTitle.setText("在“" + headerCategoryName + "”类别下有以下结果");
        headerTitle.setVisibility(View.VISIBLE);
        if (searchParams.parentid > 0) {
            searchParams.label_ids = "[";
            for (int i = 0; i < confirmedTagIds.size(); i++) {
                if (i > 0) {
                    searchParams.label_ids += ",";
                }
                searchParams.label_ids += String.valueOf(confirmedTagIds.get(i));
            }
            searchParams.label_ids += "]";
        } else {
            searchParams.label_ids = "";
        }


        // The earlier VISIBLE is overridden here: the header stays only when tags were not reset
        // and a category type is set.
        if (!tagsReset && searchParams.type != 0) {
            headerTitle.setVisibility(View.VISIBLE);
        } else {
            headerTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the tab that matches is_hot and greys the others. The third tab is greyed only when
     * the network type is 1, and an is_hot with no case, such as 1, leaves the tabs as they were.
     * The filter icon turns grey and filterState becomes 2 only when customization, parent, area
     * and type are all 0.
     */
    private void updateTabStyles() {
        switch (searchParams.is_hot) {
            case 0:
                firstTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                secondTab.setTextColor(getResources().getColor(R.color.black_general));
                firstIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
                secondIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                if (App.getInstance().getNetworkType() == 1) {
                    thirdTab.setTextColor(getResources().getColor(R.color.black_general));
                    thirdIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                }
                break;
            case 2:
                secondTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                firstTab.setTextColor(getResources().getColor(R.color.black_general));
                firstIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                secondIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
                if (App.getInstance().getNetworkType() == 1) {
                    thirdTab.setTextColor(getResources().getColor(R.color.black_general));
                    thirdIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                }
                break;
            case 3:
                secondTab.setTextColor(getResources().getColor(R.color.black_general));
                firstTab.setTextColor(getResources().getColor(R.color.black_general));
                firstIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                secondIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.null_color));
                thirdTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                thirdIndicator.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
                break;
        }
        if (searchParams.is_customize == 0 && searchParams.parentid == 0 && searchParams.area_id == 0 && searchParams.type == 0) {
            findViewById(R.id.screening_layout).setBackgroundDrawable(getResources().getDrawable(R.drawable.search_btn_screen_gray));
            filterState = 2;
        } else {
            findViewById(R.id.screening_layout).setBackgroundDrawable(getResources().getDrawable(R.drawable.search_btn_screen));
            filterState = 1;
        }
    }
    @Override
    protected boolean useSwipeBack() { return true; }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("params", searchParams);
        super.onSaveInstanceState(outState);
    }

}
