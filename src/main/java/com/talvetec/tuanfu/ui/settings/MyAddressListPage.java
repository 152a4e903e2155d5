/*
 * Shows the user's addresses of one kind (given by the "address_type" extra) as a paged list
 * fetched from the server, and lets the user add, delete or pick one. Every onResume reloads from
 * page 1, which replaces the list; scrolling to the end requests the next page, with loadingMore
 * and listParams.page kept in step so a failed load can be retried. Deleting goes through a
 * confirmation dialog, removes the row locally and marks the default address the server reports.
 * In pick mode a tapped row, or on back the preselected or default address, is returned to the
 * caller in the "address" extra.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AddressParams;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.addresslistresp.AddressListResp;
import com.talvetec.tuanfu.data.response.addresslistresp.Result;
import com.talvetec.tuanfu.data.response.deladdressresp.DelAddressResp;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.ui.adapter.AddressListAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.trade.AddAddressPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 地址列表
 */
public class MyAddressListPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Key code of the last key press, so a back release only closes the page if its press was also
     * seen here; -1 means none.
     */
    private int pendingKeyCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_address_pg);
        onRefreshData();
    }

    /**
     * 1, 2 or 3 from the intent, defaulting to 1; it picks the titles and empty-list text and is
     * sent as the list request's type.
     */
    private int addressType;

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        loadingMore = false;
        // An "id" of 0 or less means no preselected address; on back, pick mode then falls back to
        // the default one.
        selectedAddressId = getIntent().getIntExtra("id", 0);
        // A "type" extra of 1 turns on pick mode, which returns an address on item tap or back.
        pickMode = getIntent().getIntExtra("type", 0);

        addressType = getIntent().getIntExtra("address_type", 1);
        switch (addressType) {
            case 1:
                setTitle("管理收货地址");
                break;
            case 2:
                setTitle("管理退货地址");
                break;
            case 3:
                setTitle("管理地址");
                break;
            default:
                setTitle("管理退货地址");

        }
        // The list itself is not fetched here; onResume, which runs after onCreate, loads page 1.
        findViewById(R.id.layoutAddAddress).setOnClickListener(this);
        listParams = new GetListParams(this);
        addresses = new ArrayList<>();
        listView = (ListView) findViewById(R.id.lstEmpty);
        adapter = new AddressListAdapter(this, addresses, listParams.psize,
                listParams.page, totalCount, addressType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        totalCount = 0;
        listParams.page = 1;
        listParams.type = addressType;
    }

    private int selectedAddressId;
    private int pickMode;

    /**
     * position indexes addresses as it is when the dialog was shown.
     */
    public void confirmDelete(final int position) {
        IosDialog iosDialog = new IosDialog(this, 2,
                (addressType == 1 ? "确定要删除这条收货地址吗？" : "真的要删除这条地址吗？"));
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                // The list can change while the dialog is open, for example through an onResume
                // reload, so a position that is now past the end deletes nothing.
                if (position < addresses.size()) {
                    deleteAddress(addresses.get(position).getAddressId(), position);
                }

                dialog.dismiss();
            }
        });
        iosDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts again from page 1 so an address added on the add page shows up; the page-1
        // response clears the old rows.
        listParams.page = 1;
        loadingMore = false;
        loadAddresses(listParams);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending calls makes their onFailure see isCanceled and return without a
        // toast or error upload.
        if (listCall != null) {
            listCall.cancel();
        }
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        LoadingDialog.dismissDialogSilently();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutAddAddress:
                Intent intent = new Intent(this, AddAddressPage.class);
                intent.putExtra("address_type", addressType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        pendingKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles only a back release whose press was recorded here; any other key-up clears the
        // record and returns false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && pendingKeyCode == keyCode) {
            pendingKeyCode = -1;
            if (pickMode == 1) {
                Intent intent = new Intent();
                // With no preselected id, the first row flagged default is returned; if none
                // matches, RESULT_OK is still set with an intent that has no "address" extra.
                if (selectedAddressId <= 0) {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (1 == addresses.get(i).getIsDefault()) {
                            intent.putExtra("address", addresses.get(i));
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (selectedAddressId == addresses.get(i).getAddressId()) {
                            intent.putExtra("address", addresses.get(i));
                            break;
                        }
                    }
                }
                setResult(RESULT_OK, intent);
            }
            finish();
            return true;
        } else {
            pendingKeyCode = -1;
            return false;
        }

    }

    private Call<DelAddressResp> deleteCall;

    private void deleteAddress(final int addressId, final int position) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        deleteCall = App.webConfig.deleteAddressInfo(new Gson().toJson(new
                AddressParams(this, addressId, position)));

        deleteCall.enqueue(new Callback<DelAddressResp>() {

            @Override
            public void onResponse(Call<DelAddressResp> call, Response<DelAddressResp> response) {

                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // Clears the preselection if it was deleted, so the back key then returns the
                    // default address.
                    if (selectedAddressId == addressId) {
                        selectedAddressId = 0;
                    }
                    // Removes the first row with this id, without relying on the position passed
                    // in.
                    for (int i = 0; i < addresses.size(); i++) {
                        if (addresses.get(i).getAddressId() == addressId) {
                            addresses.remove(i);
                            break;
                        }
                    }
                    // The server reports which address is default after the delete; the matching
                    // row, if it is loaded, is flagged. Other rows' flags are not changed.
                    int newDefaultId = response.body().getResult().getAddrid();
                    for (int i = 0; i < addresses.size(); i++) {
                        if (addresses.get(i).getAddressId() == newDefaultId) {
                            addresses.get(i).setIsDefault(1);
                        }
                    }
                    adapter.setItems(addresses);
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyAddressListPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<DelAddressResp> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MyAddressListPage.this,
                        "OrderAddress/delete_address_info", ThrowableUtil
                        .stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private Result listResult;
    private List<Data> addresses;
    private GetListParams listParams;
    private AddressListAdapter adapter;
    private int totalCount;
    private ListView listView;

    private Call<AddressListResp> listCall;

    private void loadAddresses(GetListParams param) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Keeps only the latest call in listCall, which onDestroy cancels.
        listCall = App.webConfig.getAddressList(new Gson().toJson(param));
        listCall.enqueue(new Callback<AddressListResp>() {
            @Override
            public void onResponse(Call<AddressListResp> call, Response<AddressListResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    cancelLoadMore();
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    listResult = response.body().getResult();
                    // A page-1 response sets the total and replaces the rows; later pages are
                    // appended.
                    if (listParams.page == 1) {
                        totalCount = Integer.valueOf(response.body().getResult().getTotal());
                        addresses.clear();
                    }
                    appendAddresses(response.body().getResult().getData());
                    // After an error or network failure cancelLoadMore clears loadingMore and steps
                    // the page back, so scrolling can request that page again.
                    loadingMore = false;
                } else {
                    cancelLoadMore();
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyAddressListPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressListResp> call,
                                  Throwable t) {
                // A call cancelled by onDestroy ends here without a toast, error upload or page
                // change.
                if (call.isCanceled()) {
                    return;
                }
                cancelLoadMore();
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MyAddressListPage.this,
                        "OrderAddress/get_address_list", ThrowableUtil
                        .stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private boolean loadingMore;

    /**
     * Only undoes a load-more: e.g. with page stepped to 3 by onScroll, a failed response sets it
     * back to 2 so the next scroll asks for page 3 again. Page-1 loads leave the page alone.
     */
    private void cancelLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            listParams.page--;
        }
    }

    private void appendAddresses(List<Data> list) {
        // The empty view appears only when nothing came back and no rows are loaded, so an empty
        // later page keeps the rows already shown.
        if ((list == null || list.size() <= 0) && addresses.isEmpty()) {
            listView.setVisibility(View.GONE);

            switch (addressType) {
                case 1:
                    ((TextView) findViewById(R.id.text_nodata)).setText("暂无收货地址");
                    break;
                case 2:
                    ((TextView) findViewById(R.id.text_nodata)).setText("暂无退货地址");
                    break;
                case 3:
                    ((TextView) findViewById(R.id.text_nodata)).setText("暂无地址");
                    break;
                default:
                    ((TextView) findViewById(R.id.text_nodata)).setText("暂无退货地址");
                    break;
            }


            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        } else {
            // Handles a null list when rows already exist by adding nothing and only refreshing
            // the adapter.
            for (int i = 0; list != null && i < list.size(); i++) {
                addresses.add(list.get(i));
            }
            adapter.setItems(addresses);
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps only return an address in pick mode or for address type 3; otherwise they do
        // nothing here.
        if (pickMode == 1 || addressType == 3) { // 选择地址
            Intent intent = new Intent();
            intent.putExtra("address", addresses.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible and the list is scrolled, e.g. 10 rows with 6 visible
        // and the first visible at 4 (4 == 10 - 6); firstVisibleItem > 0 keeps a short list that
        // fits the screen from paging.
        if (firstVisibleItem > 0 && visibleItemCount != 0
                && totalItemCount != 0
                && firstVisibleItem == totalItemCount - visibleItemCount) {
            if (!loadingMore) {
                // Pages forward only while fewer rows are loaded than the total from the last
                // response; loadingMore blocks further requests until this one succeeds or
                // cancelLoadMore undoes it.
                if (listResult != null && addresses.size() < listResult.getTotal()) {
                    loadingMore = true;
                    listParams.page++;
                    loadAddresses(listParams);
                }
            }
        }
    }
}
