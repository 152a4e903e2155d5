/*
 * Shows the user's address list in a paged ListView and either hands the tapped address back to
 * the caller or, for return goods, sends it to the server. Intent extras read in onRefreshData set
 * the mode ("type"), the preselected id and the order number. onResume then loads page 1 through
 * loadAddressList, and onScroll asks for each following page. Each response is appended by
 * showAddresses into the addresses list the adapter was built with, and cancelLoadMore rolls the
 * page number back when a load-more request fails. A tap either returns that row as the "address"
 * result or, in return mode, saves it with saveSelectedAddress.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.params.SelectRefundGoodsParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.addaddresseesp.AddAddressResp;
import com.talvetec.tuanfu.data.response.addresslistresp.AddressListResp;
import com.talvetec.tuanfu.data.response.addresslistresp.Result;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.ui.adapter.ChooseAddressAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.trade.AddAddressPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseAddressPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private ListView addressListView;
    private ChooseAddressAdapter addressAdapter;
    /**
     * Backing list for the adapter and for finish(). A page-1 response clears it rather than
     * replacing it, so the adapter keeps pointing at the same list.
     */
    private List<Data> addresses;
    /**
     * Comes from the "id" extra. A value of 0 or less means nothing was preselected, and finish()
     * then falls back to the row whose isDefault is 1.
     */
    private int selectedAddressId = 0;
    /**
     * Any value other than 1 or 2, including a missing extra (0), gets the manage title. Only 2
     * routes taps to the server save, and only 1 makes finish() set a result. The value is also
     * sent in the list request as listParams.type.
     */
    private int addressType;//1:选择收货地址，2:选择退货地址
    private String orderNum;
    private int totalCount;
    /**
     * True while a page after the first is in flight. It blocks further scroll-triggered loads and
     * tells cancelLoadMore whether the page number has to be rolled back.
     */
    private boolean isLoadingMore;
    private GetListParams listParams;
    /**
     * Result of the last successful list response; onScroll compares its total with the number of
     * rows held.
     */
    private Result listResult;
    private Call<AddressListResp> listCall;
    private Call<AddAddressResp> saveCall;
    private SelectRefundGoodsParams saveParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_address_pg);
        // Runs here rather than in onResume so that the views, adapter and listParams exist before
        // onResume starts the first load.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        isLoadingMore = false;
        selectedAddressId = getIntent().getIntExtra("id", 0);
        addressType = getIntent().getIntExtra("type", 0);
        orderNum = getIntent().getStringExtra("order_num");
        switch (addressType) {
            case 1:
                setPageTitle("选择收货地址");
                break;
            case 2:
                setPageTitle("选择退货地址");
                break;
            case 3:
                setPageTitle("管理地址");
                break;
            default:
                setPageTitle("管理地址");
                break;
        }
        addresses = new ArrayList<>();
        addressListView = (ListView) findViewById(R.id.lstEmpty);
        addressAdapter = new ChooseAddressAdapter(this, addresses, addressType);
        addressListView.setAdapter(addressAdapter);
        addressListView.setOnItemClickListener(this);
        addressListView.setOnScrollListener(this);

        findViewById(R.id.layoutAddAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoAddressEditPage = new Intent(ChooseAddressPage.this, AddAddressPage.class);
                // The add page gets the same mode. When it closes, onResume reloads page 1, so a
                // newly added address shows up.
                gotoAddressEditPage.putExtra("address_type", addressType);
                startActivity(gotoAddressEditPage);
            }
        });

        totalCount = 0;
        listParams = new GetListParams(this);
        saveParams = new SelectRefundGoodsParams();
        listParams.page = 1;
        listParams.type = addressType;
        // Only return mode needs the order number; address_id is filled in on each tap in
        // onItemClick.
        if (addressType == 2) saveParams.order_num = orderNum;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts over at page 1. The page-1 branch of the response clears the old
        // rows, so they are replaced rather than appended to.
        listParams.page = 1;
        isLoadingMore = false;
        loadAddressList(listParams);
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes onFailure see isCanceled() and return before it touches the finishing
        // page.
        if (listCall != null) {
            listCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {//取地址列表传值
        // Only pick mode returns a result here, for example on back navigation. With no
        // preselected id (<= 0) the first row whose isDefault is 1 is returned; otherwise it is
        // the row with the matching id. If no row matches, RESULT_OK still goes back, but with no
        // "address" extra. An empty list sets no result at all.
        if (addressType == 1) {
            if (addresses != null && addresses.size() > 0) {
                Intent intent = new Intent();
                if (selectedAddressId <= 0) {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (1 == addresses.get(i).getIsDefault()) {
                            intent.putExtra("address", addresses.get(i));
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (selectedAddressId == (addresses.get(i).getAddressId())) {
                            intent.putExtra("address", addresses.get(i));
                            break;
                        }
                    }
                }
                this.setResult(RESULT_OK, intent);
            }
        }
        super.finish();
    }

    /**
     * 获取地址列表
     */
    private void loadAddressList(GetListParams params) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // The params object is serialised to JSON, so its current page and type fields decide
        // which slice of the list is fetched.
        listCall = App.webConfig.getAddressList(new Gson().toJson(params));
        listCall.enqueue(new Callback<AddressListResp>() {
            @Override
            public void onResponse(Call<AddressListResp> call, Response<AddressListResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    // Each error branch rolls back a pending load-more page before showing its
                    // message.
                    cancelLoadMore();
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    cancelLoadMore();
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR also logs the user out through GlobalState.
                    if (status == AppConstants.STATUS_ERROR) GlobalState.logout(ChooseAddressPage.this);
                    return;
                }
                listResult = response.body().getResult();
                // On page 1 the stored total is refreshed and the old rows are dropped before
                // appending; later pages only append.
                if (listParams.page == 1) {
                    totalCount = Integer.valueOf(response.body().getResult().getTotal());
                    addresses.clear();
                }
                showAddresses(response.body().getResult().getData());
                isLoadingMore = false;
            }

            @Override
            public void onFailure(Call<AddressListResp> call, Throwable t) {
                // A request cancelled in onDestroy ends here with no toast and no error upload.
                if (call.isCanceled()) {
                    return;
                }
                cancelLoadMore();
                showToastRes(R.string.onFailure_hint);
                // Reports the failure with the endpoint path and a description of the throwable.
                new UploadErrRequest(ChooseAddressPage.this, "OrderAddress/get_address_list", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Undoes the page++ from onScroll. For example, if page 3 fails the page drops back to 2, so
     * the next scroll to the bottom asks for page 3 again. On a page-1 load isLoadingMore is
     * false, so nothing changes.
     */
    private void cancelLoadMore() {
        if (isLoadingMore) {
            isLoadingMore = false;
            listParams.page--;
        }
    }

    /**
     * 退货操作选择要退货地址
     */
    private void saveSelectedAddress(SelectRefundGoodsParams params) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        saveCall = App.webConfig.saveReturnGoodsAddress(new Gson().toJson(params));
        saveCall.enqueue(new Callback<AddAddressResp>() {
            @Override
            public void onResponse(Call<AddAddressResp> call, Response<AddAddressResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) GlobalState.logout(ChooseAddressPage.this);
                    return;
                }
                // After a successful save, a broadcast with this action asks its receivers to
                // reload web content, and then finish() closes the page. In return mode, finish()
                // sets no result.
                sendBroadcast(new Intent("webwiewreload"));//网页刷新广播
                finish();
            }

            @Override
            public void onFailure(Call<AddAddressResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ChooseAddressPage.this, "OrderProcess/return_goods_save_selected_address", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void showAddresses(List<Data> data) {
        // An empty page while rows are already loaded leaves the view as it is. Only an empty
        // first load switches to the no-data layout.
        if (data != null && data.size() > 0) {
            findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            addresses.addAll(data);
            // Walks the whole list after each append, so the preselected id gets marked no matter
            // how many pages it took to reach it.
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getAddressId() == selectedAddressId) {
                    addresses.get(i).setSelect(true);//选中的地址
                }
            }
            addressAdapter.setItems(addresses);
        } else if (addresses.isEmpty()) {
            findViewById(R.id.lstEmpty).setVisibility(View.GONE);
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Return mode saves the tapped row on the server and closes the page only after a
        // successful response.
        if (addressType == 2) {//选择退货地址
            saveParams.address_id = addresses.get(position).getAddressId();
            saveSelectedAddress(saveParams);
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", addresses.get(position));
            this.setResult(RESULT_OK, intent);
            // Calls super.finish() to skip this class's finish(). In pick mode that method would
            // overwrite the tapped result with the default or preselected address.
            super.finish();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the list has been scrolled (first visible > 0) and the last row is on screen.
        // For example, with 10 rows, first visible 4 and 6 visible, 4 + 6 = 10 triggers it.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            // Loads the next page only if no load is pending and fewer rows are held than the
            // total from the last response.
            if (!isLoadingMore && addresses.size() < listResult.getTotal()) {
                isLoadingMore = true;
                listParams.page++;
                loadAddressList(listParams);
            }
        }
    }
}
