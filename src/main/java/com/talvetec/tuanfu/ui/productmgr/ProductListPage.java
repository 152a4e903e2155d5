/*
 * Shows a two-column, pull-to-refresh, endlessly paged grid of products returned by the product
 * search endpoint, filtered by the SearchParams held in searchParams. loadProducts posts
 * searchParams as JSON. Its callback replaces the list on page 1 or appends on later pages,
 * records one server id per page, mixes in activity entries, and falls back to a recommended list
 * when the search finds nothing. Reaching the end of the list advances searchParams.page and calls
 * loadProducts again, while a failed call rolls the page back through resetLoadMore. A selection
 * mode lets the user mark up to 40 products and send them as feedback, and a tips bar that hides
 * itself after 20 seconds offers purchase publishing.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderSpanSizeLookup;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.PurchaseSource;
import com.talvetec.tuanfu.data.params.InformationFeedbackParams;
import com.talvetec.tuanfu.data.params.SearchParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.common.MessageBanner;
import com.talvetec.tuanfu.data.response.defaultsearchresp.DefaultSearchResp;
import com.talvetec.tuanfu.data.response.productlistresp.Active;
import com.talvetec.tuanfu.data.response.productlistresp.Datum;
import com.talvetec.tuanfu.data.response.productlistresp.GetProductListResp;
import com.talvetec.tuanfu.ui.adapter.MarginNewNonHeaderDecoration;
import com.talvetec.tuanfu.ui.adapter.ProductListAdapter;
import com.talvetec.tuanfu.ui.helper.PurchaseGate;
import com.talvetec.tuanfu.ui.feedback.QuestionsOrSuggestionsPage;
import com.talvetec.tuanfu.ui.general.CornerNavFeedbackPopup;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.search.LocalSearchPage;
import com.talvetec.tuanfu.ui.smartlook.SmartLookingForLeadPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every view wired with setOnClickListener(this) and as the
 * adapter's item listener. productAdapter and its header/footer wrapper share the products list,
 * so any change to products must be followed by a notify call on one of them.
 */
