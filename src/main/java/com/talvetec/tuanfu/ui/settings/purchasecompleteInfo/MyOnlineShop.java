/*
 * Shows the user's online shops in a list and lets them add, edit or delete entries against the
 * server. The list is fetched on start and again whenever the add/edit page returns RESULT_OK. The
 * websiteList field and the adapter hold the same list object, so row positions from taps index
 * straight into it. Adding first fetches the two-level shop-type tree once and caches it in
 * webFactories. That tree drives a two-tab selector dialog whose final choice either submits at
 * once or opens AddShopWebsitePage. Every server callback follows one pattern: a null body shows a
 * toast, a non-OK status shows the server message, and STATUS_ERROR also logs out.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.selector.OnItemClickListener;
import com.talvetec.common.widget.selector.Selector;
import com.talvetec.common.widget.selector.SelectorItem;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.DeleteWebsiteParams;
import com.talvetec.tuanfu.data.params.UpdateWebsiteParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;
import com.talvetec.tuanfu.data.response.getshopwebsiteurl.WebsiteUrlResp;
import com.talvetec.tuanfu.data.response.getwebfactoryeresp.SubWebsite;
import com.talvetec.tuanfu.data.response.getwebfactoryeresp.SubWebsitePro;
import com.talvetec.tuanfu.data.response.getwebfactoryeresp.WebFactoryResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.widget.LayoutDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网店界面
 */
public class MyOnlineShop extends Page {
    /**
     * Carries the existing row to AddShopWebsitePage when editing.
     */
    public static final String EXTRA_SHOP_WEBSITE = "shop_website";

