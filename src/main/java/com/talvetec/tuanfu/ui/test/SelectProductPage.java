/*
 * Lets the user pick products from their own shop, either by browsing a category tree or by
 * keyword search, and hands the choice back according to the select_type extra. Quote mode keeps
 * one product and opens QuotePage or returns it. Recommend mode keeps up to four and returns them
 * as link entities. Sign mode keeps up to fifteen and posts their ids to a sign-up endpoint.
 * loadCategories fetches the tree, and buildCategoryList flattens it into flatCategories and loads
 * the first entry. loadProducts then pages through the products, driven by the shared, mutable
 * productListParams. Scrolling past the end of a category moves to the next flat entry, and pull
 * to refresh moves back one. All three lists and the bottom controls read the one shared
 * selectedProducts list.
 */
package com.talvetec.tuanfu.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.entity.CateEntity;
import com.talvetec.tuanfu.data.entity.ChatLinkEntity;
import com.talvetec.tuanfu.data.entity.LinkMsgEntity;
import com.talvetec.tuanfu.data.params.GetProductListParams;
import com.talvetec.tuanfu.data.params.GetProductMgrListParams;
import com.talvetec.tuanfu.data.params.SignSubmitParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getcategorylist.GetCategorylistResp;
import com.talvetec.tuanfu.data.response.getcategorylist.Sub_cate;
import com.talvetec.tuanfu.data.response.getcategorylist.Sub_cate_Top;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.GetCateGoryProductListRespNew;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.GetCateGoryProductListRespSearch;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.ProductList;
import com.talvetec.tuanfu.ui.adapter.LeftCategoryAdapter;
import com.talvetec.tuanfu.ui.adapter.RecommendProductAdapter;
import com.talvetec.tuanfu.ui.adapter.SelectProductAdapter;
import com.talvetec.tuanfu.ui.adapter.VerticalSpaceItemDecoration;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.helper.ProductAddNavigator;
import com.talvetec.tuanfu.ui.productmgr.AddProductPage;
import com.talvetec.tuanfu.ui.quote.QuotePage;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesToPromotePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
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
 * 选择产品页面
 */

public class SelectProductPage extends Page {

