/*
 * Shows search results in a GridView whose column count, adapter and filter fields depend on the
 * "type" intent extra, which is 4, 5 or 6. onRefreshData reads the title, keyword, vip, area and
 * type-specific filters into a SearchStoreParams starting at page 1, and wires the grid.
 * appendResults parses a JSON array into entities and adds them to the matching list and adapter.
 * onScroll moves to the next page when the last row is visible and fewer than totalCount items are
 * shown. onItemClick opens a detail page for the tapped row.
 */
package com.talvetec.tuanfu.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.entity.PurchaseListGridEntity;
import com.talvetec.tuanfu.data.entity.StoreListEntity;
import com.talvetec.tuanfu.data.params.SearchStoreParams;
import com.talvetec.tuanfu.ui.adapter.RecommendShopAdapter;
import com.talvetec.tuanfu.ui.adapter.PurchaseGridAdapter2;
import com.talvetec.tuanfu.ui.adapter.SearchStoreAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果列表
 */
public class SearchResultPage extends Page implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener{

    private RecommendShopAdapter baseAdapter;
    private GridView gridView;
    private List<PurchaseListGridEntity> purchaseList;
    private SearchStoreAdapter storeAdapter;
    private List<StoreListEntity> storeList;
    /**
     * Stops onScroll from advancing the page more than once. onRefreshData resets it to false.
     */
    private boolean loading;
    private PurchaseGridAdapter2 purchaseAdapter;
    private int searchType;
    private SearchStoreParams searchParams;
    /**
     * onScroll compares the adapter's item count against this to decide whether more pages remain.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wgt_list_pg);
        // All setup is in onRefreshData, so a refresh re-reads the intent and rebuilds the lists,
        // params and adapters.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        //init
        String title = getIntent().getStringExtra("title");
        setPageTitle(title);

        searchType = getIntent().getIntExtra("type", 0); // 搜索类型
        // A missing "type" extra reads as 0. It shows a toast and returns before the params, lists
        // and grid are set up.
        if(searchType == 0){
            Toast.makeText(this,"搜索类型错误",Toast.LENGTH_SHORT).show();
            return;
        }
        searchParams = new SearchStoreParams();
        searchParams.vip = getIntent().getIntExtra("vip", 0);
        searchParams.area_id = getIntent().getIntExtra("area", 0);
        searchParams.keyword = getIntent().getStringExtra("keyword");  // 搜索关键字
        // Pages start at 1, and onScroll increments the number.
        searchParams.page = 1;

        loading = false;
        purchaseList = new ArrayList<>();
        storeList = new ArrayList<>();
        // The grid is the lstEmpty view, which appendResults toggles against the lblNoData label.
        gridView = (GridView) findViewById(R.id.lstEmpty);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(this);
        switch (searchType) {
            case 4:
               gridView.setNumColumns(2);
               // The params' type field carries a different extra for each search type: buy_type
               // for 4, role for 5 and pro_type for 6.
               searchParams.type = getIntent().getIntExtra("buy_type", 0);// 求购状态
               purchaseAdapter = new PurchaseGridAdapter2(this,purchaseList);
               gridView.setAdapter(purchaseAdapter);

                break;
            case 5:
                gridView.setNumColumns(1);
                searchParams.type = getIntent().getIntExtra("role", 0); //角色
                searchParams.certification = getIntent().getIntExtra("certification_type", 0); //认证类型
                storeAdapter = new SearchStoreAdapter(this,storeList);
                gridView.setAdapter(storeAdapter);

                break;
            case 6:
                gridView.setNumColumns(1);
                searchParams.type = getIntent().getIntExtra("pro_type", 0); // 经营类型
                gridView.setAdapter(baseAdapter);

                break;
        }

        // Hides the more_dot view in the shared list layout.
        View doc = findViewById(R.id.more_dot);
        doc.setVisibility(View.GONE);
    }

    private JSONObject buildRequest() throws Exception {
        switch (searchType){
            case 4:
                break;
            case 5:

                break;
            case 6:

                break;
        }

        return null;
    }

    /**
     * An empty array shows the no-data label and hides the grid, and a non-empty array does the
     * reverse. Elements that are not JSON objects are skipped because optJSONObject returns null
     * for them. Each batch is appended to the existing list, so page 2 follows page 1, and the
     * full list is then handed to the adapter again.
     */
    private void appendResults(JSONArray jary) {
        if(jary.length()>0){
            findViewById(R.id.lblNoData).setVisibility(View.GONE); //没有数据
            findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);

        }else{


            findViewById(R.id.lblNoData).setVisibility(View.VISIBLE); //没有数据
            findViewById(R.id.lstEmpty).setVisibility(View.GONE);
        }

        switch (searchType){
            case 4: //求购
                for (int i = 0; i < jary.length(); i++) {
                    if(jary.optJSONObject(i) != null){
                        // Each object is turned back into a string and parsed by Gson into the
                        // entity class.
                        PurchaseListGridEntity purchaseItem = new Gson().fromJson(jary.optJSONObject(i).toString(),PurchaseListGridEntity.class);
                        purchaseList.add(purchaseItem);
                    }
                }
                purchaseAdapter.setItems(purchaseList);

                break;
            case 5: //店铺
                for (int i = 0; i < jary.length(); i++) {
                    if(jary.optJSONObject(i) != null){
                        StoreListEntity storeItem = new Gson().fromJson(jary.optJSONObject(i).toString(),StoreListEntity.class);
                        storeList.add(storeItem);
                    }
                }
                storeAdapter.setItems(storeList);
                break;
            case 6: //产品
                for (int i = 0; i < jary.length(); i++) {
                    if(jary.optJSONObject(i) != null){

                    }
                }
                break;
        }

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 items, 6 visible and the first visible item at 14, 14 equals 20 minus
        // 6, so the bottom is reached. firstVisibleItem must be above 0, so a grid still at its
        // top never triggers.
        if (!loading){
            if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {

                //已经查询到列表的最后一个位置，就继续查询
                if (firstVisibleItem == totalItemCount - visibleItemCount){
                    // The page number is raised only while fewer than totalCount items are shown,
                    // and loading is set first so later scroll events wait.
                    if(gridView.getAdapter().getCount() < totalCount){
                        loading = true;
                        searchParams.page++;
                    }

                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (searchType){
            case 4: //求购
                intent = new Intent(SearchResultPage.this,PurchaseDetailPage.class);
                intent.putExtra("buy_id",purchaseList.get(position).getBid());
                intent.putExtra("pic",purchaseList.get(position).getPic());

                break;
            case 5: //店铺
                intent = new Intent(SearchResultPage.this,StorePage.class);
                intent.putExtra("uid", storeList.get(position).getUserId() );
                intent.putExtra("scene", SceneConstants.SEARCH_STORE);
                break;
            case 6: //产品
                intent = new Intent(SearchResultPage.this,ProductNewDetailPage.class);
                intent.putExtra("scene", 4);
                break;
        }
        startActivity(intent);
    }


}
