/*
 * Shows product search results in a two-column grid and loads them page by page. searchParams
 * holds the keyword, the page and the page size. search resets the page to 1 and loads; the scroll
 * listener raises the page and loads again while the adapter shows fewer items than the server's
 * total. loadProducts posts searchParams as JSON. A good reply goes to showProducts, which
 * replaces the list on page 1 and appends to it otherwise. Any failure goes to
 * restoreAfterFailedLoad, which undoes the page step and resets the footer. onCreateView creates
 * the list, adapters and searchParams, so search and scrolling depend on it having run.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.SearchParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.productlistresp.Datum;
import com.talvetec.tuanfu.data.response.productlistresp.GetProductListResp;
import com.talvetec.tuanfu.ui.adapter.MarginNewNonHeaderDecoration;
import com.talvetec.tuanfu.ui.adapter.ProductListAdapter;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchProductFragment extends BaseSearchFragment implements ProductListAdapter.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    @BindView(R.id.recycler_view)
    RecyclerView productListView;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.first_tab)
    TextView firstTab;
    @BindView(R.id.second_tab)
    TextView secondTab;
    @BindView(R.id.category_tab)
    TextView thirdTab;
    @BindView(R.id.first_dropdown)
    ImageView firstDropdown;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.hot_product_layout)
    LinearLayout hotProductLayout;
    @BindView(R.id.category_layout)
    LinearLayout filterLayout;

    /**
     * Backing list for productAdapter, created anew in each onCreateView; showProducts fills it.
     */
    private List<Datum> products;
    private ProductListAdapter productAdapter;
    private PopupWindow sortPopup;
    /**
     * Wraps productAdapter so the grid can carry the loading footer. Change notices go through
     * this wrapper, not the inner adapter.
     */
    private HeaderFooterAdapter headerFooterAdapter = null;
    private GridLayoutManager gridLayoutManager;
    /**
     * Total reported by the server; onLoadMore compares it with the adapter's item count to decide
     * whether another page exists.
     */
    private int totalCount;

    private SearchParams searchParams;

    public SearchProductFragment() {
        // Required empty public constructor
    }

    public static SearchProductFragment newInstance(String param1, String param2) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_product, container, false);
        ButterKnife.bind(this, view);

        products = new ArrayList<>();
        productListView.addItemDecoration(new MarginNewNonHeaderDecoration(getActivity()));
        productListView.setHasFixedSize(true);
        productAdapter = new ProductListAdapter(products, getActivity());
        headerFooterAdapter = new HeaderFooterAdapter(productAdapter);
        productListView.setAdapter(headerFooterAdapter);
        productAdapter.setOnItemClickListener(this);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        productListView.setLayoutManager(gridLayoutManager);
        // The footer is attached before the scroll listener, because LoadingFooterUtils reads and
        // sets its state on every load.
        RecyclerViewUtils.setFooterView(productListView, new LoadingFooter(getActivity()));
        productListView.addOnScrollListener(loadMoreListener);

        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        hotProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        firstDropdown.setBackgroundResource(R.drawable.arrow_down_blue);
        // search later overwrites keyword and page on this object before each load.
        searchParams = new SearchParams("", 0, 1);
        return view;
    }

    /**
     * Sets the sort tab label from is_new values 0 to 3; any other value leaves the text as it
     * was. The arrow points up only while sortPopup is showing.
     */
    private void updateTabs() {
        switch (searchParams.is_new){
            case 0:
                firstTab.setText("智能排序");
                firstTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                firstTab.setText("最新发布");
                firstTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                firstTab.setText("价格最高");
                firstTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                firstTab.setText("价格最低");
                firstTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
        if (sortPopup != null && sortPopup.isShowing()) {
            firstDropdown.setBackgroundResource(R.drawable.arrow_up_blue);
        } else {
            firstDropdown.setBackgroundResource(R.drawable.arrow_down_blue);
        }
        // If every filter field is zero or empty, the category tab is drawn in the general black.
        // If any one is set, it turns to the primary color. label_ids must be non-null here.
        if (searchParams.parentid == 0 && searchParams.label_ids.equals("") && searchParams.area_id == 0
                && searchParams.uses_top == 0 && searchParams.uses_id == 0) {
            thirdTab.setTextColor(getResources().getColor(R.color.black_general));
        } else {
            thirdTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /* loading and showing product list */
    public void loadProducts(boolean showLoading){
        // showLoading only controls whether the dialog opens. Every reply and failure path
        // dismisses it, so a call with false is harmless.
        if(showLoading) LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        // The whole of searchParams is serialized on each call, so the page must be set before
        // loadProducts is called.
        String requestStr = new Gson().toJson(searchParams);
        App.webConfig.searchProductList(requestStr).enqueue(new Callback<GetProductListResp>() {
            @Override
            public void onResponse(Call<GetProductListResp> call, Response<GetProductListResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    restoreAfterFailedLoad();
                    return;
                }
                int result = response.body().getStatus();
                if (result != AppConstants.SUCCESS) {
                    showToast(response.body().getMsg());
                    if (result == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(getActivity());
                    }
                    restoreAfterFailedLoad();
                    return;
                }
                List<Datum> newData = response.body().getResult().getData();
                // && binds tighter than ||, so the total is refreshed on page 1, or when a later
                // page comes back non-null but empty. A null list on page 2 keeps the old total.
                if (searchParams.page == 1 || newData != null && newData.size() <= 0) {
                    totalCount = response.body().getResult().getTotal();
                }
                showProducts(newData);
            }

            @Override
            public void onFailure(Call<GetProductListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new UploadErrRequest(getActivity(), "Product/search_product_list", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
                restoreAfterFailedLoad();
            }
        });
    }

    /**
     * Stepping the page back lets the next scroll retry the same page. For example, if loading
     * page 3 fails, the page returns to 2, and the next onLoadMore raises it to 3 again. Page 1
     * never goes lower.
     */
    private void restoreAfterFailedLoad() {
        if (searchParams.page > 1) {
            searchParams.page--;
        }
        // Resetting the footer to Normal clears the Loading guard that onLoadMore checks; without
        // it, no further pages would load.
        LoadingFooterUtils.setFooterState(productListView, LoadingFooter.LoadingState.Normal);
    }

    /**
     * show products after load.
     */
    private void showProducts(List<Datum> data){
        // Page 1 replaces the old results; later pages append to them. A null data list adds
        // nothing but still refreshes the footer and visibility.
        if(searchParams.page == 1){
            products.clear();
        }
        if (data != null) {
            products.addAll(data);
        }
        LoadingFooterUtils.setFooterState(productListView, LoadingFooter.LoadingState.Normal);
        headerFooterAdapter.notifyDataSetChanged();
        if(productAdapter.getItemCount() > 0){
            productListView.setVisibility(View.VISIBLE);
        }else{
            productListView.setVisibility(View.INVISIBLE);
        }

        // Toggle views visibility
        rootView.setVisibility(products.size() == 0 ? View.GONE :  View.VISIBLE);
        productListView.setVisibility(products.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void search(String newText, boolean isQueryChanged) {
        // isQueryChanged is ignored. Resetting the page to 1 makes showProducts clear the old
        // results and refreshes totalCount. No loading dialog is shown.
        query = newText;
        searchParams.keyword = newText;
        searchParams.page = 1;
        loadProducts(false);
    }

    @Override
    public void hideResults() {
        rootView.setVisibility(View.GONE);
        productListView.setVisibility(View.GONE);
    }

    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // While the footer shows Loading, a request is already in flight. Returning here keeps
            // to one page request at a time.
            if (LoadingFooterUtils.getFooterState(productListView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // If the adapter counts one row per product, then with a total of 25 and 10 per page,
            // counts of 10 and 20 request pages 2 and 3. At 25 the footer switches to TheEnd.
            if (productAdapter.getItemCount() < totalCount) {
                // loading more
                LoadingFooterUtils.updateFooterIfEnough(getActivity(), productListView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);
                // The page is raised after the footer is set to Loading and before loadProducts
                // serializes searchParams; restoreAfterFailedLoad undoes this step on failure.
                searchParams.page++;
                loadProducts(false);
            } else {
                //the end
                LoadingFooterUtils.updateFooterIfEnough(getActivity(), productListView, searchParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };
}