    /**
     * Carries the chosen SubWebsite to AddShopWebsitePage when adding.
     */
    public static final String EXTRA_WEBSITE = "website";
    /**
     * Shared by add and edit, so onActivityResult reloads the list after either one.
     */
    public static final int REQUEST_CODE_WEBSITE = 100;
    public static final int REQUEST_CODE_SHOP_TYPE = 200;
    /**
     * Both indexes start at 0 and keep the last pick across dialog openings.
     */
    private int selectedWebFactoryIndex;//一级行业选中索引
    private int selectedSubWebsiteIndex;//二级行业选中索引
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ShopWebsiteAdapter adapter = null;
    /**
     * Stays null until the first successful shop-type fetch. Once filled it is reused, so later
     * taps on add open the dialog without a request.
     */
    private List<SubWebsitePro> webFactories=null;
    /**
     * Starts as the empty list handed to the adapter and is replaced by the server list after each
     * load. Because the adapter always receives this same object, removing from the field and
     * refreshing is enough to update the rows.
     */
    private List<WebsiteList>websiteList=new ArrayList<>();//网店列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online_shop);
        // Binding must come before onInitData, because initAdapter uses the bound recycler.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("我经营的网店");
        // The adapter is created before the request is sent, so refreshAdapter in the callback
        // always has an adapter to update.
        initAdapter(websiteList);
        loadWebsiteList();
    }

    /**
     * 请求网店
     */
    private void loadWebsiteList() {
        // Sends an empty BaseRequest as JSON. The returned website_url_list becomes both the
        // adapter data and websiteList.
        App.webConfig.getWebsiteUrl(new Gson().toJson(new BaseRequest())).enqueue(new Callback<WebsiteUrlResp>() {
            @Override
            public void onResponse(Call<WebsiteUrlResp> call, Response<WebsiteUrlResp> response) {
                LoadingDialog.dismissDialogSilently();
                if(response.body()==null){
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int stateCode = response.body().getStatus();
                if (stateCode != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (stateCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyOnlineShop.this);
                    }
                    return;
                }
                refreshAdapter(response.body().getResult().getWebsite_url_list());
                // Both the adapter and this field now point at the same list, which deleteWebsite
                // relies on when it removes a row and refreshes.
                websiteList=response.body().getResult().getWebsite_url_list();
            }

            @Override
            public void onFailure(Call<WebsiteUrlResp> call, Throwable t) {
                // The failure is reported under this service name and only the loading dialog is
                // closed. The list keeps whatever it showed before.
                new UploadErrRequest(MyOnlineShop.this, "PurchaserInfoService/get_website_url", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Handles the edit and delete buttons that ShopWebsiteAdapter registers as child clicks.
     * position is the row's index in websiteList.
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch ((view.getId())){
                case R.id.tv_edit:
                    //编辑
                    editWebsite(position);
                    break;
                case R.id.tv_delete:
                    //删除
                    deleteWebsite(position);
                    break;
            }
        }
    };

    private void initAdapter(List<WebsiteList> websiteList) {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopWebsiteAdapter(R.layout.adapter_shop_website,websiteList);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        recycler.setAdapter(adapter);
    }

    private void refreshAdapter(List<WebsiteList> websiteList) {
        adapter.setWebsites(websiteList);
    }

    /**
     * 添加网店事件响应
     */
    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // With no cached types, the types are loaded and the dialog opens from the callback.
        // Otherwise the cached list is shown at once.
        if (CommonUtils.isListEmpty(webFactories)) {
            loadWebFactories();
        } else {
            showShopTypeDialog(webFactories);
        }
    }

    /**
     *选择网店类型
     */
    private void showShopTypeDialog(List<SubWebsitePro> webFactories) {
        // The dialog reuses this layout. Its tv_dismiss view serves as both the title text and the
        // close button.
        LayoutDialog dialog = new LayoutDialog(this, R.layout.dialog_identity_type);
        dialog.show();
        View view = dialog.getContentView();
        AppCompatTextView tvDismiss = (AppCompatTextView) view.findViewById(R.id.tv_dismiss);
        tvDismiss.setText("网店类型选择");
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        Selector selector = (Selector) view.findViewById(R.id.selector_indentity_type);
        selector.setCities((ArrayList<SubWebsitePro>) webFactories);
        selector.setOnTabSelectedListener(new Selector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Selector selectorView, Selector.Tab tab) {
                // Switching tabs reloads the matching level: tab 0 shows the full type list, and
                // tab 1 shows the sub-websites of the last first-level pick. For example, opening
                // tab 1 before any pick shows the sub-websites of entry 0.
                int index = tab.getIndex();
                switch (index) {
                    case 0:
                        selector.setCities((ArrayList<SubWebsitePro>) MyOnlineShop.this.webFactories);
                        break;
                    case 1:
                        selector.setCities((ArrayList<SubWebsite>) MyOnlineShop.this.webFactories.get(selectedWebFactoryIndex).getSub_website());
                        break;
                }
            }

            @Override
            public void onTabReselected(Selector selectorView, Selector.Tab tab) {

            }
        });
        selector.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(Selector selectorView, SelectorItem item, int tabPosition, int position) {
                // tabPosition tells which level the tapped item belongs to.
                switch (tabPosition) {
                    case 0:
                        // A first-level pick stores its index and swaps the selector to that
                        // type's sub-websites without closing the dialog.
                        selectedWebFactoryIndex = position;
                        List<SubWebsite> subWebsitesTmp = new ArrayList<>();
                        subWebsitesTmp.clear();
                        subWebsitesTmp = MyOnlineShop.this.webFactories.get(selectedWebFactoryIndex).getSub_website();
                        selector.setCities((ArrayList<SubWebsite>) subWebsitesTmp);
                        break;
                    case 1:
                        // A second-level pick closes the dialog. If the chosen first-level type
                        // has exactly one sub-website, createWebsite submits at once; otherwise
                        // the add page opens.
                        selectedSubWebsiteIndex = position;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        //选择网店类型，进入网店地址页面
                        if (MyOnlineShop.this.webFactories.get(selectedWebFactoryIndex).getSub_website().size() == 1) {
                            //不用选表二级行业，直接调提交
                            createWebsite();
                        } else {
                            // For example, with three sub-websites and position 2, get(2) is sent
                            // as EXTRA_WEBSITE. A RESULT_OK return then triggers a reload.
                            Intent intent = new Intent(MyOnlineShop.this, AddShopWebsitePage.class);
                            intent.putExtra(EXTRA_WEBSITE, (Serializable) MyOnlineShop.this.webFactories.get(selectedWebFactoryIndex).getSub_website().get(selectedSubWebsiteIndex));
                            MyOnlineShop.this.startActivityForResult(intent, REQUEST_CODE_WEBSITE);//网店类型
                        }

                        break;
                }
            }
        });
    }

    /**
     * 请求网店类型
     */
    private void loadWebFactories() {
        // Unlike the list load, this request shows a loading dialog, and each callback dismisses
        // it.
        LoadingDialog.showDialog(MyOnlineShop.this, getResources().getString(R.string.loading));
        App.webConfig.getWebFactory(new Gson().toJson(new BaseRequest())).enqueue(new Callback<WebFactoryResp>() {
            @Override
            public void onResponse(Call<WebFactoryResp> call, Response<WebFactoryResp> response) {
                LoadingDialog.dismissDialogSilently();
                if(response.body()==null){
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int stateCode = response.body().getStatus();
                if (stateCode != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (stateCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyOnlineShop.this);
                    }
                    return;
                }
                // Cached before the dialog opens, because tab switches and item clicks read the
                // field rather than the argument.
                webFactories=response.body().getResult();
                showShopTypeDialog(response.body().getResult());
            }

            @Override
            public void onFailure(Call<WebFactoryResp> call, Throwable t) {
                // webFactories stays unset after a failure, so the next tap on add retries the
                // fetch.
                new UploadErrRequest(MyOnlineShop.this, "PurchaserInfoService/get_purchaser_role_type", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 编辑网店地址
     * @param position
     */
    private void editWebsite(int position) {
        Intent intent= new Intent(MyOnlineShop.this, AddShopWebsitePage.class);
        // The extra "type" of 100 is sent along with the existing row. Reusing
        // REQUEST_CODE_WEBSITE means a RESULT_OK return reloads the list, just as after adding.
        intent.putExtra("type", 100);//编辑
        intent.putExtra(EXTRA_SHOP_WEBSITE, websiteList.get(position));
        MyOnlineShop.this.startActivityForResult(intent,REQUEST_CODE_WEBSITE);//编辑网店
    }

    /**
     * 移除网店地址
     * @param position
     */
    private void deleteWebsite(final int position) {
        DeleteWebsiteParams deleteWebsiteParams = new DeleteWebsiteParams(this);
        // The row is taken at tap time and removed by its id only after the server reports OK, so
        // a reload or another delete in between cannot shift it onto a different row.
        final int websiteId = websiteList.get(position).getId();
        deleteWebsiteParams.website_id = websiteId;
        App.webConfig.deleteWebsite(new Gson().toJson(deleteWebsiteParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if(response.body()==null){
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int stateCode = response.body().getStatus();
                if (stateCode != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (stateCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyOnlineShop.this);
                    }
                    return;
                }
                // Removes the first row whose id still matches. If a reload already dropped that
                // row, nothing is removed and the refresh just redraws the current list.
                for (int i = 0; i < websiteList.size(); i++) {
                    if (websiteList.get(i).getId() == websiteId) {
                        websiteList.remove(i);
                        break;
                    }
                }
                refreshAdapter(websiteList);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new UploadErrRequest(MyOnlineShop.this, "PurchaserInfoService/delete_website", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for REQUEST_CODE_WEBSITE reloads the list. Cancelled returns
        // leave it as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_WEBSITE) {
            //添加编辑删除成功，重刷此页面
            loadWebsiteList();
        }
    }

    /**
     * 选择了二级行业后提交服务器
     */
    private void createWebsite() {
        // Runs when the chosen first-level type has a single sub-website. It posts id 0, an empty
        // name and URL, and type 20. On OK it shows the server message and closes this page
        // instead of reloading.
        UpdateWebsiteParams updateWebsiteParams = new UpdateWebsiteParams(this);
        updateWebsiteParams.website_url_name = "";
        updateWebsiteParams.website_url = "";
        updateWebsiteParams.website_url_type = 20;//网店类型
        updateWebsiteParams.id = 0;//添加网店
        App.webConfig.updateWebsite(new Gson().toJson(updateWebsiteParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int stateCode = response.body().getStatus();
                if (stateCode != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (stateCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyOnlineShop.this);
                    }
                    return;
                }
                showToastText(response.body().getMsg());
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new UploadErrRequest(MyOnlineShop.this, "PurchaserInfoService/get_website_url", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