public class ProductListPage extends Page implements AppBarLayout.OnOffsetChangedListener,
        ProductListAdapter.OnItemClickListener {
    private HeaderFooterAdapter headerFooterAdapter = null;
    /**
     * Threshold used by appendActiveItems: when products holds at most 5 rows, activity entries
     * are appended at the end instead of being inserted at random positions.
     */
    public static final int PAGE_SIZE_LIMIT = 5;
    public static final int PAGE_SIZE_MAX = 6;
    public static final String SEARCH_BUNDLE_KEY = "search_bundle";

    private PtrClassicFrameLayout refreshLayout;
    private EditText searchEdit;
    private ImageView bannerImage;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private FloatingActionButton scrollTopButton;
    private ImageButton moreButton;
    private AppBarLayout appBarLayout;

    private ProductListAdapter productAdapter;
    /**
     * Backing list shared with productAdapter. It holds product rows and activity entries
     * (dataType 1) in display order, so adapter positions index straight into it.
     */
    private List<Datum> products;
    /**
     * Total hit count reported by the server on page 1 or on an empty page. Together with
     * activeCount it decides whether onLoadNextPage requests another page.
     */
    private int totalCount;
    private InformationFeedbackParams feedbackParams;
    private SearchParams searchParams;
    /**
     * Request id from the latest search response, forwarded to the detail page.
     */
    private String requestId;
    /**
     * One server id per successful search response, in page order. It is cleared together with the
     * totalCount reset, so entry k belongs to page k+1.
     */
    private List<String> serverIds;
    /**
     * Size of the last non-empty activity list. It is added to totalCount because activity entries
     * also occupy adapter positions.
     */
    private int activeCount;

    /**
     * Three recommended keywords, each with a jump type and url, filled by loadDefaultKeywords and
     * passed on to the local search page. A jump type stays 0 when the server sends an empty
     * string.
     */
    private String keyword1 = "";
    private String jumpUrl1 = "";
    private int jumpType1 = 0;
    private String keyword2 = "";
    private String jumpUrl2 = "";
    private int jumpType2 = 0;
    private String keyword3 = "";
    private String jumpUrl3 = "";
    private int jumpType3 = 0;

    private boolean isSearchProduct = false;
    /**
     * True while the choose-product panel is open. Item taps then toggle a mark instead of opening
     * the detail page.
     */
    private boolean isSelectMode = false;
    /**
     * Number of rows currently marked, capped at 40 in onItemClick.
     */
    private int selectedCount = 0;
    /**
     * Set when the latest response had no matching products. It changes what the feedback entry
     * opens and lets a submission go out with nothing marked.
     */
    private boolean isRecommendMode = false;

    /**
     * Read from the launching intent's no_keyword extra and cleared by onNewIntent. It picks the
     * filter code sent to the detail page, and while true the recommended keyword is not used as
     * the search hint.
     */
    private boolean hasNoKeyword = false;
    private boolean hasNewSearch = false;

    /**
     * Replaced in onCreate by a handler that hides the tips bar. scheduleTipsTimer reads this
     * field only when its delay ends, so it sends to the replacement.
     */
    private Handler handler = new Handler();
    /**
     * Set once the tips bar is shown. showSearchTips returns early while it is true.
     */
    private boolean tipsShowing = false;

    private MessageBanner messageBanner;
    /**
     * Tags each tips timer. A timer message hides the bar only when its arg1 still equals this
     * value.
     */
    private int tipsCounter = 0;
    /**
     * Set by updateScreeningIcon when any filter field in searchParams differs from its default.
     */
    private boolean hasFilter = false;
    /**
     * Keyword from the launching intent. Only onCreate assigns it, so searches that arrive through
     * onNewIntent do not change it.
     */
    private String keyword = "";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_grid_pg);
        super.onRefreshData();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        serverIds = new ArrayList<>();
        activeCount = 0;

        refreshLayout = findViewById(R.id.swipe_container);
        // Pull-to-refresh restarts from page 1 and leaves selection mode, clearing all marks,
        // before it loads. Passing false skips the loading dialog because the refresh header
        // already shows progress.
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                scrollTopButton.setVisibility(View.INVISIBLE);
                searchParams.page = 1;
                selectedCount = 0;
                hideChooseProduct();
                loadProducts(false);
            }

        });

        bannerImage = (ImageView) findViewById(R.id.img_banner);
        bannerImage.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        products = new ArrayList<>();
        recyclerView.addItemDecoration(new MarginNewNonHeaderDecoration(this));
        recyclerView.setHasFixedSize(true);
        scrollTopButton = (FloatingActionButton) findViewById(R.id.fabButton);
        scrollTopButton.setOnClickListener(this);
        productAdapter = new ProductListAdapter(products, this);
        headerFooterAdapter = new HeaderFooterAdapter(productAdapter);
        recyclerView.setAdapter(headerFooterAdapter);
        productAdapter.setOnItemClickListener(this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(
                (HeaderFooterAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The footer's state is what onLoadNextPage checks to avoid sending overlapping page
        // requests.
        RecyclerViewUtils.setFooterView(recyclerView, new LoadingFooter(this, true));
        recyclerView.addOnScrollListener(loadMoreListener);

        searchEdit = (EditText) findViewById(R.id.editSearch);
        searchEdit.setFocusable(false);//禁止获取焦点
        searchEdit.setFocusableInTouchMode(false);//禁止点击状态
        searchEdit.setOnClickListener(this);
        findViewById(R.id.smart_look_for).setVisibility(View.VISIBLE);//以图搜图入口
        findViewById(R.id.layoutProductFeedBack).setOnClickListener(this);
        findViewById(R.id.cancelSubmit).setOnClickListener(this);
        findViewById(R.id.sureSubmit).setOnClickListener(this);
        findViewById(R.id.text_question).setOnClickListener(this);
        findViewById(R.id.smart_look_for).setOnClickListener(this);
        findViewById(R.id.more_dot).setOnClickListener(this);
        findViewById(R.id.screening_layout).setOnClickListener(this);

        // Starts with an empty keyword. The keyword_search extra below overrides it when that
        // extra is non-empty.
        searchParams = new SearchParams("", 0, 1);

        feedbackParams = new InformationFeedbackParams(this);

        isSearchProduct = getIntent().getBooleanExtra("is_search_product", false);
        hasNoKeyword = getIntent().getBooleanExtra("no_keyword", false);
        boolean searchFlag = isSearchProduct;
        keyword = getIntent().getStringExtra("keyword_search");
        if (!TextUtils.isEmpty(keyword)) {
            searchParams.keyword = keyword;
            searchEdit.setText(searchParams.keyword);
        }


        // The first load runs on page 1 with the loading dialog, after updateScreeningIcon has set
        // hasFilter for the initial parameters.
        reloadProducts();

        //获取搜索参数
        if (GlobalState.useCateList == null || GlobalState.useCateList.size() == 0)
            new GetUsesCateReq(this).requestUsesCates();
        // Enqueued alongside the product load. Its callback only fills the keyword fields and the
        // search hint.
        loadDefaultKeywords();

        // Created on the main thread, so handleMessage runs there and may touch views. Example:
        // the first showSearchTips passes 0 to scheduleTipsTimer and raises tipsCounter to 1.
        // Twenty seconds later the message carries arg1 = 0 + 1 = 1, which matches, so the bar is
        // hidden.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == tipsCounter) {
                    if (tipsShowing)
                        hideSearchTips();
                }
            }
        };

        // Shows the unread message badge only when the count is positive. The same logic runs
        // again on each refresh_pg_red broadcast.
        if (GlobalState.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText("" + GlobalState.currentUser.getMsg_red_count());
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_pg_red");
        filter.addAction("finish_activity");
        registerReceiver(refreshReceiver, filter);

    }

    //监听消息红点刷新与关闭页面
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions added to the filter reach this receiver, so the action is
            // compared against just those two.
            String action = intent.getAction();
            if (action.equals("refresh_pg_red")) {
                if (GlobalState.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.msg_nav_more)).setText("" + GlobalState.currentUser.getMsg_red_count());
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
            } else if (action.equals("finish_activity")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected Theme createTheme(int themeId) {
        return null;
    }

    @Override
    public void onItemClick(int position) {
        // Maps the adapter position to the page it was loaded in. If psize were 20, position 45
        // gives index 2, so serverIds.get(2), the id from the third page, is sent. A position past
        // the recorded pages sends an empty id.
        int index = position / searchParams.psize; //当前上拉加载的页码
        if (!isSelectMode) {
            String serverId = "";
            if (index >= 0 && index < serverIds.size()) {
                serverId = serverIds.get(index); //上拉加载的页面对应的service id
                SystemUtils.logPageIndexEvent(this, "ProductMarket", "ProductDetail", "Click", searchParams.page, position, products.size()); //第serverId页加载的数据,布局的个数和点击的item所在上拉加载的页
            }
            Intent intent = new Intent(this, ProductNewDetailPage.class);
            intent.putExtra("proid", Integer.valueOf(products.get(position).getPid()));
            intent.putExtra("is_from_list", true);
            intent.putExtra("pic", products.get(position).getCover());
            intent.putExtra("requestId", requestId);
            intent.putExtra("serverId", serverId);
            // The scene number follows is_new: 0 gives 31, 1 gives 33 and 2 gives 32. Any other
            // value sends no scene.
            if (searchParams.is_new == 0) {
                intent.putExtra("scene", 31);
            } else if (searchParams.is_new == 1) {
                intent.putExtra("scene", 33);
            } else if (searchParams.is_new == 2) {
                intent.putExtra("scene", 32);

            }
            // Filter code: 1 when there is neither a keyword nor a filter, 2 for a filter only, 3
            // for a keyword only, and 4 for both.
            if (hasFilter) {
                if (!TextUtils.isEmpty(keyword)) {
                    intent.putExtra("filter", 4); //关键字和筛选同时存在
                } else {
                    intent.putExtra("filter", 2);
                }
            } else {
                if (!TextUtils.isEmpty(keyword)) {
                    intent.putExtra("filter", 3); //关键字
                } else {
                    intent.putExtra("filter", 1);
                }
            }

            // This chain runs after the one above and writes the same key, so its result is the
            // filter value actually sent. It tests hasNoKeyword instead of the keyword field.
            if (hasNoKeyword && !hasFilter) {
                intent.putExtra("filter", 1);
            } else if (hasNoKeyword && hasFilter) {
                intent.putExtra("filter", 2);
            } else if (!hasNoKeyword && !hasFilter) {
                intent.putExtra("filter", 3);
            } else if (!hasNoKeyword && hasFilter) {
                intent.putExtra("filter", 4);
            }

            startActivity(intent);
        } else {
            if (!products.get(position).isSelect()) {
                // A selectedCount above 39 means 40 rows are already marked, so a 41st mark is
                // refused. Removing a mark is always allowed.
                if (selectedCount > 39) {
                    showToastText("最多选择40个产品");
                    return;
                } else {
                    products.get(position).setSelect(true);
                    selectedCount++;
                }
            } else {
                products.get(position).setSelect(false);
                selectedCount--;
            }
            // Only the inner adapter is notified, since toggling a mark does not change the row
            // count.
            productAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Drives paging. Each time the list end is reached, it requests the next page unless a page is
     * already loading or all rows are present.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {


        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 设置正在加载更多
            if (LoadingFooterUtils.getFooterState(recyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // 如果adapter的数量大于totalCount时，不会再进行加载。totalCount通过客户端第一页获取，存放着数据库中的总数（注意：是总数）。
            if (productAdapter.getItemCount() < totalCount + activeCount) {
                LoadingFooterUtils.updateFooterIfEnough(ProductListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);

                // The page is advanced before the request is sent. resetLoadMore steps it back if
                // the request fails or returns a non-OK status.
                searchParams.page = searchParams.page + 1;

                // Shows the go-to-top button once a page after the first is requested.
                if (searchParams.page > 1) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.INVISIBLE);
                }

                loadProducts(false);
            } else {
                LoadingFooterUtils.updateFooterIfEnough(ProductListPage.this, recyclerView, searchParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }

        @Override
        public void onScrolled(int position) {
            super.onScrolled(position);
            // Scrolling past position 5 brings up the tips bar. showSearchTips ignores the call
            // while tipsShowing is set.
            if (position > 5) {
                showSearchTips();
            }
        }

        public void onLoadComplete() {

        }
    };


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.screening_layout:
                SystemUtils.logClickEvent(context, "ProductMarket", "Screening");
                Intent filterIntent = new Intent(this, FilterSelectPage.class);
                // Sends the current searchParams under the same key that onActivityResult reads
                // for request code 3.
                filterIntent.putExtra("search_bundle", searchParams);
                this.startActivityForResult(filterIntent, 3);
                break;
            case R.id.smart_look_for: //以图搜图
                SystemUtils.logClickEvent(this, "ProductMarket", "FindByImage");
                startActivity(new Intent(this, SmartLookingForLeadPage.class));
                break;
            case R.id.fabButton: //返回顶部
                SystemUtils.logClickEvent(context, "ProductMarket", "GoTop");
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
                break;
            case R.id.layoutSearchTips: //发布采购
                SystemUtils.logClickEvent(this, "ProductMarket", "PublishPurchaseTip");
                // PurchaseGate receives openPurchasePage as the action to run from proceed.
                new PurchaseGate(this, this::openPurchasePage).proceed();
                break;
            case R.id.view_close:
                SystemUtils.logClickEvent(this, "ProductMarket", "PublishPurchaseTipManuallyClosed");
                if (tipsShowing)
                    hideSearchTips();
                break;
            case R.id.layoutProductFeedBack: //商品反馈
                // With no matching products, the feedback entry opens the suggestions page with
                // info_type 3 and the search log id. Otherwise it enters selection mode so the
                // user can mark products.
                if (isRecommendMode) {
                    Intent intent = new Intent(this,
                            QuestionsOrSuggestionsPage.class);
                    intent.putExtra("is_not", true);
                    intent.putExtra("info_type", 3);
                    intent.putExtra("search_log_id", feedbackParams.search_log_id);
                    startActivity(intent);
                } else {
                    showChooseProduct();
                }

                break;
            case R.id.editSearch: // 搜索框
                // Request code 1: a successful result from the search page closes this page.
                Intent searchintent = new Intent(this, LocalSearchPage.class);
                searchintent.putExtra("searchType", 2);
                searchintent.putExtra("is_product", true);
                searchintent.putExtra("keyWord", searchEdit.getText().toString());
                searchintent.putExtra("key_word_1", keyword1);
                searchintent.putExtra("key_word_2", keyword2);
                searchintent.putExtra("key_word_3", keyword3);
                searchintent.putExtra("jump_type_1", jumpType1);
                searchintent.putExtra("jump_type_2", jumpType2);
                searchintent.putExtra("jump_type_3", jumpType3);
                searchintent.putExtra("jump_url_1", jumpUrl1);
                searchintent.putExtra("jump_url_2", jumpUrl2);
                searchintent.putExtra("jump_url_3", jumpUrl3);
                startActivityForResult(searchintent, 1);
                break;
            case R.id.more_dot:
                CornerNavFeedbackPopup.showCornerNavWithFeedback(this, v, null, null);
                break;
            case R.id.cancelSubmit:
                hideChooseProduct();
                break;
            case R.id.img_banner:
                // The page-1 callback stores an empty MessageBanner when the server sends none, so
                // this null check only covers taps before the first response arrives.
                if (messageBanner == null) {
                    break;
                }
                SystemUtils.logClickEvent(this, "ProductMarket", "ShowADContent");
                // A non-empty image_url opens in the web view. Otherwise, a banner with both a
                // username and a path launches a WeChat mini program in its release build.
                if (!ThrowableUtil.isEmpty(messageBanner.getImage_url())) {
                    Intent webViewIntent = new Intent(this, WebViewActivity.class);
                    webViewIntent.putExtra("url", messageBanner.getImage_url());
                    startActivity(webViewIntent);
                } else if (!ThrowableUtil.isEmpty(messageBanner.getUsername()) &&
                        !ThrowableUtil.isEmpty(messageBanner.getPath()) ){
                    IWXAPI api = WXAPIFactory.createWXAPI(this, GlobalState.wxAppId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = messageBanner.getUsername();
                    req.path = messageBanner.getPath();
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
                break;
            case R.id.text_question: //问题或建议
                Intent intent = new Intent(this,
                        QuestionsOrSuggestionsPage.class);
                intent.putExtra("content", feedbackParams.content);
                // Request code 6 returns the edited text, which onActivityResult stores in
                // feedbackParams.content.
                startActivityForResult(intent, 6);
                break;
            case R.id.sureSubmit: //选中商品反馈请求服务器
                SystemUtils.logClickEvent(this, "ProductMarket", "Feedback");
                submitSelectedProducts();
                break;
        }
    }

    private void openPurchasePage() {
        PurchaseGate.openAddPurchase(this, PurchaseSource.PRODUCT_LIST);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        searchParams = new SearchParams("", 0, 1);
        searchParams.is_new = 1;
        hideChooseProduct();
        searchParams.keyword = intent.getStringExtra("keyword_search");
        searchEdit.setText(searchParams.keyword);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
        findViewById(R.id.layoutSearchTips).setVisibility(View.GONE);
        hasNewSearch = true;
        hasNoKeyword = false;
        reloadProducts();
    }

    /**
     * 重新加载产品
     */
    private void reloadProducts() {
        updateScreeningIcon();
        searchParams.page = 1;
        loadProducts(true);
    }

    /**
     * 加载默认搜索词
     */
    private void loadDefaultKeywords() {

        BaseRequest body = new BaseRequest(this);
        String content = new Gson().toJson(body);

        App.webConfig.getRecommendKeywords(content).enqueue(new Callback<DefaultSearchResp>() {

            @Override
            public void onResponse(Call<DefaultSearchResp> call,
                                   Response<DefaultSearchResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();

                if (status == AppConstants.STATUS_OK) {
                    // Each of the three slots is read the same way. A jump type string is parsed
                    // only when it is non-empty, so the int field otherwise keeps its previous
                    // value.
                    keyword1 = response.body().getResult().getData().get1().getKeyword();
                    if (!response.body().getResult().getData().get1().getJumpType().isEmpty())
                        jumpType1 = Integer.valueOf(response.body().getResult().getData().get1().getJumpType());
                    jumpUrl1 = response.body().getResult().getData().get1().getJumpUrl();

                    keyword2 = response.body().getResult().getData().get2().getKeyword();
                    if (!response.body().getResult().getData().get2().getJumpType().isEmpty())
                        jumpType2 = Integer.valueOf(response.body().getResult().getData().get2().getJumpType());
                    jumpUrl2 = response.body().getResult().getData().get2().getJumpUrl();

                    keyword3 = response.body().getResult().getData().get3().getKeyword();
                    if (!response.body().getResult().getData().get3().getJumpType().isEmpty())
                        jumpType3 = Integer.valueOf(response.body().getResult().getData().get3().getJumpType());
                    jumpUrl3 = response.body().getResult().getData().get3().getJumpUrl();

                    // The second keyword becomes the search hint unless the page was opened with
                    // no_keyword.
                    if (!hasNoKeyword) {
                        if (!keyword2.isEmpty()) {
                            ((EditText) findViewById(R.id.editSearch)).setHint(keyword2);
                        } else {
                            ((EditText) findViewById(R.id.editSearch)).setHint("点击输入关键字");
                        }
                    }

                } else if (status == AppConstants.STATUS_ERROR) {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR shows the server message and then logs the user out.
                    GlobalState.logout(ProductListPage.this);
                }
            }

            @Override
            public void onFailure(Call<DefaultSearchResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ProductListPage.this, "Index/get_recommend_keyword", t.getMessage());
            }
        });
    }

    /**
     * Posts searchParams as JSON and merges the result into products. isClear only controls the
     * loading dialog; searchParams.page decides whether the list is replaced or appended to.
     */
    public void loadProducts(final boolean isClear) {

        if (isClear) {
            LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        }

        String content = new Gson().toJson(searchParams);
        App.webConfig.searchProductList(content).enqueue(new Callback<GetProductListResp>() {

            @Override
            public void onResponse(Call<GetProductListResp> call,
                                   Response<GetProductListResp> response) {
                // Both progress indicators are closed first, so every path below leaves the UI
                // idle.
                LoadingDialog.dismissDialogSilently();
                refreshLayout.refreshComplete();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    resetLoadMore();
                    return;
                }

                int status = response.body().getStatus();

                if (status == AppConstants.STATUS_OK) {

                    List<Datum> data = response.body().getResult().getData();
                    List<Datum> recProductList = response
                            .body().getResult().getRecProductList();

                    // Page 1, or any page whose data list is empty, resets totalCount, the
                    // feedback search log id and the per-page server ids.
                    if (searchParams.page == 1 || (data != null && data.size() <= 0)) {
                        feedbackParams.search_log_id = response
                                .body().getResult().getSearchLogId();
                        totalCount = response.body().getResult().getTotal();
                        serverIds.clear();
                    }

                    if (searchParams.page == 1) {
                        // A missing banner is replaced by an empty MessageBanner and the image is
                        // hidden, so later banner taps find a non-null object with empty fields.
                        if (response.body().getResult().getMessage_banner() == null) {
                            messageBanner = new MessageBanner();
                            bannerImage.setVisibility(View.GONE);
                        } else { //设置广告
                            messageBanner = response.body().getResult().getMessage_banner();
                            loadBanner();
                        }
                    }

                    if (data != null && data.size() > 0) {
                        isRecommendMode = false;
                        showProducts(data);
                        findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                        // Activity entries are merged after showProducts, so their insertion
                        // positions count the rows just added.
                        if (response.body().getResult().getActiveList().size() > 0){ //此处用于判断是否添加活动入口
                            activeCount = response.body().getResult().getActiveList().size();
                            appendActiveItems(response.body().getResult().getActiveList(), data.size());
                        }
                    } else {
                        // No matching products: the first recommended item is flagged for the
                        // adapter, the bottom bar shows the server's description, and on page 1
                        // the tips bar appears.
                        if (recProductList != null && recProductList.size() > 0) {
                            recProductList.get(0).setFirstRecommend(true);
                            findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
                            findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
                            if (searchParams.page == 1) {
                                showSearchTips();
                            }
                            ((TextView) findViewById(R.id.text_rec_desc)).setText(response.body().getResult().getRec_desc());
                            isRecommendMode = true;
                            showProducts(recProductList);
                        } else {
                            findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                            isRecommendMode = true;
                            findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
                            showProducts(data);
                        }
                    }

                    // Stored for every OK response, including recommendation and empty ones, so
                    // serverIds grows by one entry per page.
                    requestId = response.body().getResult().getRequestId();
                    serverIds.add(response.body().getResult().getServerId());

                } else {
                    showToastText(response.body().getMsg());
                    // A non-OK status undoes the page advance, just as a network failure does.
                    resetLoadMore();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ProductListPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductListResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ProductListPage.this, "Product/search_product_list", ThrowableUtil.getMessage(t));
                refreshLayout.refreshComplete();
                LoadingDialog.dismissDialogSilently();
                resetLoadMore();
            }
        });
    }

    /**
     * Steps back one page so the next scroll retries it, and never lowers page 1. Example: a
     * failed request for page 3 leaves page 2, and the Normal footer lets onLoadNextPage fire
     * again.
     */
    private void resetLoadMore() {
        if (searchParams.page > 1) {
            searchParams.page--;
        }
        LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
    }

    /**
     * 展示活动入口
     *
     * @param list
     * @param count 当前列表的商品数量
     */
    private void appendActiveItems(List<Active> list, int count) {
        // After page 1, page p takes list entry p-1, so nothing is added once the page number
        // exceeds the list size. Example: with 3 activities, pages 2 and 3 each get one entry and
        // page 4 gets none.
        if (searchParams.page <= list.size()) {
            // A short list of at most 5 rows takes every activity, appended at the end.
            if (products.size() <= PAGE_SIZE_LIMIT) {
                for (int i = 0; i < list.size(); i ++)
                {
                    addActiveItem(list.get(i));
                }
            } else {
                if (searchParams.page == 1) {
                    int mid = products.size() - 1;
                    // With at most 20 results in total, all activities go onto page 1 at random
                    // positions from 4 up to the last row. Each insertion grows the list, so the
                    // range is recomputed for every entry.
                    if (totalCount <= 20) {
                        for (int i = 0; i < list.size(); i ++) {
                            mid = SystemUtils.randomInRange(4, products.size() - 1);
                            insertActiveItem(mid, list.get(i));
                        }
                    } else {
                        // Larger result sets place only the first activity on page 1, between
                        // position 4 and the last row.
                        insertActiveItem(SystemUtils.randomInRange(4, mid), list.get(searchParams.page - 1));
                    }
                } else {
                    int mid = products.size() - 1;
                    // Later pages insert entry page-1 among the rows just appended. Example: after
                    // page 2 adds 20 rows to reach 40, mid is 39 and the range starts at 19.
                    insertActiveItem(SystemUtils.randomInRange(mid - count, mid), list.get(searchParams.page - 1));
                }
            }
        }
    }

    /**
     * Wraps an activity in a Datum with dataType 1 so it can sit in products beside product rows.
     * Only the name, banner and url are filled in.
     */
    private void addActiveItem(Active active) {
        Datum datum = new Datum();
        datum.setDataType(1);
        datum.setActiveName(active.getActiveName());
        datum.setBanner(active.getBanner());
        datum.setUrl(active.getUrl());
        products.add(datum);
    }

    /**
     * Builds the same wrapper as addActiveItem but inserts it at position. The position must lie
     * between 0 and products.size(), or List.add throws.
     */
    private void insertActiveItem(int position, Active active) {
        Datum datum = new Datum();
        datum.setDataType(1);
        datum.setActiveName(active.getActiveName());
        datum.setBanner(active.getBanner());
        datum.setUrl(active.getUrl());
        products.add(position, datum);
    }

    /**
     * Replaces the list on page 1 and appends to it otherwise, then sets the footer state and the
     * empty-state label.
     */
    private void showProducts(List<Datum> data) {

        if (searchParams.page == 1) {
            products.clear();
        }

        products.addAll(data);

        // A page of fewer than 20 rows is treated as the last one. For example, 12 rows sets the
        // end footer, while 20 rows leaves it Normal so scrolling can fetch more.
        if (data.size() < 20) {
            LoadingFooterUtils.setFooterStateWithCount(recyclerView, LoadingFooter.LoadingState.TheEnd, 1);
        } else {
            LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        }
        headerFooterAdapter.notifyDataSetChanged();
        // The empty label shows when the adapter has no rows. The list is then made INVISIBLE
        // rather than GONE.
        if (productAdapter.getItemCount() > 0) {
            findViewById(R.id.lblNoData).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Ignores cancelled results and results without data. Request codes 1, 3 and 6 match the
     * launches in onClick.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case 1: //搜索
                finish();
                break;

            case 3://筛选
                // The filter page returns a whole SearchParams, which replaces the current one,
                // keyword included. reloadProducts then sets page back to 1.
                searchParams = (SearchParams) data.getSerializableExtra("search_bundle");
                hasNewSearch = true;
                if (tipsShowing)
                    hideSearchTips();
                reloadProducts();
                break;
            case 6://意见
                feedbackParams.content = data.getStringExtra("content");
                ((TextView) findViewById(R.id.text_question)).setText(feedbackParams.content);
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        refreshLayout.setEnabled(i == 0);
    }

    private void updateScreeningIcon() {
        // When all five filter fields are at their defaults (0, or an empty label_ids), there is
        // no filter: the icon is gray and hasFilter is false. Any other value switches to the
        // active icon.
        if (searchParams.parentid == 0 && searchParams.label_ids.equals("") && searchParams.area_id == 0 &&
                searchParams.uses_top == 0 && searchParams.uses_id == 0) {
            ((ImageView) findViewById(R.id.screening_layout)).setImageResource(R.drawable.search_btn_screen_gray);
            hasFilter = false;
        } else {
            ((ImageView) findViewById(R.id.screening_layout)).setImageResource(R.drawable.search_btn_screen);
            hasFilter = true;
        }
    }


    //提示框
    public void showSearchTips() {
        // Slides the tips bar in from one width to its left, since type 1 is relative to the view
        // itself. It then wires the bar's click targets and starts the 20-second hide timer,
        // tagged with the counter's value before the increment.
        if (tipsShowing) {
            return;
        }
        findViewById(R.id.layoutSearchTips).setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(1, -1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
        animation.setDuration(250L);
        findViewById(R.id.layoutSearchTips).startAnimation(animation);
        findViewById(R.id.layoutSearchTips).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutSearchTips).setOnClickListener(this);
        findViewById(R.id.view_close).setOnClickListener(this);
        tipsShowing = true;
        scheduleTipsTimer(tipsCounter++);
    }

    //隐藏提示框
    public void hideSearchTips() {
        // Slides the bar out toward the left and sets it to GONE in the same call.
        TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, -1.0F, 1, 0.0F, 1, 0.0F);
        animation.setDuration(250L);
        findViewById(R.id.layoutSearchTips).startAnimation(animation);
        findViewById(R.id.layoutSearchTips).setVisibility(View.GONE);
    }

    public void showChooseProduct() {
        // Slides the selection panel up from one panel height below its place and turns on
        // selection mode.
        findViewById(R.id.layoutChooseProduct).setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
        translateAnimation.setDuration(250L);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        alphaAnimation.setDuration(250L);
        findViewById(R.id.layoutChooseProduct).startAnimation(translateAnimation);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.VISIBLE);
        isSelectMode = true;
    }

    private void hideChooseProduct() {
        // Clears every mark before hiding the panel. selectedCount is not changed here; the
        // refresh handler and a successful submitFeedback set it to 0.
        for (int i = 0; i < products.size(); i++) {
            products.get(i).setSelect(false);
        }
        productAdapter.notifyDataSetChanged();

        TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
        animation.setDuration(250L);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(250L);
        findViewById(R.id.layoutChooseProduct).startAnimation(animation);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
        isSelectMode = false;
    }

    private void loadBanner() {
        if (messageBanner == null) {
            return;
        }

        if (ThrowableUtil.isEmpty(messageBanner.getImage()))
            return;

        // Height keeps a 245:1080 ratio to the screen width using integer division. For example, a
        // 720 px wide screen gives 720 * 245 / 1080 = 163 px.
        int imageHeight = SystemUtils.getScreenWidth(this) * 245 / 1080;
        LinearLayoutCompat.LayoutParams p = (LinearLayoutCompat.LayoutParams) bannerImage.getLayoutParams();
        p.height = imageHeight;
        bannerImage.setLayoutParams(p);
        bannerImage.setVisibility(View.VISIBLE);

        ImageLoader.loadAny(this, bannerImage, UrlUtil.parseUri(messageBanner.getImage(),
                AppConstants.BANNER_IMAGE_STYLE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    /**
     * 产品反馈
     */
    private void submitFeedback() {
        // Sends feedbackParams as JSON. On success only selectedCount is reset, because the caller
        // hides the panel right after this call enqueues the request.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String content = new Gson().toJson(feedbackParams);

        App.webConfig.submitInformationFeedback(content).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    selectedCount = 0;
                    showToastText(response.body().getMsg());
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ProductListPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ProductListPage.this, "Other/information_feedback", ThrowableUtil.getMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 提交选中的商品
     */
    private void submitSelectedProducts() {

        // Uses info_type 3, the same value passed to the suggestions page in recommend mode.
        feedbackParams.info_type = 3;
        String ids = "";

        // Joins the pids of marked rows with commas and drops the trailing comma. For example,
        // marks on pids 12 and 35 give 12,35.
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isSelect()) {
                ids += products.get(i).getPid() + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
            feedbackParams.public_id = ids;
        } else if(!isRecommendMode){
            showToastText("请选择不准确的商品");
            return;
        }
        submitFeedback();
        hideChooseProduct();
    }

    /**
     * Sleeps 20 seconds on a new thread, then posts arg + 1 to the handler. Because the caller
     * passed tipsCounter before incrementing it, a match means no later timer has been started.
     */
    private void scheduleTipsTimer(final int arg) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(20000);
                    Message message = new Message();
                    message.arg1 = arg + 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private static final int STATE_ONE = 1;
    private static final int STATE_IDLE = 2;
    private static final int STATE_THREE = 3;

}
