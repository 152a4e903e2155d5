/*
 * Shows one shop's products matching a keyword in a paged grid, sorted by overall, newest or
 * price. Further pages load as the user scrolls, and the user can search again through
 * SearchChooseProductPage. A single params object holds the keyword, sort and page number and is
 * serialized for every request, so sorting, re-searching and scrolling all change it before
 * calling loadProducts. Page 1 replaces the list and later pages append to it, while the loading
 * flag keeps the scroll handler from queuing a second request before the first answers.
 */
package com.talvetec.tuanfu.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.UserShopParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getusershopresp.Datum;
import com.talvetec.tuanfu.data.response.getusershopresp.GetUserShopResp;
import com.talvetec.tuanfu.ui.adapter.UserShopAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.search.SearchChooseProductPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产品搜索页面
 */
public class StoreSearchPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Marks a return from the search page in onActivityResult.
     */
    private final static int REQUEST_CODE_SEARCH = 1;
    @BindView(R.id.text_comprehensive)
    TextView textComprehensive;

    @BindView(R.id.text_new)
    TextView textNew;

    @BindView(R.id.text_price)
    TextView textPrice;

    @BindView(R.id.img_price)
    ImageView imgPrice;

    @BindView(R.id.text_search)
    TextView textSearch;

    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.grid_empty)
    GridView mGridView;

    @BindView(R.id.img_back_top)
    ImageView imgBackTop;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private List<Datum> productList;
    private UserShopParams params;
    private UserShopAdapter adapter;
    private String keyword;
    private int userId;
    private boolean loading = false;
    /**
     * True means the next price tap selects sort 3; false means it selects sort 4. Choosing
     * overall or newest sets it back to true.
     */
    private boolean priceSortAscending = true;
    /**
     * Total matches reported by the server. Paging stops once the list holds this many items, and
     * the value is sent with click logs.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_search_pg);
        ButterKnife.bind(this);
        onRefreshData();
    }


    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // The keyword and the shop's user id come from the starting intent; a missing user_id
        // becomes 0. The list is recreated here, so each refresh starts empty.
        keyword = getIntent().getStringExtra("keyword");
        userId = getIntent().getIntExtra("user_id", 0);
        mGridView.setOnItemClickListener(this);
        params = new UserShopParams(this, userId, 1, 2, 1, keyword);
        mGridView.setOnScrollListener(this);
        productList = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            textSearch.setText(keyword);
        }
        loadProducts();
    }

    @Override
    @OnClick({R.id.layout_price, R.id.text_new, R.id.text_comprehensive, R.id.text_search, R.id.cancel, R.id.img_back_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_top:
                SystemUtils.logClickEvent(this, "Shop", "GoTop");
                mGridView.smoothScrollToPosition(0);
                break;
            case R.id.text_comprehensive:
                params.sort = 1;      //sort==1代表综合排序
                priceSortAscending = true;
                resetAndReload();
                break;
            case R.id.text_new:
                params.sort = 2;      //sort==2代表最新排序
                priceSortAscending = true;
                resetAndReload();
                break;
            case R.id.layout_price:       //sort==3代表价格倒序排序，sort==4代表价格从低到高排序
                // Taps alternate the price order: after overall or newest, the first tap gives 3,
                // the second gives 4 and the third gives 3 again.
                if (priceSortAscending) {
                    params.sort = 3;
                    priceSortAscending = false;
                } else {
                    params.sort = 4;
                    priceSortAscending = true;
                }
                resetAndReload();
                break;
            case R.id.text_search:
                Intent intent = new Intent(this, SearchChooseProductPage.class);
                intent.putExtra("keyword", keyword);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the search page is handled, and a new keyword restarts at page 1
        // with overall sort. The keyword is also written back into the intent, so a later
        // onRefreshData reads the new keyword instead of the starting one.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH) {
            textSearch.setText(data.getStringExtra("keyword"));
            params.keyword = data.getStringExtra("keyword");
            keyword = params.keyword;
            getIntent().putExtra("keyword", keyword);
            params.page = 1;
            params.sort = 1;
            priceSortAscending = true;
            updateSortColors();
            loadProducts();
        }
    }

    /** A failed page load steps the page back, so the next scroll asks for it again. */
    private void stepPageBack() {
        if (params.page > 1) {
            params.page--;
        }
    }

    /**
     * Every outcome clears loading and dismisses the dialog. Any unsuccessful outcome calls
     * stepPageBack, so params.page again matches the last page actually loaded.
     */
    private void loadProducts() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(params);
        Call<GetUserShopResp> call = App.webConfig.getShopProductList(json);
        call.enqueue(new retrofit2.Callback<GetUserShopResp>() {
            @Override
            public void onResponse(Call<GetUserShopResp> call, Response<GetUserShopResp> response) {
                loading = false;
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    stepPageBack();
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // A non-OK status only shows the message, and the current list stays on screen.
                if (status != AppConstants.STATUS_OK) {
                    stepPageBack();
                    showToastText(response.body().getMsg());
                    return;
                }
                total = response.body().getResult().getTotal();
                appendProducts(response.body().getResult().getData());
            }

            @Override
            public void onFailure(Call<GetUserShopResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(StoreSearchPage.this, "Shop/get_shop_product_list", ThrowableUtil.getErrorMessage(t));
                stepPageBack();
                loading = false;
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void appendProducts(List<Datum> list) {
        // Page 1 means a new search or sort, so old results are dropped before adding; higher
        // pages append.
        if (params.page == 1) {
            productList.clear();
        }
        productList.addAll(list);

        // The adapter is created with the first result and afterwards reused with the same list.
        if (adapter == null) {
            adapter = new UserShopAdapter(this, productList);
            mGridView.setAdapter(adapter);
        } else {
            adapter.setData(productList);
            adapter.notifyDataSetChanged();
        }

        // The empty-state layout is shown whenever the list holds no products after a load.
        if (productList.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index productList directly, since the adapter was given that same list.
        SystemUtils.logListEvent(this, "Shop", "ProductDetail", "Click", position, productList.get(position).getPid(), "", params.psize, params.page, total);
        Intent intent = new Intent(this, ProductNewDetailPage.class);
        intent.putExtra("proid", productList.get(position).getPid());
        intent.putExtra("pic", productList.get(position).getCover());
        intent.putExtra("type", productList.get(position).getType());
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page only when no load is running, the grid is scrolled past its first
        // item, the last item is visible and fewer items are held than the server total. For
        // example, with 20 items loaded, 8 visible and a total of 40, a first visible item of 12
        // equals 20 − 8, so the page goes up and the next page is requested.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && (firstVisibleItem == totalItemCount - visibleItemCount) && productList.size() < total) {
            loading = true;
            params.page++;
            loadProducts();
        }
        // The back-to-top button appears once the first visible item is beyond position 8.
        if (firstVisibleItem > 8) {
            imgBackTop.setVisibility(View.VISIBLE);
        } else {
            imgBackTop.setVisibility(View.GONE);
        }
    }

    private void resetAndReload() {
        // Going back to page 1 makes appendProducts replace the list with results in the new
        // order.
        params.page = 1;
        updateSortColors();
        loadProducts();
    }

    /**
     * Highlights the label for the current sort. The price icon points down for sort 3, up for
     * sort 4, and shows the neutral icon for any other sort.
     */
    private void updateSortColors() {
        if (params.sort == 1) {
            textComprehensive.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            textComprehensive.setTextColor(getResources().getColor(R.color.black_general));
        }

        if (params.sort == 2) {
            textNew.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            textNew.setTextColor(getResources().getColor(R.color.black_general));
        }

        if (params.sort == 3) {
            textPrice.setTextColor(getResources().getColor(R.color.colorPrimary));
            imgPrice.setImageResource(R.drawable.price_down);
        } else {
            if (params.sort == 4) {
                textPrice.setTextColor(getResources().getColor(R.color.colorPrimary));
                imgPrice.setImageResource(R.drawable.price_up);
            } else {
                textPrice.setTextColor(getResources().getColor(R.color.black_general));
                imgPrice.setImageResource(R.drawable.price_default);
            }
        }
    }

    @Override
    protected Theme createTheme(int position) {
        return null;
    }
}
