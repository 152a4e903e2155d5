/*
 * Lists one user's shop products in a paged grid. The "uid" and "cid" intent extras choose between
 * the whole shop and a single category. onRefreshData resets all paging state from the intent and
 * fires the first request. Each request sends the shared GetGroupListParam as JSON, and its
 * callback merges the returned page into shopProducts or groupProducts, updates loadedCount and
 * totalCount, and rebinds the adapter. Scrolling to the bottom bumps param.page and asks for the
 * next page while loadedCount is below totalCount, and a failed request steps the page back.
 */
package com.talvetec.tuanfu.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.HeaderGridView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetGroupListParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getgrouplistresp.GetProductGroupList;
import com.talvetec.tuanfu.data.response.getusershopresp.Datum;
import com.talvetec.tuanfu.data.response.getusershopresp.GetUserShopResp;
import com.talvetec.tuanfu.ui.adapter.GroupProductAdapter;
import com.talvetec.tuanfu.ui.adapter.UserShopAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own scroll, item-click and view-click listener, so onClick below serves the three
 * sort controls registered in onRefreshData.
 */
public class AllProductPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    
    private HeaderGridView gridView;
    
    /**
     * loading stops onScroll from starting a second next-page request while one is pending; it is
     * set only in onScroll and cleared in every callback. priceDescending flips on each price tap
     * and picks the sort code for that tap.
     */
    private boolean loading, priceDescending;
    /**
     * loadedCount is the size of the merged list after the last successful reply and totalCount is
     * the server's total; paging stops once they meet, e.g. 40 loaded of 40 total.
     */
    private int loadedCount, totalCount;
    /**
     * One request body shared by both endpoints; scrolling and sort taps change page and sort in
     * place, so whatever it holds when a request is built is what gets sent.
     */
    private GetGroupListParam param;
    /**
     * Both adapters are created on the first successful reply of their mode and reused after that
     * with setData; only the one matching categoryId is used.
     */
    private UserShopAdapter shopAdapter;
    private GroupProductAdapter groupAdapter;
    /**
     * Backing lists for the two modes; the adapters are handed these same instances, and
     * onItemClick indexes into them by grid position.
     */
    private List<Datum> shopProducts;
    private List<com.talvetec.tuanfu.data.response.productmgrlistresp.Datum> groupProducts;
    private String title;
    private int userId;
    /**
     * -1, the default when "cid" is absent, selects the whole-shop mode; any other value selects
     * the category mode. onClick, onScroll and onItemClick all branch on it.
     */
    private int categoryId;
    /**
     * Becomes 1 once any loaded item has delStatus 1 and is reset only in onRefreshData; it
     * decides whether the grid or the no-data layout is shown.
     */
    private int hasDeletedProduct;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_product_pg);
        // The content view must be set first, since onRefreshData looks up the grid and the sort
        // controls by id.
        onRefreshData();
    }
    
    @Override
    public void onRefreshData() {
        super.onRefreshData();
        
        title = getIntent().getStringExtra("title");
        setTitle(title);
        loading = false;
        priceDescending = false;
        totalCount = 0;
        categoryId = 0;
        loadedCount = 0;
        hasDeletedProduct = 0;
        shopAdapter = null;
        groupAdapter = null;
        // Fresh lists and null adapters make the next reply create and attach new adapters, so a
        // refresh drops whatever was shown before.
        shopProducts = new ArrayList<>();
        groupProducts = new ArrayList<>();
        userId = getIntent().getIntExtra("uid", 0);
        categoryId = getIntent().getIntExtra("cid", -1);
        
        // A new param drops the page and sort left over from before the refresh.
        param = new GetGroupListParam();
        gridView = findViewById(R.id.gridEmpty);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(this);
        
        findViewById(R.id.viewComprehensive).setOnClickListener(this);
        findViewById(R.id.viewNew).setOnClickListener(this);
        findViewById(R.id.layoutPrice).setOnClickListener(this);
        
        
        // Whole-shop mode sends the user id with type 2. When uid is missing or not positive,
        // neither branch runs and nothing is requested.
        if (userId > 0 && categoryId == -1) {
            param.user_id = userId;
            param.type = 2;
            loadShopProducts();
        }
        
        // Category mode sends the category id as c_id instead of setting type.
        if (userId > 0 && categoryId != -1) {
            param.user_id = userId;
            param.c_id = categoryId;
            loadGroupProducts();
        }
        
        
    }
    
    /**
     * Requests the param's current page of one category's products. Callers set page and sort
     * before calling: the first load, sort taps and onScroll.
     */
    public void loadGroupProducts() {
        LoadingDialog.showDialog(context, getResources()
                .getString(R.string.loading));
        App.webConfig.getShopCategoryProductList(new Gson().toJson(param))
                .enqueue(new Callback<GetProductGroupList>() {
                    @Override
                    public void onResponse(Call<GetProductGroupList> call,
                                           Response<GetProductGroupList> response) {
                        LoadingDialog.dismissDialogSilently();
                        // Cleared before any early return, so an empty or rejected reply does not
                        // block later scroll-triggered loads.
                        loading = false;
                        
                        GetProductGroupList body = response.body();
                        // A reply without a body counts as a failure: a toast, the page stepped
                        // back, and the list left untouched.
                        if (body == null) {
                            showToastRes(R.string.response_body_null);
                            stepPageBack();
                            return;
                        }
                        
                        int status = body.getStatus();
                        // Any non-OK status shows the server message and leaves the current list
                        // as it is; STATUS_ERROR also goes through GlobalState.logout.
                        if (status != AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(context);
                            }
                            stepPageBack();
                            return;
                        }
                        
                        // Counts are taken after merging, so loadedCount covers the whole list.
                        // For example, 20 items already shown plus a page of 20 gives 40, which
                        // onScroll compares with the server total.
                        showGroupProducts(body.getResult().getData());
                        loadedCount = groupProducts.size();
                        totalCount = body.getResult().getTotal();
                    }
                    
                    @Override
                    public void onFailure(Call<GetProductGroupList> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Sends the stack trace through UploadErrRequest, tagged with this
                        // endpoint's path.
                        new UploadErrRequest(AllProductPage.this, "Shop/get_category_product_list", ThrowableUtil.toStackTrace(t));
                        stepPageBack();
                        loading = false;
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }
    
    /**
     * Page 1 replaces the list and later pages append, so a sort tap, which resets page to 1,
     * starts over while scrolling accumulates. The adapter is created on the first call and
     * afterwards refreshed with the same list.
     */
    private void showGroupProducts(List<com.talvetec.tuanfu.data.response.productmgrlistresp.Datum> datum) {
        if (param.page == 1) {
            groupProducts.clear();
        }
        groupProducts.addAll(datum);
        
        if (groupAdapter == null) {
            groupAdapter = new GroupProductAdapter(this, groupProducts);
            gridView.setAdapter(groupAdapter);
        } else {
            groupAdapter.setData(groupProducts);
            groupAdapter.notifyDataSetChanged();
        }
        
        // The grid is shown only when at least one loaded item has delStatus 1; when none has, or
        // the list is empty, the no-data layout is shown instead. hasDeletedProduct is not cleared
        // here, so once set it keeps the grid visible for later pages and sorts until the next
        // refresh.
        if (groupProducts.size() > 0) {
            for (int i = 0; i < groupProducts.size(); i++) {
                if (groupProducts.get(i).getDelStatus() == 1) {
                    hasDeletedProduct = 1;
                    break;
                }
            }
            if (hasDeletedProduct == 1) {
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                findViewById(R.id.gridEmpty).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                findViewById(R.id.gridEmpty).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            findViewById(R.id.gridEmpty).setVisibility(View.GONE);
        }
    }
    
    /** A failed page load steps the page back, so the next scroll asks for it again. */
    private void stepPageBack() {
        // The page never drops below 1, so a failed first load leaves page at 1.
        if (param.page > 1) {
            param.page--;
        }
    }

    /**
     * Same flow as loadGroupProducts, but against the whole-shop endpoint and storing into
     * shopProducts.
     */
    private void loadShopProducts() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getShopProductList(new Gson().toJson(param)).enqueue(new Callback<GetUserShopResp>() {
            
            @Override
            public void onResponse(Call<GetUserShopResp> call, Response<GetUserShopResp> response) {
                loading = false;
                LoadingDialog.dismissDialogSilently();
                
                GetUserShopResp body = response.body();
                if (body == null) {
                    showToastRes(R.string.response_body_null);
                    stepPageBack();
                    return;
                }
                
                int status = body.getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(AllProductPage.this);
                    }
                    stepPageBack();
                    return;
                }
                showShopProducts(body.getResult().getData());
                loadedCount = shopProducts.size();
                totalCount = body.getResult().getTotal();
            }
            
            @Override
            public void onFailure(Call<GetUserShopResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(AllProductPage.this, "Shop/get_shop_product_list", ThrowableUtil.toStackTrace(t));
                stepPageBack();
                loading = false;
                LoadingDialog.dismissDialogSilently();
            }
        });
        
    }
    
    /**
     * Mirrors showGroupProducts for the shop list: page 1 replaces, later pages append, and the
     * same delStatus rule chooses between the grid and the no-data layout.
     */
    private void showShopProducts(List<Datum> datum) {
        if (param.page == 1) {
            shopProducts.clear();
        }
        shopProducts.addAll(datum);
        
        if (shopAdapter == null) {
            shopAdapter = new UserShopAdapter(this, shopProducts);
            gridView.setAdapter(shopAdapter);
        } else {
            shopAdapter.setData(shopProducts);
            shopAdapter.notifyDataSetChanged();
        }
        
        if (shopProducts.size() > 0) {
            for (int i = 0; i < shopProducts.size(); i++) {
                if (shopProducts.get(i).getDelStatus() == 1) {
                    hasDeletedProduct = 1;
                    break;
                }
            }
            if (hasDeletedProduct == 1) {
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                findViewById(R.id.gridEmpty).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                findViewById(R.id.gridEmpty).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            findViewById(R.id.gridEmpty).setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // The tapped position indexes straight into the current mode's list: the group list when
        // categoryId is not -1, the shop list otherwise. The product id, cover and type go to the
        // detail page with scene 7, and the logged event carries the position, current page and
        // total.
        Intent intent = new Intent(this, ProductNewDetailPage.class);
        if (categoryId != -1) {
            SystemUtils.logBidEvent(this, "Shop_AllProduct", "PurchaseDetail", "Click",
                    position, groupProducts.get(position).getPid(), param.page, totalCount);
            intent.putExtra("proid", groupProducts.get(position).getPid());
            intent.putExtra("pic", groupProducts.get(position).getCover());
            intent.putExtra("type", groupProducts.get(position).getType());
            intent.putExtra("scene", 7);
        } else {
            SystemUtils.logBidEvent(this, "Shop_AllProduct", "PurchaseDetail", "Click",
                    position, shopProducts.get(position).getPid(), param.page, totalCount);
            intent.putExtra("proid", shopProducts.get(position).getPid());
            intent.putExtra("pic", shopProducts.get(position).getCover());
            intent.putExtra("type", shopProducts.get(position).getType());
            intent.putExtra("scene", 7);
        }
        
        startActivity(intent);
        
    }
    
    @Override
    public void onClick(View v) {
        // sort：1 综合，2 最新发布，3、4 按价格排序
        super.onClick(v);
        switch (v.getId()) {
            case R.id.viewComprehensive:
                SystemUtils.logEventWithName(this, "Shop_AllProduct", "Synthesizer", "Click");
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.black_general));
                // Resetting page to 1 makes the reply replace the list rather than append to it.
                param.sort = 1;
                param.page = 1;
                if (categoryId == -1) {
                    loadShopProducts();
                } else {
                    loadGroupProducts();
                }
                break;
            
            case R.id.viewNew:
                SystemUtils.logEventWithName(this, "Shop_AllProduct", "NewPublish", "Click");
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.black_general));
                param.sort = 2;
                param.page = 1;
                if (categoryId == -1) {
                    loadShopProducts();
                } else {
                    loadGroupProducts();
                }
                
                break;
            
            case R.id.layoutPrice:
                SystemUtils.logEventWithName(this, "Shop_AllProduct", "Price", "Click");
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.black_general));
                // priceDescending starts false, so the first price tap sends sort 4 with the
                // price_up icon and the next tap sends sort 3 with price_down, alternating after
                // that. Tapping the other two sorts does not reset the flag, so returning to price
                // carries on the alternation.
                if (priceDescending) {
                    param.sort = 3;
                    param.page = 1;
                    priceDescending = false;
                    ((ImageView) findViewById(R.id.imgPrice)).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                } else {
                    param.sort = 4;
                    param.page = 1;
                    priceDescending = true;
                    ((ImageView) findViewById(R.id.imgPrice)).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                }
                if (categoryId == -1) {
                    loadShopProducts();
                } else {
                    loadGroupProducts();
                }
                
                break;
            
        }
    }
    
    /**
     * Left empty; paging is driven only from onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Fires when the last item is in view but the first is not. For example, with 20 items and
        // 6 visible, it fires at first visible item 14 (20 - 6). firstVisibleItem > 0 keeps a
        // short list that fits on screen from asking for more, and loading blocks repeats while a
        // request is out.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0
                && totalItemCount != 0 && firstVisibleItem == (totalItemCount - visibleItemCount)) {
            if (loadedCount < totalCount) {
                // loading is set before the page bump so that further scroll callbacks during the
                // request are ignored; the callbacks clear it again.
                loading = true;
                param.page++;
                if (categoryId == -1) {
                    loadShopProducts();
                } else {
                    loadGroupProducts();
                }
            }
        }
    }
    
    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
