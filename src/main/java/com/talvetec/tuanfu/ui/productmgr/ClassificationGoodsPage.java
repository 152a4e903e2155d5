/*
 * Activity page that lists product categories for the uid taken from its starting intent. onCreate
 * sets the layout and calls onRefreshData, which resets the list and starts loadProductGroups. A
 * successful response fills allGoods and the adapter, and only then enables item clicks. An item
 * click opens AllProductPage for that category, while the user status row opens it for all
 * products. allGoods is shared between the network callback and the click handler.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetGroupParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.data.response.productgroupresp.GetProductGroupListResp;
import com.talvetec.tuanfu.ui.adapter.ClassificationGoodsAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.store.AllProductPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品分类
 */
public class ClassificationGoodsPage extends Page implements AdapterView.OnItemClickListener {
    /**
     * Read from the "uid" extra, defaulting to 0. It is sent in the request, stamped on each
     * category and passed on to AllProductPage.
     */
    private int uid;
    private ListView listGoods;
    private ClassificationGoodsAdapter adapter;
    /**
     * Replaced wholesale by the response list, so positions in onItemClick index the same list the
     * adapter shows.
     */
    private List<Datum> allGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classification_goods_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        setPageTitle("商品分类");
        uid = getIntent().getIntExtra("uid", 0);
        // 获取界面元素的实例
        listGoods = (ListView) findViewById(R.id.listGoods);
        // 初始化商品分类列表
        allGoods = new ArrayList<Datum>();
        // The old adapter is removed so no stale categories show during reloads; the item click
        // listener is set only after a successful load.
        listGoods.setAdapter(null);

        loadProductGroups();

        // 设置监听
        findViewById(R.id.layoutUserStatus).setOnClickListener(this);
    }

    // 加载商品分类列表
    public void loadProductGroups() {

        // 显示等待提示框
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        // The parameters are serialized to a JSON string and sent as the request's single
        // argument.
        GetGroupParam jsonObject=new GetGroupParam(uid,1);
        String getArray=new Gson().toJson(jsonObject);

        App.webConfig.getProductCategoryList(getArray).enqueue(new Callback<GetProductGroupListResp>() {
            @Override
            public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> response) {

                // The loading dialog is closed first on both the success and the failure path,
                // whatever the body holds.
                LoadingDialog.dismissDialogSilently();

                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    // A non-OK status shows the server message, and STATUS_ERROR also logs the
                    // user out.
                    if (response.body().getStatus() != AppConstants.STATUS_OK) {
                        showToastText(response.body().getMsg());
                        if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    } else {
                        allGoods = response.body().getResult().getData();

                        // Each category carries the page's uid, so items handed to the adapter
                        // know whose categories they are.
                        for (int i =0; i < allGoods.size(); i++) {
                            allGoods.get(i).setUid(uid);
                        }
                        adapter = new ClassificationGoodsAdapter(ClassificationGoodsPage.this, allGoods);
                        listGoods.setAdapter(adapter);
                        listGoods.setOnItemClickListener(ClassificationGoodsPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {

                showToastRes(R.string.onFailure_hint);
                // The failure's stack trace is passed to UploadErrRequest together with the
                // endpoint path.
                new UploadErrRequest(ClassificationGoodsPage.this, "ProductCategory/get_category_list", ThrowableUtil.getStackTrace(t));

                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AllProductPage.class);
        intent.putExtra("uid", uid);
        // The category's root id travels as "cid" and its root name as the next page's title.
        intent.putExtra("cid", allGoods.get(position).getRootId());
        intent.putExtra("title", allGoods.get(position).getRootCate());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Page's own click handling runs first; only layoutUserStatus is handled here.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.layoutUserStatus:
                Intent intent = new Intent(this, AllProductPage.class);
                intent.putExtra("uid", uid);
                // No "cid" extra is sent, unlike a category click, and the title is fixed to
                // "全部产品".
                intent.putExtra("title", "全部产品");

                startActivity(intent);
                break;
        }
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
