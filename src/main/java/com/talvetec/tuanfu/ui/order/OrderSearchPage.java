/*
 * Shows the results of an order search as a paged ListView of either buy orders (searchType 1) or
 * sell orders, and runs buyer actions on single rows: delete, cancel, confirm receipt, pay,
 * comment and view detail. Each server call posts Gson-serialized params through App.webConfig and
 * handles the reply the same way: dismiss the loading dialog, toast on a null body or non-OK
 * status, and log out on STATUS_ERROR. Paging state (listParams, loadingMore, total, loadedCount)
 * is shared by onScroll, both list loaders and rollbackNextPage. A receiver registered in
 * onInitData updates loaded rows when orders are shipped, commented or paid elsewhere.
 */
package com.talvetec.tuanfu.ui.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.DelOrderParams;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.params.OrderBuyDetailParams;
import com.talvetec.tuanfu.data.params.OrderNumParams;
import com.talvetec.tuanfu.data.params.SureOrderParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.buydetailresp.BuyDetailResp;
import com.talvetec.tuanfu.data.response.buydetailresp.Data;
import com.talvetec.tuanfu.data.response.orderbuyresp.Detail;
import com.talvetec.tuanfu.data.response.orderbuyresp.OrderBuyResp;
import com.talvetec.tuanfu.data.response.orderresp.CancelOrderResp;
import com.talvetec.tuanfu.data.response.orderresp.ReturnOrderCoupon;
import com.talvetec.tuanfu.data.response.ordersellresp.Datum;
import com.talvetec.tuanfu.data.response.ordersellresp.Example;
import com.talvetec.tuanfu.ui.adapter.BuyOrderAdapter;
import com.talvetec.tuanfu.ui.adapter.OrderSellAdapter2;
import com.talvetec.tuanfu.ui.comment.PublishCommentPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.ui.trade.DealPage;
import com.talvetec.tuanfu.ui.trade.ReturnBackCouponPage;
import com.talvetec.tuanfu.ui.trade.TradeSuccessPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索结果页
 */