    @BindView(R.id.textBack)
    TextView textBack;
    @BindView(R.id.text_title)
    TextView tvTitle;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.swipe_container)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.recycle_list)
    RecyclerView myProductList;
    @BindView(R.id.editSearch)
    EditText editSearch;

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.rv_left)
    RecyclerView rv_left;
    @BindView(R.id.fraSearch)
    FrameLayout fraSearch;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.custom)
    TextView custom;
    @BindView(R.id.submitNum)
    TextView submitNum;
    @BindView(R.id.activitySubmit)
    LinearLayout activitySubmit;
    @BindView(R.id.layoutChoose)
    LinearLayout layoutChoose;
    /**
     * Used by scrollToCategory to read which rows of the left column are currently visible.
     */
    LinearLayoutManager leftLayoutManager;
    /**
     * Records the index last passed to scrollToCategory.
     */
    int currentCategoryIndex;
    //标记左侧菜单是否正在处于滚动状态
    boolean pendingScroll;
    /**
     * Wraps categoryProductAdapter so the list can carry the loading footer. The clear button puts
     * this wrapper back on the list after a search.
     */
    private HeaderFooterAdapter headerAdapter;
    /**
     * Backed by the same categoryProducts instance, so the clear and addAll calls in
     * appendProducts change what the adapter shows.
     */
    private SelectProductAdapter categoryProductAdapter = null;
    private LeftCategoryAdapter leftCategoryAdapter = null;
    /**
     * Swapped onto myProductList in place of headerAdapter when a search returns at least one hit.
     */
    private SelectProductAdapter searchProductAdapter = null;
    private RecommendProductAdapter recommendAdapter = null;
    /**
     * The one request object for category pages. Its root_id, child_id and page fields name a flat
     * category and a page. Callers change these fields and then call loadProducts, which
     * serializes whatever they hold at that moment.
     */
    private GetProductListParams productListParams = null;
    private List<ProductList> categoryProducts = new ArrayList<>();
    /**
     * The category tree from the server. It stays null until the category request succeeds.
     */
    private List<Sub_cate_Top> topCategories = null;
    /**
     * One entry per leaf: a (root_id, child_id) pair plus a display name. Built by
     * buildCategoryList and walked in order by load-more and refresh.
     */
    private List<CateEntity> flatCategories = null;
    /**
     * Cleared before each search, then replaced by the list from the search response.
     */
    private List<ProductList> searchResults = new ArrayList<>();
    /**
     * When true, the sure button opens QuotePage. When false, the sure button returns the product
     * to the caller.
     */
    private boolean isFirst = false;
    private ProductList selectedProduct;
    //产品列表
    private List<ProductList> selectedProducts = new ArrayList<>();
    /**
     * Stays 1 in quote mode, where a tap replaces the selection instead of adding to it. Raised to
     * 15 for sign and 4 for recommend.
     */
    private int maxSelectCount = 1;
    private SignSubmitParams signParams;
    /**
     * Rebuilt from selectedProducts on every sign-up submit and emptied again when the response
     * arrives.
     */
    private List<String> productIds;
    private int buyId;
    private int isCustomize;
    /**
     * Total reported by the most recent category response (cate_nums) or search response (total).
     * The load-more listener compares it with the number of rows already loaded.
     */
    private int totalCount;
    /**
     * Tracks whether the sign-mode panel of chosen products is showing, so imgChoose can toggle
     * it.
     */
    private boolean chooseOpen = false;
    @BindView(R.id.view_choose_bg)
    View viewChooseBg;
    @BindView(R.id.chooseList)
    ListView chooseList;
    private com.talvetec.tuanfu.ui.test.ProductListAdapter chooseAdapter;
    private int offerSource;
    /**
     * Set after a successful sign-up, so that finish() reports TYPE_SUBMIT.
     */
    private boolean submitted = false;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.imgChoose)
    TextView imgChoose;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;
    @BindView(R.id.chooseProduct)
    TextView chooseProduct;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    private int productType;
    private int selectType;
    @BindView(R.id.textDelete)
    TextView textDelete;

    /**
     * Extra key under which tv_sure returns the recommended products as a list of LinkMsgEntity.
     */
    public static final String PRODUCT_LIST_KEY = "product_list";
    /**
     * Values expected in the select_type extra. Any other value, including the default 0, falls
     * through every mode-specific switch.
     */
    public static final int SELECT_TYPE_QUOTE = 10, SELECT_TYPE_RECOMMEND = 20, SELECT_TYPE_SIGN = 30;
    /**
     * Result code from a page launched with REQUEST_PRODUCT that makes this page close without
     * setting its own result.
     */
    public static final int RESULT_FINISH = 11;
    /**
     * Result code that finish() sets once a sign-up has succeeded.
     */
    public static final int TYPE_SUBMIT = 2;
    /**
     * Request code used both for QuotePage and for AddProductPage.
     */
    private static final int REQUEST_PRODUCT = 1;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Reads the mode and purchase extras, wires pull to refresh, starts the category request and
     * builds both product adapters. loadCategories is called before productListParams is created.
     * This works because the Retrofit callback that reaches buildCategoryList runs on the main
     * thread after onCreate returns, and by then the params object exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product);
        ButterKnife.bind(this);

        buyId = getIntent().getIntExtra("buyid", 0);
        isCustomize = getIntent().getIntExtra("is_customize", 0);
        isFirst = getIntent().getBooleanExtra("is_first", false);
        offerSource = getIntent().getIntExtra("offer_source", 0);
        productType = getIntent().getIntExtra("product_type", 0);
        // Missing extras default to 0 or false. A selectType of 0 matches no SELECT_TYPE constant,
        // so configureByType takes its last branch and updateBottomBar changes nothing.
        selectType = getIntent().getIntExtra("select_type", 0);
        // When the current category is not the first, pull to refresh steps back one flat category
        // and reloads it from page 1. At the first category, or when the current pair is not
        // found, it reloads the current parameters from page 1.
        mPtrFrame.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // flatCategories is only filled once the category list has arrived. Before that, a
                // refresh reloads the current parameters from page 1.
                if (CommonUtils.isListNotEmpty(flatCategories)) {
                    int index = findCategoryIndex(productListParams.root_id, productListParams.child_id);
                    if (index > 0) {
                        CateEntity category = flatCategories.get(index - 1);
                        tvTitle.setText(category.getCate_name());
                        selectCategory(category);
                        productListParams.child_id = category.getChild_id();
                        productListParams.page = 1;
                        productListParams.root_id = category.getRoot_id();
                        scrollToCategory(index - 1);
                    }
                }
                productListParams.page = 1;
                loadProducts(false);

            }
        });
        loadCategories();
        productListParams = new GetProductListParams(context);
        productListParams.page = 1;
        productListParams.root_id = 0;
        setupProductList();
        // Built here rather than on the first search because the clear dialog, removeSelectedAt
        // and the recommend remove listener notify or reset this adapter even before any search
        // has run.
        searchProductAdapter = new SelectProductAdapter(R.layout.right_product_item, searchResults);
        searchProductAdapter.setOnItemClickListener(searchItemClickListener);
        setupSearch();
        configureByType();

    }

    /**
     * Applies the per-mode limits and controls. Sign mode creates chooseAdapter over
     * selectedProducts itself, so the panel always lists the live selection. Recommend mode shows
     * a four-column grid over the same list, with a remove handler on each cell. In any other
     * mode, the custom entry shows only when the App poll interval is 1.
     */
    private void configureByType() {
        if (selectType == SELECT_TYPE_SIGN) {
            maxSelectCount = 15;
            custom.setVisibility(View.GONE);
            productIds = new ArrayList<>();
            // chooseAdapter is created only in this branch, and the imgChoose and textDelete
            // handlers rely on it.
            chooseAdapter = new com.talvetec.tuanfu.ui.test.ProductListAdapter(context, selectedProducts);
            chooseList.setAdapter(chooseAdapter);
            signParams = new SignSubmitParams(this);
        } else if (selectType == SELECT_TYPE_RECOMMEND) {
            //用来确定最多选择几个产品
            maxSelectCount = 4;
            custom.setVisibility(View.GONE);
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);

            GridLayoutManager glm = new GridLayoutManager(this, 4);
            rvSelect.setLayoutManager(glm);
            recommendAdapter = new RecommendProductAdapter(R.layout.adapter_recommend_product, selectedProducts);
            recommendAdapter.setOnItemChildClickListener(selectedRemoveListener);
            rvSelect.setAdapter(recommendAdapter);

        } else {
            if (App.getInstance().getPollInterval() == 1) {
                custom.setVisibility(View.VISIBLE);

            } else {
                custom.setVisibility(View.GONE);
            }
        }
        // Sets the empty-state tip for each of the three modes. Any other mode keeps the tip from
        // the layout.
        switch (selectType) {
            case SELECT_TYPE_QUOTE:
                TextView text = findViewById(R.id.tv_nodata_tip);
                text.setText("发布产品后可直接选品报价哦");
                break;
            case SELECT_TYPE_RECOMMEND:
                TextView text1 = findViewById(R.id.tv_nodata_tip);
                text1.setText("发布产品后可直接选品推荐哦");
                break;

            case SELECT_TYPE_SIGN:
                TextView text2 = findViewById(R.id.tv_nodata_tip);
                text2.setText("发布产品后可直接选品报名哦");

                break;
        }
    }

    private void setupSearch() {
        // Only the IME search action is handled and consumed. Any other editor action returns
        // false, so the default handling still runs.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 查询
                    String keyword = editSearch.getText().toString();
                    // An empty keyword shows a toast and sends no request.
                    if (keyword.length() < 1) {
                        Toast.makeText(context, "请输入关键词！", Toast.LENGTH_SHORT).show();

                    } else {
                        // Empties the list the search adapter was built on, so stale hits do not
                        // stay selected while the new request runs.
                        searchResults.clear();
                        searchProducts(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the left column and requests the category tree. The adapter starts on an empty list,
     * so the column can be attached before any data arrives.
     */
    private void loadCategories() {
        leftCategoryAdapter = new LeftCategoryAdapter(R.layout.left_product_item_new, new ArrayList<Sub_cate_Top>());
        leftCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that arrive before the tree has loaded are ignored.
                if (CommonUtils.isListEmpty(topCategories)) {
                    return;
                }
                // Tapping the top category that is already selected does nothing. Any other top
                // loads its first child, or child 0 when it has no children, from page 1 with the
                // loading dialog.
                if (!topCategories.get(position).isSelect()) {
                    leftCategoryAdapter.selectCategory(position);
                    //查询一级分类下的产品
                    Sub_cate_Top one = topCategories.get(position);
                    productListParams.root_id = one.getRoot_id();
                    productListParams.child_id = CommonUtils.isListNotEmpty(one.getSub_cate()) ? one.getSub_cate().get(0).getChild_id() : 0;
                    productListParams.page = 1;
                    loadProducts(true);
                }
            }
        });
        leftLayoutManager = new LinearLayoutManager(this);
        rv_left.setLayoutManager(leftLayoutManager);
        rv_left.setAdapter(leftCategoryAdapter);

        UserParams params = new UserParams(this, GlobalState.getUid());
        String json = new Gson().toJson(params);
        App.webConfig.getProCategoryList(json).enqueue(new Callback<GetCategorylistResp>() {
            @Override
            public void onResponse(Call<GetCategorylistResp> call, Response<GetCategorylistResp> response) {
                // Handling is the same for every response in this class: a null body shows a
                // toast; any other status than STATUS_OK shows the server message; and
                // STATUS_ERROR also logs the user out.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout (SelectProductPage.this);
                    }
                } else {
                    topCategories = response.body().getResult().getData();
                    // An empty tree hides the search bar and content and shows the no-data layout.
                    // The method returns before flattening, so flatCategories stays null and no
                    // product request is sent.
                    setContentVisible(CommonUtils.isListNotEmpty(topCategories));
                    //默认选中第一个
                    if (CommonUtils.isListEmpty(topCategories))
                        return;
                    // Marks the first top, and its first child if it has one, as selected. This
                    // matches the pair that buildCategoryList loads first.
                    topCategories.get(0).setSelect(true);
                    if (CommonUtils.isListNotEmpty(topCategories.get(0).getSub_cate()))
                        topCategories.get(0).getSub_cate().get(0).setSelect(true);
                    leftCategoryAdapter.setData(topCategories);
                    buildCategoryList(topCategories);
                }
            }

            @Override
            public void onFailure(Call<GetCategorylistResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure to the server with a label for the endpoint and the
                // throwable's text.
                new UploadErrRequest(context, "ProductCategory/get_pro_category_list", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    //分类为空时不显示内容区域
    private void setContentVisible(boolean isVisible) {
        findViewById(R.id.fraSearch).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_content).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        layoutNoData.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Flattens the tree into one entry per leaf and loads the first leaf. A top with root id 0 or
     * -1, or with no children, becomes a single entry with child id 0 and the top's name. Every
     * other top gives one entry per child, named after that child. Example: tops A(root 3,
     * children 31 and 32) and B(root 0) give [(3,31), (3,32), (0,0)].
     */
    private void buildCategoryList(List<Sub_cate_Top> topCategories) {
        flatCategories = new ArrayList<>();
        Sub_cate_Top top;
        List<Sub_cate> topSubs;
        for (int i = 0; i < topCategories.size(); i++) {
            top = topCategories.get(i);
            if (top.getRoot_id() == 0 || top.getRoot_id() == -1 || CommonUtils.isListEmpty(top.getSub_cate())) {
                flatCategories.add(new CateEntity(top.getRoot_id(), 0, top.getRoot_cate()));
                continue;
            }
            topSubs = top.getSub_cate();
            for (int j = 0; j < topSubs.size(); j++) {
                flatCategories.add(new CateEntity(top.getRoot_id(), topSubs.get(j).getChild_id(), topSubs.get(j).getChild_name()));
            }
        }

        // get(0) cannot fail here: the caller has checked that the tree is not empty, and every
        // top adds at least one entry.
        productListParams.page = 1;
        productListParams.root_id = flatCategories.get(0).getRoot_id();
        productListParams.child_id = flatCategories.get(0).getChild_id();
        // The title starts with the first top's name. Later moves through load-more or refresh
        // show the flat entry's name instead.
        tvTitle.setText(this.topCategories.get(0).getRoot_cate());
        loadProducts(true);
    }


    /**
     * Sets up the right-hand product list as a vertical list with spacing decoration. The taps go
     * to categoryProductAdapter, while headerAdapter carries the loading footer.
     */
    private void setupProductList() {
        LinearLayoutManager m = new LinearLayoutManager(this);
        m.setOrientation(OrientationHelper.VERTICAL);
        myProductList.setLayoutManager(m);
        myProductList.addItemDecoration(new VerticalSpaceItemDecoration(this));
        myProductList.setHasFixedSize(true);

        categoryProductAdapter = new SelectProductAdapter(R.layout.right_product_item, categoryProducts, 1);
        headerAdapter = new HeaderFooterAdapter(categoryProductAdapter);
        myProductList.setAdapter(headerAdapter);
        categoryProductAdapter.setOnItemClickListener(productItemClickListener);

        LoadingFooter mLoadingFooter = new LoadingFooter(this);
        RecyclerViewUtils.setFooterView(myProductList, mLoadingFooter);
        myProductList.addOnScrollListener(loadMoreListener);
    }

    /**
     * Runs when the list is scrolled to its end. If the footer already shows Loading, a request is
     * in flight and the call is dropped. Fewer loaded rows than totalCount asks for the next page
     * of the same category. Otherwise it moves to the next flat entry from page 1, and
     * appendProducts then replaces the rows. Example: totalCount 45 with 40 rows loaded asks for
     * the next page; with 45 rows it advances to the next category.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            if (LoadingFooterUtils.getFooterState(myProductList) == LoadingFooter.LoadingState.Loading) {
                return;
            }

            if (categoryProductAdapter.getData().size() < totalCount) {
                LoadingFooterUtils.updateFooterIfEnough(SelectProductPage.this, myProductList, 20, LoadingFooter.LoadingState.Loading, null);
                productListParams.page++;
                loadProducts(false);
            } else {
                int index = findCategoryIndex(productListParams.root_id, productListParams.child_id);
                // With no flat list nothing happens. On the last entry, the footer switches to
                // TheEnd.
                if (CommonUtils.isListNotEmpty(flatCategories)) {
                    if (index < flatCategories.size() - 1) {
                        CateEntity category = flatCategories.get(index + 1);
                        tvTitle.setText(category.getCate_name());
                        selectCategory(category);
                        productListParams.child_id = category.getChild_id();
                        productListParams.page = 1;
                        productListParams.root_id = category.getRoot_id();
                        loadProducts(false);
                        LoadingFooterUtils.updateFooterIfEnough(SelectProductPage.this, myProductList, 1, LoadingFooter.LoadingState.Loading, null);
                        scrollToCategory(index + 1);

                    } else {
                        LoadingFooterUtils.updateFooterIfEnough(SelectProductPage.this, myProductList, 20, LoadingFooter.LoadingState.TheEnd, null);
                    }
                }
            }
        }
    };

    /**
     * Brings the given row of the left column into view. A row at or above the first visible one
     * is reached with scrollToPosition. A row already visible is scrolled up by its top offset so
     * it sits at the top. getChildAt counts from the first visible row, so first 3 and target 5
     * read child 2. A row below the visible range is scrolled to and also sets pendingScroll.
     */
    public void scrollToCategory(int categoryIndex) {
        currentCategoryIndex = categoryIndex;
        int first = leftLayoutManager.findFirstVisibleItemPosition();
        int last = leftLayoutManager.findLastVisibleItemPosition();
        if (categoryIndex <= first) {
            rv_left.scrollToPosition(categoryIndex);
        } else if (categoryIndex <= last) {
            int top = rv_left.getChildAt(categoryIndex - first).getTop();
            rv_left.scrollBy(0, top);
        } else {
            rv_left.scrollToPosition(categoryIndex);
            pendingScroll = true;
        }
    }

    /**
     * Sends productListParams as JSON, so the request carries the field values from the moment of
     * the call. Every response and failure ends the refresh, resets the footer and dismisses the
     * dialog. A null body, a status other than OK, or a failure all step page back by one when it
     * is above 1. Example: page 3 fails, page drops to 2, and the next load-more asks for 3 again.
     */
    public void loadProducts(final boolean showLoading) {
        if (showLoading) {
            LoadingDialog.showDialog(SelectProductPage.this, getResources().getString(R.string.loading));
        }
        String paramsJson = new Gson().toJson(productListParams);
        App.webConfig.getCurrentCategoryProducts(paramsJson).enqueue(new Callback<GetCateGoryProductListRespNew>() {
            @Override
            public void onResponse(Call<GetCateGoryProductListRespNew> call, Response<GetCateGoryProductListRespNew> response) {
                mPtrFrame.refreshComplete();
                LoadingFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    if (productListParams.page > 1) productListParams.page--;
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    if (productListParams.page > 1) productListParams.page--;
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout (SelectProductPage.this);
                    }
                } else {
                    // cate_nums is the category's total product count, reused by load-more and by
                    // the bottom bar.
                    totalCount = response.body().getResult().getCate_nums();
                    // An empty category clears the rows, hides the list and shows the no-data
                    // layout.
                    if (totalCount == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        categoryProducts.clear();
                        myProductList.setVisibility(categoryProducts.size() == 0 ? View.GONE : View.VISIBLE);
                        headerAdapter.notifyDataSetChanged();
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                        List<ProductList> productList = response.body().getResult().getPro_list();
                        appendProducts(productList);
                    }
                    updateBottomBar(response.body().getResult().getCate_nums());
                }
            }

            @Override
            public void onFailure(Call<GetCateGoryProductListRespNew> call, Throwable t) {
                LoadingFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
                if (productListParams.page > 1) productListParams.page--;
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "shop_product_manager", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * Shows the current mode's confirm controls only when the count is positive. In sign mode this
     * covers both imgChoose and the bottom layout.
     */
    private void updateBottomBar(int productCount) {
        switch (selectType) {
            case SELECT_TYPE_QUOTE:
                sure.setVisibility(productCount <= 0 ? View.GONE : View.VISIBLE);
                break;
            case SELECT_TYPE_RECOMMEND:
                findViewById(R.id.ll_bottom).setVisibility(productCount <= 0 ? View.GONE : View.VISIBLE);
                break;

            case SELECT_TYPE_SIGN:
                imgChoose.setVisibility(productCount > 0 ? View.VISIBLE : View.GONE);
                layoutBottom.setVisibility(productCount > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Page 1 replaces the rows and later pages add to them. Both the inner adapter and its wrapper
     * are notified. The list itself is hidden whenever no rows remain.
     */
    private void appendProducts(List<ProductList> products) {
        if (productListParams.page == 1) {
            categoryProducts.clear();
        }
        categoryProducts.addAll(products);
        categoryProductAdapter.notifyDataSetChanged();
        LoadingFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
        myProductList.setVisibility(categoryProducts.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the current root_id and reloads from page 1 for the given child, with the loading
     * dialog.
     */
    public void loadChildProducts(int child_id) {
        productListParams.page = 1;
        productListParams.child_id = child_id;
        loadProducts(true);
    }


    /**
     * Toggles the tapped product in selectedProducts based on the product's own isSelect flag.
     * Recommend and sign modes append until maxSelectCount is reached; one more tap only shows a
     * toast. Example: in recommend mode with 4 chosen, a fifth tap adds nothing. Every other mode
     * replaces the whole selection with the tapped product.
     */
    private BaseQuickAdapter.OnItemClickListener productItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (!categoryProducts.get(position).isSelect()) {
                if (selectType == SELECT_TYPE_RECOMMEND || selectType == SELECT_TYPE_SIGN) {
                    if (selectedProducts.size() >= maxSelectCount) {
                        showToastText("最多只能选中" + maxSelectCount + "个产品");
                    } else {
                        selectedProducts.add(categoryProducts.get(position));
                    }
                } else {
                    selectedProducts.clear();
                    selectedProducts.add(categoryProducts.get(position));
                }
            } else {
                removeByPid(categoryProducts.get(position).getPid());
            }
            // The adapter is asked to sync its selection state, and then the mode's submit
            // controls are refreshed from the new selection.
            categoryProductAdapter.syncSelect();
            updateSubmitButton();
        }
    };

    /**
     * ButterKnife routes clicks on every listed view id to this one handler.
     */
    @OnClick({R.id.text_auth, R.id.text_release, R.id.clear, R.id.cancel, R.id.custom, R.id.textDelete, R.id.lblSubmit, R.id.layoutChoose, R.id.imgChoose, R.id.textBack,
            R.id.sure, R.id.sure2, R.id.tv_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutChoose:
                hideChoosePanel();
                break;
            case R.id.imgChoose:
                // The panel adapter is refreshed first so the panel shows the current list. The
                // panel toggles only while something is selected.
                chooseAdapter.notifyDataSetChanged();
                if (CommonUtils.isListNotEmpty(selectedProducts)) {
                    if (chooseOpen) {
                        hideChoosePanel();
                    } else {
                        showChoosePanel();
                    }
                }
                break;
            case R.id.lblSubmit:
                submitSignUp();
                break;

            case R.id.textDelete:
                // After confirmation, clears the whole selection, unmarks every row in both the
                // search and category lists, and closes the panel.
                IosDialog dialog = new IosDialog(this, 2, "清空已选商品？");
                dialog.setRightButton("清空", new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View v) {
                        selectedProducts.clear();
                        updateSubmitButton();
                        chooseAdapter.notifyDataSetChanged();
                        hideChoosePanel();
                        for (int s = 0; s < searchResults.size(); s++) {
                            searchResults.get(s).setSelect(false);
                        }
                        searchProductAdapter.setNewData(searchResults);
                        for (int t = 0; t < categoryProducts.size(); t++) {
                            categoryProducts.get(t).setSelect(false);
                        }
                        categoryProductAdapter.setNewData(categoryProducts);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_sure: {
                //确定推荐
                Intent intent = new Intent();
                // Converts the selection into link entities and returns them as the result under
                // PRODUCT_LIST_KEY.
                intent.putExtra(PRODUCT_LIST_KEY, (Serializable) getSelectedProductsLinks());
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.custom: {
                // A cache size above 0 opens AddProductPage with the purchase extras; otherwise
                // QuotePage opens with the buy info. In both cases this page finishes right after
                // launching.
                if (App.getInstance().getCacheSize() > 0) {
                    Intent intent = new Intent(context, AddProductPage.class);
                    intent.putExtra("is_purchase", true);
                    intent.putExtra("type", productType);
                    intent.putExtra("buy_id", buyId);
                    intent.putExtra("offer_source", offerSource);
                    startActivityForResult(intent, REQUEST_PRODUCT);
                    finish();
                } else {
                    Intent intent = new Intent(context, QuotePage.class);
                    intent.putExtra("buyid", buyId);
                    intent.putExtra("is_customize", isCustomize);
                    intent.putExtra("offer_source", offerSource);
                    intent.putExtra("buy_info", getIntent().getSerializableExtra("buy_info"));
                    startActivityForResult(intent, REQUEST_PRODUCT);
                    finish();
                }
                break;
            }
            case R.id.sure: {
                // Takes the first selected product. The sure button is enabled only while the
                // selection is not empty, and quote mode holds at most one product.
                selectedProduct = selectedProducts.get(0);
                if (isFirst) {
                    SystemUtils.logClickEvent(context, "DoOffer", "CustomOffer");
                    Intent intent = new Intent(context, QuotePage.class);
                    intent.putExtra("data", selectedProduct);
                    intent.putExtra("buyid", buyId);
                    intent.putExtra("offer_source", offerSource);
                    intent.putExtra("is_customize", isCustomize);
                    intent.putExtra("buy_info", getIntent().getSerializableExtra("buy_info"));
                    startActivityForResult(intent, REQUEST_PRODUCT);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", selectedProduct);
                    intent.putExtra("buyid", buyId);
                    intent.putExtra("is_customize", isCustomize);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            case R.id.text_release:
                ProductAddNavigator.launch(context, RequestCodes.SCENE_TEN);
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.clear:
                //关闭搜索,并且刷新列表
                editSearch.setText("");
                setSearchMode(false);
                myProductList.setAdapter(headerAdapter);
                categoryProductAdapter.notifyDataSetChanged();
                break;

            // super.finish() goes straight to Page's finish and skips this class's override, so no
            // TYPE_SUBMIT result is set here. ActivitiesToPromotePage is then started with
            // CLEAR_TOP.
            case R.id.textBack:
                super.finish();
                startActivity(new Intent(this, ActivitiesToPromotePage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.text_auth:
                AuthStatusRequest authStatusRequest = new AuthStatusRequest(this, true);
                authStatusRequest.fetchAuthStatus();
                break;
        }
    }

    /**
     * Linear search of flatCategories for the (root_id, child_id) pair. It returns 0 for a match
     * at the first entry, for a pair that is absent, and for an empty or null list, so callers
     * cannot tell these cases apart. Example: with [(3,31), (3,32)], the pair (3,32) gives 1 and
     * (5,0) gives 0.
     */
    private int findCategoryIndex(int root_id, int child_id) {
        if (CommonUtils.isListNotEmpty(flatCategories)) {
            CateEntity category;
            for (int i = 0; i < flatCategories.size(); i++) {
                category = flatCategories.get(i);
                if (category.getRoot_id() == root_id && category.getChild_id() == child_id)
                    return i;
            }
        }
        return 0;
    }

    /**
     * Marks the top whose root id matches and, in every top, each child whose child id matches. It
     * then pushes the tree back into the left adapter. Callers reach this only when flatCategories
     * is filled, which means topCategories is set.
     */
    private void selectCategory(CateEntity category) {
        for (int i = 0; i < topCategories.size(); i++) {
            Sub_cate_Top entity = topCategories.get(i);
            topCategories.get(i).setSelect(entity.getRoot_id() == category.getRoot_id());
            if (CommonUtils.isListNotEmpty(entity.getSub_cate())) {
                for (int j = 0; j < entity.getSub_cate().size(); j++) {
                    entity.getSub_cate().get(j).setSelect(entity.getSub_cate().get(j).getChild_id() == category.getChild_id());
                }
            }
        }
        leftCategoryAdapter.setData(topCategories);
    }

    /**
     * Same toggle rules as the category list, applied to search hits. It also ignores a position
     * beyond the current hit list.
     */
    private BaseQuickAdapter.OnItemClickListener searchItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (CommonUtils.isListNotEmpty(searchResults) && searchResults.size() > position) {
                if (!searchResults.get(position).isSelect()) {

                    if (selectType == SELECT_TYPE_RECOMMEND || selectType == SELECT_TYPE_SIGN) {
                        if (selectedProducts.size() >= maxSelectCount) {
                            showToastText("最多只能选择" + maxSelectCount + "件商品");
                        } else {
                            selectedProducts.add(searchResults.get(position));
                        }
                    } else {
                        selectedProducts.clear();
                        selectedProducts.add(searchResults.get(position));
                    }
                } else {
                    removeByPid(searchResults.get(position).getPid());
                }

                searchProductAdapter.syncSelect();
                updateSubmitButton();
            }
        }
    };


    /**
     * Always asks for page 1 of type 1, so a search shows a single page. At least one hit replaces
     * the search adapter's data, hides the left column and swaps the adapter onto the list. With
     * zero hits, the category rows stay in place. The new total overwrites the totalCount that
     * load-more also reads.
     */
    private void searchProducts(String keyword) {
        GetProductMgrListParams params = new GetProductMgrListParams();
        params.page = 1;
        params.type = 1;
        params.keyword = keyword;

        String paramsJson = new Gson().toJson(params);
        App.webConfig.getShopProductSearch(paramsJson).enqueue(new Callback<GetCateGoryProductListRespSearch>() {
            @Override
            public void onResponse(Call<GetCateGoryProductListRespSearch> call, Response<GetCateGoryProductListRespSearch> response) {
                mPtrFrame.refreshComplete();
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout (context);
                    }
                } else {
                    totalCount = response.body().getResult().getTotal();
                    if (totalCount > 0) {
                        searchResults = response.body().getResult().getData();
                        searchProductAdapter.replaceData(searchResults);
                        setSearchMode(true);
                        myProductList.setAdapter(searchProductAdapter);
                    }
                    updateBottomBar(totalCount);
                }
            }

            @Override
            public void onFailure(Call<GetCateGoryProductListRespSearch> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "Shop/shop_product_manager", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * Search mode hides the title and the left category column; leaving it shows them again.
     */
    private void setSearchMode(boolean isSearch) {
        tvTitle.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        rv_left.setVisibility(isSearch ? View.GONE : View.VISIBLE);
    }


    /**
     * Refreshes the submit controls of the current mode from selectedProducts. Quote mode colours
     * and enables sure only while one product is chosen. Recommend mode enables tv_sure and hands
     * the same list back to the grid. Sign mode updates the count bar.
     */
    private void updateSubmitButton() {
        switch (selectType) {
            case SELECT_TYPE_QUOTE:
                sure.setBackgroundColor(ContextCompat.getColor(context, CommonUtils.isListNotEmpty(selectedProducts) ? R.color.colorBottomButton : R.color.black_light));
                sure.setEnabled(CommonUtils.isListNotEmpty(selectedProducts));
                break;
            case SELECT_TYPE_RECOMMEND:
                tvSure.setEnabled(selectedProducts.size() > 0);
                //同步数据刷新界面按钮
                recommendAdapter.setNewData(selectedProducts);

                break;
            case SELECT_TYPE_SIGN:
                int count = selectedProducts.size();
                updateChosenCount(count);
                break;
        }
    }

    /**
     * With nothing chosen, the basket icon and submit are disabled and the label reads as empty.
     * Otherwise both are enabled and the count is coloured. The span runs from 2 to length - 1,
     * skipping the two-character prefix and the one-character suffix. Example: count 12 gives a
     * five-character text whose span [2,4) covers "12".
     */
    private void updateChosenCount(int count) {
        if (count <= 0) {
            imgChoose.setBackgroundDrawable(getResources().getDrawable(R.drawable.not_choose_product_img));
            imgChoose.setEnabled(false);
            lblSubmit.setBackgroundColor(getResources().getColor(R.color.hit));
            lblSubmit.setEnabled(false);
            chooseProduct.setText("未选择商品");
        } else {
            imgChoose.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_product_img));
            imgChoose.setEnabled(true);
            lblSubmit.setBackgroundColor(getResources().getColor(R.color.colorBottomButton));
            lblSubmit.setEnabled(true);
            String content = "已选" + count + "件";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            spannableStringBuilder.setSpan(foregroundColorSpan, 2, content.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            chooseProduct.setText(spannableStringBuilder);
        }
    }

    /**
     * Removes the entry at index i and notifies the panel and both product lists. When the
     * selection becomes empty, the panel and its mask are hidden, and the count bar is updated
     * either way.
     */
    public void removeSelectedAt(int i) {
        selectedProducts.remove(i);
        chooseAdapter.notifyDataSetChanged();
        lblSubmit.setEnabled(selectedProducts.size() > 0);
        searchProductAdapter.notifyDataSetChanged();
        categoryProductAdapter.notifyDataSetChanged();

        findViewById(R.id.layoutChoose).setVisibility(CommonUtils.isListEmpty(selectedProducts) ? View.GONE : View.VISIBLE);
        viewChooseBg.setVisibility(CommonUtils.isListEmpty(selectedProducts) ? View.GONE : View.VISIBLE);
        updateChosenCount(selectedProducts.size());
    }


    /**
     * OK from a REQUEST_PRODUCT page passes buyid and is_customize back as OK and closes this
     * page. RESULT_FINISH from that page closes this page without setting a result here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PRODUCT) {
                Intent intent = new Intent();
                intent.putExtra("buyid", buyId);
                intent.putExtra("is_customize", isCustomize);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (resultCode == RESULT_FINISH && requestCode == REQUEST_PRODUCT) {
            finish();
        }
    }


    /**
     * Returns the live selection list itself, so changes made by a caller show in this page.
     */
    public List<ProductList> getSelectedProducts() {
        return selectedProducts;
    }

    /**
     * Builds one LinkMsgEntity per selected product, in selection order. Each link carries a
     * ChatLinkEntity both as an object and as JSON in extra. setType is called twice, so the
     * stored type is always 2. The other text joins the price and unit, e.g. price 12.5 and unit
     * "/kg" give "￥12.5/kg". The cover is resolved against AppConstants.imageUrl.
     */
    public List<LinkMsgEntity> getSelectedProductsLinks() {
        List<LinkMsgEntity> list = new ArrayList<>();
        for (int i = 0; i < selectedProducts.size(); i++) {
            ProductList mproductListResult = selectedProducts.get(i);
            ChatLinkEntity productLinkEntity = new ChatLinkEntity();
            productLinkEntity.setId(mproductListResult.getPid());
            productLinkEntity.setRecommend(1);
            productLinkEntity.setImage(mproductListResult.getCover());
            productLinkEntity.setType(mproductListResult.getType());
            productLinkEntity.setName(mproductListResult.getName());
            productLinkEntity.setOther("￥" + mproductListResult.getPrice() + mproductListResult.getUnit());
            productLinkEntity.setTitle(mproductListResult.getName());
            productLinkEntity.setType(2);

            LinkMsgEntity linkEntity = new LinkMsgEntity();
            linkEntity.setPid(mproductListResult.getPid());
            linkEntity.setTitle(mproductListResult.getName());
            linkEntity.setImageUrl(UrlUtil.resolveUrl(mproductListResult.getCover(), AppConstants.imageUrl));
            linkEntity.setExtra(new Gson().toJson(productLinkEntity));
            linkEntity.setProductLinkEntity(productLinkEntity);
            list.add(linkEntity);
        }
        return list;

    }

    /**
     * Slides the panel up by its own height, from Y offset 1 to 0, while the mask fades in. Both
     * animations last 250 ms.
     */
    public void showChoosePanel() {
        chooseOpen = true;
        //显示小黑遮罩
        viewChooseBg.setVisibility(View.VISIBLE);
        TranslateAnimation showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(250);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(250);
        viewChooseBg.startAnimation(alphaAnimation);
        layoutChoose.startAnimation(showAnimation);
        layoutChoose.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses the show animation: the panel slides down by its own height while the mask fades
     * out. Both are then set to GONE.
     */
    private void hideChoosePanel() {
        chooseOpen = false;
        TranslateAnimation hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        hideAnimation.setDuration(250);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(250);
        viewChooseBg.startAnimation(alphaAnimation);
        layoutChoose.startAnimation(hideAnimation);
        layoutChoose.setVisibility(View.GONE);
        viewChooseBg.setVisibility(View.GONE);
    }

    /**
     * Takes the activity id from the id extra and empties productIds by removing all of its own
     * elements. It then sends every selected pid as a string in a JSON array, e.g. pids 7 and 9
     * become ["7","9"].
     */
    private void submitSignUp() {
        signParams.active_id = getIntent().getIntExtra("id", 0);
        productIds.removeAll(productIds);
        for (int j = 0; j < selectedProducts.size(); j++) {
            productIds.add(String.valueOf(selectedProducts.get(j).getPid()));
        }
        signParams.product_list = new Gson().toJson(productIds);
        postSignUp(signParams);
    }

    /**
     * Posts the sign-up with the loading dialog shown. On success it marks the page submitted,
     * hides the search bar and shows the result panel with the server's message text.
     */
    private void postSignUp(SignSubmitParams params) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        String paramsJson = new Gson().toJson(params);
        App.webConfig.signUpActivity(paramsJson).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                // Emptied on every response, so the next submit rebuilds the id list from scratch.
                productIds.removeAll(productIds);
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout (context);
                    }
                } else {
                    SystemUtils.logClickEvent(context, "SelectProduct", "提交报名");
                    submitted = true;
                    fraSearch.setVisibility(View.GONE);
                    activitySubmit.setVisibility(View.VISIBLE);
                    submitNum.setText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "Activity/activity_list", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Once a sign-up has succeeded, every close through this method sets TYPE_SUBMIT, replacing
     * any result set just before it.
     */
    @Override
    public void finish() {
        if (submitted) {
            setResult(TYPE_SUBMIT);
        }
        super.finish();
    }

    /**
     * Removes the selected entries whose pid matches the tapped product.
     */
    private void removeByPid(int pid) {
        for (int i = 0; i < selectedProducts.size(); i++) {
            if (pid == selectedProducts.get(i).getPid()) {
                selectedProducts.remove(i);
            }
        }
    }

    /**
     * Removing a cell from the recommend grid also notifies both product lists, so their rows can
     * redraw without that product.
     */
    private BaseQuickAdapter.OnItemChildClickListener selectedRemoveListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            selectedProducts.remove(position);
            recommendAdapter.notifyItemRemoved(position);
            tvSure.setEnabled(selectedProducts.size() > 0);
            searchProductAdapter.notifyDataSetChanged();
            categoryProductAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Supplies no theme object for this page.
     */
    @Override
    protected Theme createTheme(int themeID) {
        return null;
    }
}