public class OrderSearchPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    
    /**
     * Search text from the "keyword" intent extra; it is only handed to GetListParams, so the
     * server does the matching.
     */
    private String keyword;
    /**
     * Starts as the "type" intent extra (default 0) and is copied into listParams; loadBuyerList
     * writes params.type back into it on every call.
     */
    private int type;
    private int searchType;  // 1为购买订单，其余为销售订单
    
    /**
     * Shows whichever of the two order lists searchType selects; it is hidden and layoutNoData
     * shown when a page-1 response reports a total of 0.
     */
    private ListView listView;
    
    /**
     * Sell rows, filled only when searchType is not 1. Each page is appended and a page-1 response
     * clears it first, so it holds every page loaded since the last fresh search.
     */
    private List<Datum> sellOrders;
    private OrderSellAdapter2 sellAdapter;
    /**
     * Buy rows, filled only when searchType is 1. Every public action takes a position that is
     * used directly as an index into this list, and the delete and receipt flows remove entries
     * from it.
     */
    private List<com.talvetec.tuanfu.data.response.orderbuyresp.Datum> buyOrders;
    private BuyOrderAdapter buyAdapter;
    
    /**
     * One instance reused for every list request. onScroll increments its page, rollbackNextPage
     * decrements it, and the "pay" broadcast sets it back to 1, so page always names the request
     * most recently sent.
     */
    private GetListParams listParams;
    
    /**
     * Set when a next-page request is sent and cleared when its response arrives or it fails. While
     * it is set, onScroll starts no further page.
     */
    private boolean loadingMore;
    /**
     * Server-side match count, read only from page-1 responses. onScroll compares loadedCount with
     * it to decide whether another page exists.
     */
    private int total;
    /**
     * Size of the list that received the last page. Example: after two full pages of 20 rows it is
     * 40, and with a total of 45 one more page is still requested.
     */
    private int loadedCount;
    
    /**
     * Scratch list that openCommentPage fills with the commentable details of one order and
     * empties again once the comment page has been started.
     */
    private List<Detail> selectedDetails;
    
    /**
     * Order number for loadBuyDetail; viewBuyDetail sets it just before calling that method.
     */
    private String detailOrderNum;
    /**
     * Detail of the order last fetched by loadBuyDetail, kept in a field so the response handler
     * can read it across the intent building.
     */
    private Data buyDetailData;
    
    private boolean isStore;
    /**
     * Coupons from the most recent successful takeOrder response; each success replaces it, and
     * the server may send null, so readers check it first.
     */
    private List<ReturnOrderCoupon> returnCoupons = new ArrayList<>();
    
    /**
     * The layout is set before onInitData runs because onInitData looks up the list and no-data
     * views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_search_pg);
        onInitData(savedInstanceState);
    }
    
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("搜索结果");
        
        // Missing extras fall back to null, 0, 0 and false; a searchType of 0 therefore loads sell
        // orders.
        keyword = getIntent().getStringExtra("keyword");
        type = getIntent().getIntExtra("type", 0);
        searchType = getIntent().getIntExtra("searchType", 0);
        isStore = getIntent().getBooleanExtra("is_store", false);
        
        listView = (ListView) findViewById(R.id.lstEmpty);
        // Both listeners are this page: taps open an order, and scrolling drives the next-page
        // loads.
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        
        sellOrders = new ArrayList<>();
        buyOrders = new ArrayList<>();
        
        selectedDetails = new ArrayList<>();
        
        // Starts false so the first bottom-of-list scroll can start page loading.
        loadingMore = false;
        
        // Built from the type and keyword read above; the first response is treated as a fresh
        // search only when the request carries page 1.
        listParams = new GetListParams(this, type, keyword);
        
        if (searchType == 1) {
            loadBuyerList(listParams);
        } else {
            // Passing false skips the loading dialog for this first sell-list request.
            loadSellerList(listParams, false);
        }
        
        // The receiver is registered after the first request is sent and stays registered until
        // onDestroy, so broadcasts can arrive while a page is still loading.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sendproduct");
        filter.addAction("comment");
        filter.addAction("pay");
        registerReceiver(orderActionReceiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(orderActionReceiver);
    }
    
    /**
     * Requests one page of buy orders. A page-1 success clears buyOrders, stores the total and
     * toggles the empty layout, while later pages only append; every failure path undoes a pending
     * next-page step so onScroll can try it again.
     */
    private void loadBuyerList(GetListParams params) {
        Call<OrderBuyResp> call = App.webConfig.getBuyerList(
                new Gson().toJson(params));
        // Keeps the type field in step with the params actually sent.
        this.type = params.type;
        call.enqueue(new Callback<OrderBuyResp>() {
            @Override
            public void onResponse(Call<OrderBuyResp> call, Response<OrderBuyResp> response) {
                LoadingDialog.dismissDialogSilently();
                
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    // Rolls back only if this request was a next-page load; a page-1 request is
                    // left as it is.
                    rollbackNextPage(params);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    rollbackNextPage(params);
                    // Every non-OK status shows the server message. STATUS_ERROR also calls
                    // GlobalState.logout.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(OrderSearchPage.this);
                    }
                    return;
                }
                
                // Only the first page resets the list and carries the authoritative total used by
                // onScroll.
                if (params.page == 1) {
                    buyOrders.clear();
                    
                    total = response.body().getResult().getTotal();
                    
                    if (total > 0) {
                        listView.setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                    }
                }
                
                // Page size 20 and the current page and total only reach the adapter when it is
                // first built; see showBuyOrders.
                showBuyOrders(response.body().getResult().getData(), 20, params.page, total);
                
                // This is reset after a successful response (failures reset it in
                // rollbackNextPage), so the next page can be triggered again.
                loadingMore = false;
            }
            
            @Override
            public void onFailure(Call<OrderBuyResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failed endpoint path together with the throwable's message.
                new UploadErrRequest(OrderSearchPage.this, "OrderInfo/get_buyer_list", ThrowableUtil.getErrorMessage(t));
                rollbackNextPage(params);
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    
    /**
     * Appends one page and refreshes loadedCount. The first call builds the adapter with pageSize,
     * page and total; later calls only pass the grown list through setItems, so the adapter keeps
     * the values from that first call.
     */
    private void showBuyOrders(List<com.talvetec.tuanfu.data.response.orderbuyresp.Datum> data, int pageSize, int page, int total) {
        buyOrders.addAll(data);
        loadedCount = buyOrders.size();
        
        if (buyAdapter != null) {
            buyAdapter.setItems(buyOrders);
        } else {
            buyAdapter = new BuyOrderAdapter(this, buyOrders, pageSize, page, total);
            listView.setAdapter(buyAdapter);
        }
    }
    
    /**
     * Undoes the page step of a next-page request that did not succeed, so it can be retried.
     */
    private void rollbackNextPage(GetListParams params) {
        // Example: a request for page 3 fails while loadingMore is set, so page goes back to 2 and
        // the next scroll to the bottom bumps it to 3 again. A page-1 reload sent with loadingMore
        // false is not touched.
        if (loadingMore) {
            params.page--;
            loadingMore = false;
        }
    }
    
    /**
     * Sell-side counterpart of loadBuyerList with the same page-1 reset, append and rollback
     * rules; when self is true a loading dialog is shown first, and both the response and failure
     * handlers dismiss it.
     */
    private void loadSellerList(GetListParams params, boolean self) {
        if (self) {
            LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        }
        
        App.webConfig.getSellerList(new Gson().toJson(params)).enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                LoadingDialog.dismissDialogSilently();
                
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    rollbackNextPage(params);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(OrderSearchPage.this);
                    }
                    // The order of logout and rollback differs from loadBuyerList, but both run
                    // before returning, so the paging state ends up the same.
                    rollbackNextPage(params);
                    return;
                }
                
                if (params.page == 1) {
                    sellOrders.clear();
                    
                    total = response.body().getResult().getTotal();
                    
                    if (total > 0) {
                        listView.setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                    }
                }
                
                showSellOrders(response.body().getResult().getData());
                
                // Cleared only after the rows are appended, so loadedCount is already updated when
                // the next onScroll checks it.
                loadingMore = false;
            }
            
            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderSearchPage.this, "OrderInfo/get_seller_list", ThrowableUtil.getErrorMessage(t));
                rollbackNextPage(params);
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    
    /**
     * Appends one page to sellOrders and sets loadedCount; the adapter is built once and after
     * that only receives the grown list.
     */
    private void showSellOrders(List<Datum> data) {
        sellOrders.addAll(data);
        loadedCount = sellOrders.size();
        
        if (sellAdapter != null) {
            sellAdapter.setItems(sellOrders);
        } else {
            sellAdapter = new OrderSellAdapter2(this, sellOrders);
            listView.setAdapter(sellAdapter);
        }
    }
    
    /**
     * The tapped position indexes the list for the current mode. A buy order with orderFrom 1,
     * status 1 and publicTransferStatus other than 1 opens the seller pay page; any other buy
     * order opens its detail with the is_cart flag, and every sell order opens the sell detail.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (searchType == 1) {
            if (buyOrders.get(position).getOrderFrom() == 1 &&
                    buyOrders.get(position).getStatus() == 1 &&
                    buyOrders.get(position).getPublicTransferStatus() != 1) {
                Intent intent = new Intent(this, SellerOrderPayPage.class);
                intent.putExtra("order_num", buyOrders.get(position).getOrderNum());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OrderBuyDetailPage.class);
                intent.putExtra("order_num", buyOrders.get(position).getOrderNum());
                intent.putExtra("is_cart", buyOrders.get(position).getIsCart());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, OrderSellDetailPage.class);
            intent.putExtra("order_num", sellOrders.get(position).getOrderNum());
            startActivity(intent);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    
    }
    
    /**
     * Starts the next page when the last row is fully in view. Example: with 20 rows loaded and 8
     * visible it fires once firstVisibleItem reaches 12. firstVisibleItem > 0 keeps it from firing
     * when all rows fit on screen, and loadedCount < total stops it after the last page.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loadingMore && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
                && firstVisibleItem == (totalItemCount - visibleItemCount) && loadedCount < total) {
            // Set before the page is advanced so the many onScroll calls that follow during the
            // same fling do not send duplicate requests.
            loadingMore = true;
            listParams.page++;
            if (searchType == 1) {
                loadBuyerList(listParams);
            } else {
                loadSellerList(listParams, false);
            }
        }
    }
    
    /**
     * Reads the order number before the dialog opens and passes it to deleteOrder together with
     * the position.
     */
    public void confirmDeleteOrder(final int position) {
        final String orderNum = buyOrders.get(position).getOrderNum();
        IosDialog dialog = new IosDialog(this, 2, "确定要删除订单？", "删除后不可恢复");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                
                deleteOrder(orderNum, position);
            }
        });
        dialog.show();
    }
    
    /**
     * On success the row at position is removed and the adapter refreshed, which relies on that
     * position still pointing at the same order when the reply arrives. total and loadedCount are
     * left unchanged here.
     */
    private void deleteOrder(String orderNum, final int position) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.deleteOrder(new Gson().toJson(
                new DelOrderParams(this, orderNum, position))).enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(OrderSearchPage.this);
                    }
                    return;
                }
                
                buyOrders.remove(position);
                buyAdapter.setItems(buyOrders);
                
                showToastText(response.body().getMsg());
            }
            
            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderSearchPage.this, "OrderInfo/delete_order", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    
    /**
     * An order whose secStatus is 7 only gets a toast; any other order must pass a confirmation
     * dialog before takeOrder is called.
     */
    public void confirmReceipt(final int position) {
        if (buyOrders.get(position).getSecStatus() == 7) {
            Toast.makeText(this, "申诉官方介入中，无法确认收货", Toast.LENGTH_SHORT).show();
        } else {
            final String orderNum = buyOrders.get(position).getOrderNum();
            IosDialog dialog = new IosDialog(this, 2, "请确认收到货后，再确认收货！否则您可能钱货两空！");
            dialog.setRightButton("确认收货", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog dialog, View v) {
                    dialog.dismiss();
                    
                    takeOrder(orderNum, position);
                }
            });
            dialog.show();
        }
    }
    
    /**
     * Confirms receipt and removes the row on success. Cart orders (isCart 1) may show returned
     * coupons and then return early, so only non-cart orders decrement the user's wait-take count
     * and broadcast "refreshmyinfo".
     */
    private void takeOrder(String orderNum, final int position) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.takeOrder(new Gson().toJson(
                new SureOrderParams(this, orderNum, position))).enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(OrderSearchPage.this);
                    }
                    return;
                }
                
                // May be null or empty, which is why both coupon branches check it before opening
                // the coupon page.
                returnCoupons = response.body().getResult().getReturnOrderCoupon();
                if (buyOrders.get(position).getIsCart() == 1) {
                    if (null != returnCoupons && returnCoupons.size() > 0) {
                        Intent couponIntent = new Intent(context, ReturnBackCouponPage.class);
                        couponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                        startActivity(couponIntent);
                    }
                    // The status is set just before the row is removed, so this change only
                    // affects the removed object.
                    buyOrders.get(position).setStatus(4);
                    buyOrders.remove(position);
                    buyAdapter.setItems(buyOrders);
                    return;
                } else {
                    // In-stock orders go to the trade-success page, which also receives the
                    // coupons; other orders show the coupon page only when there are coupons.
                    if (buyOrders.get(position).getInStock() == 1) {
                        Intent intent = new Intent(OrderSearchPage.this, TradeSuccessPage.class);
                        int fid = 0;
                        try {
                            // Uses the first detail's product id. If the conversion throws
                            // NumberFormatException, fid stays 0 and the trade-success page is not
                            // opened.
                            fid = Integer.valueOf(buyOrders.get(position).getDetail().get(0).getProId());
                        } catch (NumberFormatException e) {
                            // ignore
                        }
                        if (fid != 0) {
                            intent.putExtra("fid", fid);
                        }
                        intent.putExtra("order_type", buyOrders.get(position).getDetail().get(0).getProType());
                        intent.putExtra("order_num", buyOrders.get(position).getOrderNum());
                        intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                        if (fid != 0) {
                            startActivity(intent);
                        }
                    } else {
                        if (null != returnCoupons && returnCoupons.size() > 0) {
                            Intent couponIntent = new Intent(context, ReturnBackCouponPage.class);
                            couponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                            startActivity(couponIntent);
                        }
                    }
                    
                    buyOrders.remove(position);
                    buyAdapter.setItems(buyOrders);
                    // Removing the last row switches to the no-data layout, the same state a
                    // page-1 response with total 0 produces.
                    if (buyOrders.size() == 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
                
                // Lowers the cached count by exactly one for the confirmed order, then the
                // broadcast tells listeners to refresh the user info.
                GlobalState.currentUser.setWaitTakeCount(GlobalState.currentUser.getWaitTakeCount() - 1);
                
                sendBroadcast(new Intent("refreshmyinfo"));
            }
            
            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderSearchPage.this, "OrderInfo/take_order", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    
    /**
     * Out-of-range positions return without doing anything; with 3 rows, position 3 is ignored.
     * Orders with orderFrom 1, status 1 and hasAddress 0 go to the seller pay page, and all others
     * go to the cash page.
     */
    public void payOrder(final int position) {
        if (position < 0 || position >= buyOrders.size()) {
            return;
        }
        if (buyOrders.get(position).getOrderFrom() == 1 &&
                buyOrders.get(position).getStatus() == 1 &&
                buyOrders.get(position).getHasAddress() == 0) {
            Intent intent = new Intent(this, SellerOrderPayPage.class);
            intent.putExtra("order_num", buyOrders.get(position).getOrderNum());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CashPage.class);
            // totalOrderPrice is parsed into a Double here, so the cash page receives a number.
            intent.putExtra("price", Double.valueOf(buyOrders.get(position).getTotalOrderPrice()));
            intent.putExtra("order_num", buyOrders.get(position).getOrderNum());
            intent.putExtra("name", buyOrders.get(position).getConsignee());
            intent.putExtra("phone", buyOrders.get(position).getContactPhone());
            // Province, city and address are joined with single spaces; "A", "B" and "C" give "A B
            // C".
            intent.putExtra("address", buyOrders.get(position).getProvince() + " " + buyOrders.get(position).getCity()
                    + " " + buyOrders.get(position).getAddress());
            intent.putExtra("order_from", buyOrders.get(position).getOrderFrom());
            intent.putExtra("is_order", 1);
            intent.putExtra("seller_id", buyOrders.get(position).getSellerId());
            // Only the first detail decides the product kind: proType 1 sends pOrderType and pid,
            // and any other value sends fOrderType and fid.
            if (buyOrders.get(position).getDetail().get(0).getProType() == 1) {
                intent.putExtra("pOrderType", buyOrders.get(position).getDetail().get(0).getProType());
                intent.putExtra("pid", Integer.valueOf(buyOrders.get(position).getDetail().get(0).getProId()));
            } else {
                intent.putExtra("fOrderType", buyOrders.get(position).getDetail().get(0).getProType());
                intent.putExtra("fid", Integer.valueOf(buyOrders.get(position).getDetail().get(0).getProId()));
            }
            startActivity(intent);
        }
    }
    
    /**
     * Lets the user pick a cancel reason from R.array.reason_array and sends the order number,
     * reason and position to cancelOrder.
     */
    public void showCancelDialog(final int position) {
        final String orderNum = buyOrders.get(position).getOrderNum();
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle("请选择取消订单的理由");
        // 第二个参数是默认选项，此处设置为0
        final int[] reason = {1};
        singleChoiceDialog.setSingleChoiceItems(getResources().getStringArray(R.array.reason_array),
                0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Reasons are sent 1-based: tapping the third item (which 2) stores 3.
                        reason[0] = which + 1;
                    }
                });
        singleChoiceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder(orderNum, reason[0], position);
                    }
                });
        // The negative button only closes the dialog; no request is sent.
        singleChoiceDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    
                    }
                });
        singleChoiceDialog.create().show();
    }
    
    /**
     * Unlike delete and receipt, a successful cancel keeps the row and only sets its status to 5
     * before refreshing the adapter.
     */
    private void cancelOrder(String orderNum, int reason, final int position) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.cancelOrder(new Gson().toJson(
                new OrderNumParams(this, orderNum, reason, position))).enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(OrderSearchPage.this);
                    }
                    return;
                }
                
                buyOrders.get(position).setStatus(5);
                buyAdapter.setItems(buyOrders);
            }
            
            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderSearchPage.this, "OrderInfo/cancel_order", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    
    /**
     * Collects the details of the order whose is_comment is 1, and passes them with the seller id
     * and order number to the comment page.
     */
    public void openCommentPage(int position) {
        for (int i = 0; i < buyOrders.get(position).getDetail().size(); i++) {
            if (buyOrders.get(position).getDetail().get(i).getIs_comment() == 1) {
                selectedDetails.add(buyOrders.get(position).getDetail().get(i));
            }
        }
        Intent intent = new Intent(this, PublishCommentPage.class);
        intent.putExtra("uid", buyOrders.get(position).getSellerId());
        intent.putExtra("product_list", (Serializable) selectedDetails);
        intent.putExtra("order_num", buyOrders.get(position).getOrderNum());
        startActivity(intent);
        // Emptied after startActivity so the next call starts from no selected details.
        selectedDetails.removeAll(selectedDetails);
    }
    
    /**
     * Stores the order number for loadBuyDetail and starts the request.
     */
    public void viewBuyDetail(int position) {
        detailOrderNum = buyOrders.get(position).getOrderNum();
        loadBuyDetail();
    }
    
    /**
     * Fetches the buyer's order detail and opens a page chosen from the first detail item. For any
     * non-OK status this page finishes, and the server message is shown only for STATUS_ERROR,
     * together with the logout.
     */
    private void loadBuyDetail() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getBuyerDetail(new Gson().toJson(
                new OrderBuyDetailParams(this, detailOrderNum))).enqueue(new Callback<BuyDetailResp>() {
            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    if (status == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(OrderSearchPage.this);
                    }
                    finish();
                } else {
                    buyDetailData = response.body().getResult().getData();
                    
                    // A first detail with a positive proId leads to a product or deal page;
                    // otherwise the deal page opens in choose mode (type 1, order_source 13).
                    if (buyDetailData.getDetail().get(0).getProId() > 0) {
                        // Types 1, 3 and 4 always open the product detail. Type 2 does so only when
                        // its proPrice is not above 0. Other types open nothing.
                        switch (buyDetailData.getDetail().get(0).getType()) {
                            case 2:
                                // proPrice is parsed as a double, so a value like "0" or "0.00"
                                // takes the product-detail branch.
                                if (Double.valueOf(buyDetailData.getDetail().get(0).getProPrice()) > 0) {
                                    Intent intent = new Intent(OrderSearchPage.this, DealPage.class);
                                    intent.putExtra("fid", buyDetailData.getDetail().get(0).getProId());
                                    intent.putExtra("order_num", buyDetailData.getOrderNum());
                                    intent.putExtra("type", 2);
                                    intent.putExtra("ruleType", buyDetailData.getRuleType());
                                    intent.putExtra("limitNum", buyDetailData.getDetail().get(0).getLimitNum());
                                    intent.putExtra("shipMent", buyDetailData.getShipType());
                                    // Inside this case the type is 2, so this flag is always false
                                    // here.
                                    intent.putExtra("isSample", buyDetailData.getDetail().get(0).getType() == 4);
                                    intent.putExtra("order_source", 5);
                                    // Reads the thumbnail of the first image of the first detail
                                    // item.
                                    intent.putExtra("image", buyDetailData.getDetail().get(0).getImgList().get(0).getThumbImg());
                                    intent.putExtra("title", buyDetailData.getDetail().get(0).getTitle());
                                    intent.putExtra("is_pro", true);
                                    intent.putExtra("OriginalPrice", buyDetailData.getDetail().get(0).getPrice());
                                    intent.putExtra("price", Double.valueOf(buyDetailData.getDetail().get(0).getProPrice()));
                                    intent.putExtra("order_type", 1);
                                    intent.putExtra("pOrderType", 1);
                                    intent.putExtra("fOrderType", 0);
                                    intent.putExtra("sellid", buyDetailData.getSellerId());
                                    intent.putExtra("is_pro", true);
                                    // Sends the larger of minOrderNum and amount: a minimum of 10
                                    // with an amount of 4 gives 10, and a minimum of 2 with an
                                    // amount of 5 gives 5.
                                    if (buyDetailData.getDetail().get(0).getMinOrderNum() >
                                            buyDetailData.getDetail().get(0).getAmount()) {
                                        intent.putExtra("amount", buyDetailData.getDetail().get(0).getMinOrderNum());
                                    } else {
                                        intent.putExtra("amount", buyDetailData.getDetail().get(0).getAmount());
                                    }
                                    intent.putExtra("minamount", buyDetailData.getDetail().get(0).getMinOrderNum());
                                    intent.putExtra("unit", buyDetailData.getDetail().get(0).getUnit());
                                    intent.putExtra("store_name", buyDetailData.getSellerName());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(OrderSearchPage.this, ProductNewDetailPage.class);
                                    intent.putExtra("proid", buyDetailData.getDetail().get(0).getProId());
                                    intent.putExtra("order_num", buyDetailData.getOrderNum());
                                    intent.putExtra("is_offer_detail", true);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                            case 3:
                            case 4:
                                Intent productDetailIntent = new Intent(OrderSearchPage.this, ProductNewDetailPage.class);
                                productDetailIntent.putExtra("proid", buyDetailData.getDetail().get(0).getProId());
                                productDetailIntent.putExtra("order_num", buyDetailData.getOrderNum());
                                productDetailIntent.putExtra("is_offer_detail", true);
                                startActivity(productDetailIntent);
                                break;
                        }
                    } else {
                        // Used when the first detail's proId is 0 or negative.
                        Intent intent = new Intent(OrderSearchPage.this, DealPage.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("sellid", buyDetailData.getSellerId());
                        intent.putExtra("order_num", buyDetailData.getOrderNum());
                        intent.putExtra("isChoose", true);
                        intent.putExtra("order_source", 13);
                        startActivity(intent);
                    }
                }
            }
            
            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderSearchPage.this, "OrderInfo/get_buyer_detail", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    
    /**
     * Updates loaded rows when other pages report changes. Each branch stops at the first matching
     * row, and an intent that matches nothing is ignored.
     */
    private BroadcastReceiver orderActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("sendproduct")) {
                // The update runs only when searchType is exactly 2; a missing "orderid" extra
                // becomes 0.
                if (searchType == 2) {
                    int orderId = intent.getIntExtra("orderid", 0);
                    for (int i = 0; i < sellOrders.size(); i++) {
                        if (sellOrders.get(i).getOrderId() == orderId) {
                            // Status 3 is set in place and the adapter notified without reloading
                            // the list.
                            sellOrders.get(i).setStatus(3);
                            sellAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            } else if (action.equals("comment")) {
                // Null or empty order numbers are ignored before the loop compares them.
                String orderNum = intent.getStringExtra("order_num");
                if (orderNum == null || orderNum.isEmpty()) {
                    return;
                }
                for (int i = 0; i < buyOrders.size(); i++) {
                    if (buyOrders.get(i).getOrderNum().equals(orderNum)) {
                        buyOrders.get(i).setHasScore(1);
                        buyAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (action.equals("pay")) {
                String orderNum = intent.getStringExtra("order_num");
                if (orderNum == null || orderNum.isEmpty()) {
                    return;
                }
                // The list is reloaded only if the paid order is among the loaded rows, starting
                // again from page 1.
                for (int i = 0; i < buyOrders.size(); i++) {
                    if (buyOrders.get(i).getOrderNum().equals(orderNum)) {
                        // Page 1 makes the response clear buyOrders and read a fresh total,
                        // replacing every row loaded so far.
                        listParams.page = 1;
                        loadBuyerList(listParams);
                        return;
                    }
                }
            }
        }
    };
}
