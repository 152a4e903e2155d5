/*
 * Shows the buyer's orders across eight tabs, each with its own GetListParams, order list,
 * OrderBuyAdapter and server-reported total. requestOrderList posts a tab's params to the
 * buyer-list endpoint. On success it picks the tab's list by params.type, clears it on page 1 and
 * appends every page, while onScroll raises the page number to load more. A BroadcastReceiver
 * handles order events sent from other pages by patching, removing or reloading rows of the
 * selected tab only. The public row actions take a list position and resolve it against the
 * selected tab's list, so selectedTab must still name the list that position came from.
 */
package com.talvetec.tuanfu.ui.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.DelOrderParams;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.params.OrderBuyDetailParams;
import com.talvetec.tuanfu.data.params.OrderNumParams;
import com.talvetec.tuanfu.data.params.SureOrderParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.buydetailresp.BuyDetailResp;
import com.talvetec.tuanfu.data.response.buydetailresp.Data;
import com.talvetec.tuanfu.data.response.extendtaketimeresp.ExtendTakeTimeResp;
import com.talvetec.tuanfu.data.response.orderbuyresp.Datum;
import com.talvetec.tuanfu.data.response.orderbuyresp.Detail;
import com.talvetec.tuanfu.data.response.orderbuyresp.OrderBuyResp;
import com.talvetec.tuanfu.data.response.orderbuyresp.Result;
import com.talvetec.tuanfu.data.response.orderresp.CancelOrderResp;
import com.talvetec.tuanfu.data.response.orderresp.ReturnOrderCoupon;
import com.talvetec.tuanfu.ui.adapter.OrderBuyAdapter;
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
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//买入订单列表界面
public class OrderListBuyPage extends Page implements AbsListView.OnScrollListener {
    /**
     * Pull-to-refresh container. Its handler reloads page 1 of the selected tab, and
     * requestOrderList calls refreshComplete on every response and failure so the spinner always
     * stops.
     */
    private PtrClassicFrameLayout refreshLayout;
    /**
     * Holds the most recent list request. Each requestOrderList call overwrites it, and nothing
     * here cancels an earlier call.
     */
    private Call<OrderBuyResp> orderListCall;
    private ListView listView;
    /**
     * Hint for the empty-list label, taken from the "str" intent extra in onInitData. It stays on
     * screen until switchTab writes a tab-specific hint over it.
     */
    private String emptyHint;
    /**
     * Stops onScroll from starting a second page request while one is in flight. It is set before
     * a paging request or a pull/"deal" reload, and cleared at the end of a successful list
     * response or by undoLoadMore. Plain tab switches never set it.
     */
    private boolean isLoading;
    /**
     * Shared by the confirm-receipt, delete and cancel requests. Each new request replaces the
     * reference to the previous one.
     */
    private Call<CancelOrderResp> currentCall;
    /**
     * One adapter per tab, created once in onInitData over that tab's list. Responses and
     * broadcasts push changes through setItems, and requestOrderList attaches an adapter to the
     * ListView on page 1 of its tab.
     */
    private OrderBuyAdapter allAdapter, waitPayAdapter, sendGoodsAdapter, waitSendAdapter, refundAdapter, evaluateAdapter, dealSucceedAdapter, dealCloseAdapter;
    /**
     * Built once in onInitData from the current time in milliseconds plus SystemUtils.randomId().
     * The same value is handed to all eight params objects.
     */
    public String timestamp;
    /**
     * Result of the latest list response. It is assigned before the status check, so it also holds
     * the result of a failed response.
     */
    private Result listResult;
    /**
     * Server-reported row count per tab, set when page 1 arrives and decremented on local
     * removals. onScroll loads more only while the loaded list is shorter. For example, with a
     * total of 45 and pages of 20, sizes 20 and 40 trigger pages 2 and 3, and at 45 paging stops.
     */
    private int allTotal, waitPayTotal, sendGoodsTotal, waitSendTotal,refundTotal, evaluateTotal, dealSucceedTotal, dealCloseTotal;
    private EditText searchEdit;
    /**
     * Holds the view id of the highlighted tab label, not an index. Every broadcast case and row
     * action switches on it. It stays 0 when onInitData matches no opening tab.
     */
    private int selectedTab;
    /**
     * Type code of the last requested params. The search page receives it as "type", so a search
     * runs against the tab last loaded.
     */
    private int lastListType;
    /**
     * Each list is owned by this page and shared with its tab's adapter, so changes made here must
     * be followed by setItems or a notify. currentOrders is used only by payOrder, which points it
     * at allOrders or waitPayOrders.
     */
    private List<Datum> allOrders, waitSendOrders, refundOrders, evaluateOrders, waitPayOrders, sendGoodsOrders,
            dealSucceedOrders, dealCloseOrders,  currentOrders;
    /**
     * Scratch list that goToComment fills with commentable details and empties again after
     * starting the comment page.
     */
    private List<Detail> commentDetails;
    /**
     * Cleared on every page-1 list load. Nothing in this class adds to it.
     */
    public List<String> orderNumList;
    /**
     * Per-tab request state. The type code is fixed at construction, and page is changed in place
     * by refreshes, tab switches, scrolling and undoLoadMore.
     */
    private GetListParams allParams, sendGoodsParams, refundParams, waitSendParams, waitPayParams, evaluateParams, dealSucceedParams, dealCloseParams;

    /**
     * Coupons returned by the last confirm-receipt response. They are passed to the coupon or
     * success page when the list is non-empty.
     */
    private List<ReturnOrderCoupon> returnCoupons= new ArrayList<>();
    /**
     * Receives the eight order actions registered in onInitData. Most cases read "order_num",
     * match it against the selected tab's loaded rows and change only the first match. Other tabs'
     * lists are not touched, but switchTab reloads page 1 whenever a tab is shown, so those lists
     * are refetched then.
     */
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent filter admits only the eight action strings below, so the action is never
            // null here. Each case string must match a filter.addAction entry, or the broadcast
            // never arrives.
            switch (intent.getAction()){
                // A paid order triggers a page-1 reload only if its number is among the loaded
                // rows. On the wait-pay tab waitPayOrders is searched. On any other tab allOrders
                // is searched and allParams reloaded.
                case "pay":
                    String orderNum = intent.getStringExtra("order_num");
                    // A missing or empty order number ends the case without changes. The same
                    // guard opens every case that reads "order_num".
                    if(orderNum == null || orderNum.isEmpty()) break;
                    if(selectedTab == R.id.lblWaitPay){
                        for (int i = 0; i < waitPayOrders.size(); i++) {
                            if(waitPayOrders.get(i).getOrderNum().equals(orderNum)) {
                                waitPayParams.page = 1;
                                requestOrderList(waitPayParams);
                                break;
                            }
                        }
                    }else{
                        for (int i = 0; i < allOrders.size(); i++) {
                            if(allOrders.get(i).getOrderNum().equals(orderNum)) {
                                allParams.page = 1;
                                requestOrderList(allParams);
                                break;
                            }
                        }
                    }
                    break;
                // Reloads page 1 of the selected tab without looking at an order number. Setting
                // isLoading first keeps onScroll from paging until the reload's response clears
                // it. The final else sends refundParams for the refund tab and for any unmatched
                // selectedTab.
                case "deal":
                    isLoading = true;
                    if(R.id.lblAll == selectedTab) {
                        allParams.page = 1;
                        requestOrderList(allParams);
                    }else if(R.id.lblWaitSend == selectedTab) {
                        waitSendParams.page = 1;
                        requestOrderList(waitSendParams);
                    }else if(R.id.lblSendGoods == selectedTab) {
                        sendGoodsParams.page = 1;
                        requestOrderList(sendGoodsParams);
                    }else if(R.id.lblToEvaluate == selectedTab) {
                        evaluateParams.page = 1;
                        requestOrderList(evaluateParams);
                    }else if(R.id.lblWaitPay == selectedTab) {
                        waitPayParams.page = 1;
                        requestOrderList(waitPayParams);
                    }else if(R.id.lblDealSucceed == selectedTab) {
                        dealSucceedParams.page = 1;
                        requestOrderList(dealSucceedParams);
                    }else if(R.id.lblDealClose == selectedTab) {
                        dealCloseParams.page = 1;
                        requestOrderList(dealCloseParams);
                    }else{
                        refundParams.page = 1;
                        requestOrderList(refundParams);
                    }
                    break;
                // Coupons in "return_coupon_key" open ReturnBackCouponPage before the order number
                // is checked, so they are shown even when "order_num" is absent.
                case "checkorder":
                    String checkOrderNum = intent.getStringExtra("order_num");
                    List<ReturnOrderCoupon> sameCoupons = (List<ReturnOrderCoupon>) intent.getSerializableExtra("return_coupon_key");
                    if(sameCoupons!=null&&sameCoupons.size()>0){
                        Intent newIntent = new Intent(context, ReturnBackCouponPage.class);
                        newIntent.putExtra("return_coupon_key", (Serializable) sameCoupons);
                        startActivity(newIntent);
                    }
                    if(checkOrderNum == null || checkOrderNum.isEmpty()) break;
                    // The wait-send tab drops the matched row, reloads through switchTab and
                    // broadcasts "refreshmyinfo". The all, send-goods, evaluate and refund tabs
                    // set the row's secondary status to 4 in place. The wait-pay, deal-succeed and
                    // deal-close tabs are left unchanged.
                    switch (selectedTab) {
                        case R.id.lblAll:
                            for (int i = 0; i < allOrders.size(); i++) {
                                if(allOrders.get(i).getOrderNum().equals(checkOrderNum)) {
                                    allOrders.get(i).setSecStatus(4);
                                    allAdapter.setItems(allOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblWaitSend:
                            for (int i = 0; i < waitSendOrders.size(); i++) {
                                if(waitSendOrders.get(i).getOrderNum().equals(checkOrderNum)) {
                                    // The row is removed and the total lowered for immediate
                                    // feedback. The switchTab call then refetches page 1, which
                                    // replaces both values once its response arrives.
                                    waitSendOrders.remove(i);
                                    waitSendAdapter.setItems(waitSendOrders);
                                    waitSendTotal--;
                                    switchTab(R.id.lblWaitSend);
                                    sendBroadcast(new Intent("refreshmyinfo"));
                                    break;
                                }
                            }
                            break;
                        case R.id.lblSendGoods:
                            for (int i = 0; i < sendGoodsOrders.size(); i++) {
                                if(sendGoodsOrders.get(i).getOrderNum().equals(checkOrderNum)) {
                                    sendGoodsOrders.get(i).setSecStatus(4);
                                    sendGoodsAdapter.setItems(sendGoodsOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblToEvaluate:
                            for (int i = 0; i < evaluateOrders.size(); i++) {
                                if(evaluateOrders.get(i).getOrderNum().equals(checkOrderNum)) {
                                    evaluateOrders.get(i).setSecStatus(4);
                                    evaluateAdapter.setItems(evaluateOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblRefund:
                            for (int i = 0; i < refundOrders.size(); i++) {
                                if(refundOrders.get(i).getOrderNum().equals(checkOrderNum)) {
                                    refundOrders.get(i).setSecStatus(4);
                                    refundAdapter.setItems(refundOrders);
                                    break;
                                }
                            }
                            break;
                    }


                    break;
                // Marks the matching row's secondary status as 1 on the all, refund, wait-send,
                // send-goods and evaluate tabs. The row stays in place and the totals do not
                // change.
                case "refund":
                    String refundOrderNum= intent.getStringExtra("order_num");
                    if(refundOrderNum == null || refundOrderNum.isEmpty()) break;
                    switch (selectedTab) {
                        case R.id.lblAll:
                            for (int i = 0; i < allOrders.size(); i++) {
                                if(allOrders.get(i).getOrderNum().equals(refundOrderNum)) {
                                    allOrders.get(i).setSecStatus(1);
                                    allAdapter.setItems(allOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblRefund:
                            for (int i = 0; i < refundOrders.size(); i++) {
                                if(refundOrders.get(i).getOrderNum().equals(refundOrderNum)) {
                                    refundOrders.get(i).setSecStatus(1);
                                    refundAdapter.setItems(refundOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblWaitSend:
                            for (int i = 0; i < waitSendOrders.size(); i++) {
                                if(waitSendOrders.get(i).getOrderNum().equals(refundOrderNum)) {
                                    waitSendOrders.get(i).setSecStatus(1);
                                    waitSendAdapter.setItems(waitSendOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblSendGoods:
                            for (int i = 0; i < sendGoodsOrders.size(); i++) {
                                if(sendGoodsOrders.get(i).getOrderNum().equals(refundOrderNum)) {
                                    sendGoodsOrders.get(i).setSecStatus(1);
                                    sendGoodsAdapter.setItems(sendGoodsOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblToEvaluate:
                            for (int i = 0; i < evaluateOrders.size(); i++) {
                                if(evaluateOrders.get(i).getOrderNum().equals(refundOrderNum)) {
                                    evaluateOrders.get(i).setSecStatus(1);
                                    evaluateAdapter.setItems(evaluateOrders);
                                    break;
                                }
                            }
                            break;
                    }

                    break;
                // Same lookup as "refund", but sets the matching row's secondary status to 6 on
                // the same five tabs.
                case "appeal":
                    String appealOrderNum= intent.getStringExtra("order_num");
                    if(appealOrderNum == null || appealOrderNum.isEmpty()) break;
                    switch (selectedTab) {
                        case R.id.lblAll:
                            for (int i = 0; i < allOrders.size(); i++) {
                                if(allOrders.get(i).getOrderNum().equals(appealOrderNum)) {
                                    allOrders.get(i).setSecStatus(6);
                                    allAdapter.setItems(allOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblWaitSend:
                            for (int i = 0; i < waitSendOrders.size(); i++) {
                                if(waitSendOrders.get(i).getOrderNum().equals(appealOrderNum)) {
                                    waitSendOrders.get(i).setSecStatus(6);
                                    waitSendAdapter.setItems(waitSendOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblSendGoods:
                            for (int i = 0; i < sendGoodsOrders.size(); i++) {
                                if(sendGoodsOrders.get(i).getOrderNum().equals(appealOrderNum)) {
                                    sendGoodsOrders.get(i).setSecStatus(6);
                                    sendGoodsAdapter.setItems(sendGoodsOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblToEvaluate:
                            for (int i = 0; i < evaluateOrders.size(); i++) {
                                if(evaluateOrders.get(i).getOrderNum().equals(appealOrderNum)) {
                                    evaluateOrders.get(i).setSecStatus(6);
                                    evaluateAdapter.setItems(evaluateOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblRefund:
                            for (int i = 0; i < refundOrders.size(); i++) {
                                if(refundOrders.get(i).getOrderNum().equals(appealOrderNum)) {
                                    refundOrders.get(i).setSecStatus(6);
                                    refundAdapter.setItems(refundOrders);
                                    break;
                                }
                            }
                            break;
                    }
                    break;
                // Removes the matching row and lowers the tab's total by one, keeping onScroll's
                // size-versus-total test in step. For example, 20 loaded of 25 becomes 19 of 24,
                // so one more page is still requested. The wait-pay, deal-succeed and deal-close
                // tabs are not handled.
                case "del":
                    String delOrderNum = intent.getStringExtra("order_num");
                    if(delOrderNum == null || delOrderNum.isEmpty()) break;
                    switch (selectedTab) {
                        case R.id.lblAll:
                            for (int i = 0; i < allOrders.size(); i++) {
                                if(allOrders.get(i).getOrderNum().equals(delOrderNum)) {
                                    allOrders.remove(i);
                                    allAdapter.setItems(allOrders);
                                    allTotal--;
                                    break;
                                }
                            }
                            break;
                        case R.id.lblWaitSend:
                            for (int i = 0; i < waitSendOrders.size(); i++) {
                                if(waitSendOrders.get(i).getOrderNum().equals(delOrderNum)) {
                                    waitSendOrders.remove(i);
                                    waitSendAdapter.setItems(waitSendOrders);
                                    waitSendTotal--;
                                    break;
                                }
                            }
                            break;
                        case R.id.lblSendGoods:
                            for (int i = 0; i < sendGoodsOrders.size(); i++) {
                                if(sendGoodsOrders.get(i).getOrderNum().equals(delOrderNum)) {
                                    sendGoodsOrders.remove(i);
                                    sendGoodsAdapter.setItems(sendGoodsOrders);
                                    sendGoodsTotal--;
                                    break;
                                }
                            }
                            break;
                        case R.id.lblToEvaluate:
                            for (int i = 0; i < evaluateOrders.size(); i++) {
                                if(evaluateOrders.get(i).getOrderNum().equals(delOrderNum)) {
                                    evaluateOrders.remove(i);
                                    evaluateAdapter.setItems(evaluateOrders);
                                    evaluateTotal--;
                                    break;
                                }
                            }
                            break;
                        case R.id.lblRefund:
                            for (int i = 0; i < refundOrders.size(); i++) {
                                if(refundOrders.get(i).getOrderNum().equals(delOrderNum)) {
                                    refundOrders.remove(i);
                                    refundAdapter.setItems(refundOrders);
                                    refundTotal--;
                                    break;
                                }
                            }
                            break;
                    }
                    break;
                // Sets hasScore to 1 on the matching row so the adapter can redraw it as scored.
                // On the evaluate tab, switchTab then refetches page 1 whether or not a row
                // matched.
                case "comment":
                    String commentOrderNum = intent.getStringExtra("order_num");
                    if(commentOrderNum == null || commentOrderNum.isEmpty()) break;
                    switch (selectedTab) {
                        case R.id.lblAll:
                            for (int i = 0; i < allOrders.size(); i++) {
                                if(allOrders.get(i).getOrderNum().equals(commentOrderNum)) {
                                    allOrders.get(i).setHasScore(1);
                                    allAdapter.setItems(allOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblToEvaluate:
                            for (int i = 0; i < evaluateOrders.size(); i++) {
                                if(evaluateOrders.get(i).getOrderNum().equals(commentOrderNum)) {
                                    evaluateOrders.get(i).setHasScore(1);
                                    evaluateAdapter.setItems(evaluateOrders);
                                    break;
                                }
                            }
                            switchTab(R.id.lblToEvaluate);
                            break;
                        case R.id.lblWaitSend:
                            for (int i = 0; i < waitSendOrders.size(); i++) {
                                if(waitSendOrders.get(i).getOrderNum().equals(commentOrderNum)) {
                                    waitSendOrders.get(i).setHasScore(1);
                                    waitSendAdapter.setItems(waitSendOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblRefund:
                            for (int i = 0; i < refundOrders.size(); i++) {
                                if(refundOrders.get(i).getOrderNum().equals(commentOrderNum)) {
                                    refundOrders.get(i).setHasScore(1);
                                    refundAdapter.setItems(refundOrders);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblSendGoods:
                            for (int i = 0; i < sendGoodsOrders.size(); i++) {
                                if(sendGoodsOrders.get(i).getOrderNum().equals(commentOrderNum)) {
                                    sendGoodsOrders.get(i).setHasScore(1);
                                    sendGoodsAdapter.setItems(sendGoodsOrders);
                                    break;
                                }
                            }
                            break;
                    }
                    break;
                // Removes the matching row and lowers the total. Only the all tab also reloads
                // through switchTab. The other four tabs keep the local removal until their next
                // load.
                case "cancelOrder":
                    String cancelOrderNum = intent.getStringExtra("order_num");
                    if(cancelOrderNum == null || cancelOrderNum.isEmpty()) break;
                    switch (selectedTab) {
                        case R.id.lblAll:
                            for (int i = 0; i < allOrders.size(); i++) {
                                if(allOrders.get(i).getOrderNum().equals(cancelOrderNum)) {
                                    allOrders.remove(i);
                                    allAdapter.setItems(allOrders);
                                    allTotal--;
                                    switchTab(R.id.lblAll);
                                    break;
                                }
                            }
                            break;
                        case R.id.lblWaitSend:
                            for (int i = 0; i < waitSendOrders.size(); i++) {
                                if(waitSendOrders.get(i).getOrderNum().equals(cancelOrderNum)) {
                                    waitSendOrders.remove(i);
                                    waitSendAdapter.setItems(waitSendOrders);
                                    waitSendTotal--;
                                    break;
                                }
                            }
                            break;
                        case R.id.lblSendGoods:
                            for (int i = 0; i < sendGoodsOrders.size(); i++) {
                                if(sendGoodsOrders.get(i).getOrderNum().equals(cancelOrderNum)) {
                                    sendGoodsOrders.remove(i);
                                    sendGoodsAdapter.setItems(sendGoodsOrders);
                                    sendGoodsTotal--;
                                    break;
                                }
                            }
                            break;
                        case R.id.lblToEvaluate:
                            for (int i = 0; i < evaluateOrders.size(); i++) {
                                if(evaluateOrders.get(i).getOrderNum().equals(cancelOrderNum)) {
                                    evaluateOrders.remove(i);
                                    evaluateAdapter.setItems(evaluateOrders);
                                    evaluateTotal--;
                                    break;
                                }
                            }
                            break;
                        case R.id.lblRefund:
                            for (int i = 0; i < refundOrders.size(); i++) {
                                if(refundOrders.get(i).getOrderNum().equals(cancelOrderNum)) {
                                    refundOrders.remove(i);
                                    refundAdapter.setItems(refundOrders);
                                    refundTotal--;
                                    break;
                                }
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Returns no theme for any requested id.
     */
    @Override
    protected Theme createTheme(int theme) {
        return null;
    }

    /**
     * The layout must be set before onInitData, because onInitData looks up every view by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_center_pg);
        onInitData(savedInstanceState);
    }

    /**
     * Wires the views, builds the per-tab params, lists and adapters, registers the order
     * receiver, and loads the opening tab chosen by the "chooseNum" extra. Params and lists must
     * exist before any request is sent, and the receiver is registered before the adapters are
     * created.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // A saved "select" id only resets that label's colour to the general colour. selectedTab
        // itself is set again from "chooseNum" further down.
        if (savedInstanceState != null) {
            int selectTab = savedInstanceState.getInt("select", 0);
            if (selectTab != 0)
                ((TextView) findViewById(selectTab)).setTextColor(getResources().getColor(R.color.black_general));
        }
        setPageTitle("买入订单");
        orderNumList= new ArrayList<>();
        isLoading = false;
        emptyHint = "";
        searchEdit = (EditText) findViewById(R.id.edit_search);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Reloads page 1 of the selected tab. isLoading is set first so the scroll listener cannot
        // also page while the refresh is running.
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoading = true;
                if(R.id.lblAll == selectedTab) {
                    allParams.page = 1;
                    requestOrderList(allParams);
                }else if(R.id.lblWaitPay== selectedTab) {
                    waitPayParams.page = 1;
                    requestOrderList(waitPayParams);
                }else if(R.id.lblSendGoods == selectedTab) {
                    sendGoodsParams.page = 1;
                    requestOrderList(sendGoodsParams);
                }else if(R.id.lblWaitSend== selectedTab) {
                    waitSendParams.page = 1;
                    requestOrderList(waitSendParams);
                } else if(R.id.lblRefund== selectedTab){
                    refundParams.page = 1;
                    requestOrderList(refundParams);
                }else if(R.id.lblToEvaluate== selectedTab) {
                    evaluateParams.page = 1;
                    requestOrderList(evaluateParams);
                }else if(R.id.lblDealSucceed== selectedTab) {
                    dealSucceedParams.page = 1;
                    requestOrderList(dealSucceedParams);
                }else if(R.id.lblDealClose== selectedTab) {
                    dealCloseParams.page = 1;
                    requestOrderList(dealCloseParams);
                }
            }
        });
        // The millisecond count and the random id are joined by string concatenation. This value
        // is shared by all eight params objects for the life of this page.
        timestamp = System.currentTimeMillis() + SystemUtils.randomId();
        // Type codes sent to the server: all 0, wait-send 1, refund 2, send-goods 3, evaluate 4,
        // wait-pay 5, deal-succeed 6, deal-close 7. requestOrderList's switch on params.type uses
        // the same codes to pick the list to fill.
        allParams = new GetListParams(OrderListBuyPage.this, timestamp, 0);
        waitPayParams = new GetListParams(OrderListBuyPage.this, timestamp, 5);
        sendGoodsParams = new GetListParams(OrderListBuyPage.this, timestamp, 3);
        waitSendParams = new GetListParams(OrderListBuyPage.this, timestamp, 1);
        refundParams = new GetListParams(OrderListBuyPage.this, timestamp, 2);
        evaluateParams = new GetListParams(OrderListBuyPage.this, timestamp, 4);
        dealSucceedParams = new GetListParams(OrderListBuyPage.this, timestamp, 6);
        dealCloseParams = new GetListParams(OrderListBuyPage.this, timestamp, 7);
        // Both this page and onScroll use this single ListView for every tab. requestOrderList
        // swaps its adapter when page 1 of a tab arrives.
        listView = (ListView) findViewById(R.id.lstEmpty);
        listView.setOnScrollListener(OrderListBuyPage.this);
        allOrders = new ArrayList<>();
        waitPayOrders = new ArrayList<>();
        sendGoodsOrders = new ArrayList<>();
        waitSendOrders= new ArrayList<>();
        refundOrders= new ArrayList<>();
        evaluateOrders = new ArrayList<>();
        dealSucceedOrders= new ArrayList<>();
        dealCloseOrders= new ArrayList<>();
        commentDetails= new ArrayList<>();
        currentOrders= new ArrayList<>();
        // Placeholder nulls. The real adapters are assigned below, after the lists exist, because
        // each adapter is built over its list object.
        allAdapter = waitPayAdapter = sendGoodsAdapter = waitSendAdapter = refundAdapter =
                evaluateAdapter = dealSucceedAdapter = dealCloseAdapter = null;

        // The names added here must match the receiver's case labels exactly.
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay");
        filter.addAction("deal");
        filter.addAction("checkorder");
        filter.addAction("refund");
        filter.addAction("appeal");
        filter.addAction("del");
        filter.addAction("comment");
        filter.addAction("cancelOrder");
        // Paired with unregisterReceiver in onDestroy. Calling onInitData again would register the
        // same receiver a second time.
        registerReceiver(orderReceiver, filter);

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.layoutSearchBottom).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.lblAll).setOnClickListener(this);
        findViewById(R.id.lblWaitPay).setOnClickListener(this);
        findViewById(R.id.lblSendGoods).setOnClickListener(this);
        findViewById(R.id.lblWaitSend).setOnClickListener(this);
        findViewById(R.id.lblRefund).setOnClickListener(this);
        findViewById(R.id.lblToEvaluate).setOnClickListener(this);
        findViewById(R.id.lblDealSucceed).setOnClickListener(this);
        findViewById(R.id.lblDealClose).setOnClickListener(this);
        // The extra can be absent, in which case the label gets a null text until a tab switch
        // sets a hint.
        emptyHint =getIntent().getStringExtra("str");
        ((TextView) findViewById(R.id.lblNoData)).setText(emptyHint);
        // Each adapter receives its tab's list, the values 20 and 1, and the tab's total. No
        // response has arrived yet at this point, so every total passed here is 0.
        allAdapter = new OrderBuyAdapter(this, allOrders, 20, 1, allTotal);
        waitPayAdapter = new OrderBuyAdapter(this, waitPayOrders, 20, 1, waitPayTotal);
        sendGoodsAdapter = new OrderBuyAdapter(this, sendGoodsOrders, 20, 1, sendGoodsTotal);
        waitSendAdapter = new OrderBuyAdapter(this, waitSendOrders, 20, 1, waitSendTotal);
        refundAdapter = new OrderBuyAdapter(this, refundOrders, 20, 1, refundTotal);
        evaluateAdapter = new OrderBuyAdapter(this, evaluateOrders, 20, 1, evaluateTotal);
        dealSucceedAdapter = new OrderBuyAdapter(this, dealSucceedOrders, 20, 1, dealSucceedTotal);
        dealCloseAdapter = new OrderBuyAdapter(this, dealCloseOrders, 20, 1, dealCloseTotal);
        // Maps "chooseNum" to the opening tab, with 5 as the default. 1 opens send-goods, 2
        // wait-send, 3 refund, 4 evaluate, 5 all, 6 wait-pay and 7 deal-succeed. Any other value
        // selects no tab and sends no request. Opening this way skips switchTab, so no click event
        // is logged and the intent's empty hint stays on screen.
        int tabId = getIntent().getIntExtra("chooseNum",5);
        if(tabId==1){
            selectedTab = R.id.lblSendGoods;
            ((TextView)findViewById(R.id.lblSendGoods)).setTextColor(getResources().getColor(R.color.colorPrimary));
            requestOrderList(sendGoodsParams);
        }else if(tabId==2){
            selectedTab = R.id.lblWaitSend;
            ((TextView)findViewById(R.id.lblWaitSend)).setTextColor(getResources().getColor(R.color.colorPrimary));
            requestOrderList(waitSendParams);
        }else if(tabId==3){
            selectedTab = R.id.lblRefund;
            ((TextView)findViewById(R.id.lblRefund)).setTextColor(getResources().getColor(R.color.colorPrimary));
            requestOrderList(refundParams);
        }else if(tabId==4){
            selectedTab = R.id.lblToEvaluate;
            ((TextView)findViewById(R.id.lblToEvaluate)).setTextColor(getResources().getColor(R.color.colorPrimary));
            requestOrderList(evaluateParams);
        }else if(tabId==5){
            selectedTab = R.id.lblAll;
            ((TextView)findViewById(R.id.lblAll)).setTextColor(getResources().getColor(R.color.colorPrimary));
            requestOrderList(allParams);
        }else if(tabId==6){
            selectedTab = R.id.lblWaitPay;
            ((TextView)findViewById(R.id.lblWaitPay)).setTextColor(getResources().getColor(R.color.colorPrimary));
            requestOrderList(waitPayParams);
        }else if(tabId==7){
            selectedTab = R.id.lblDealSucceed;
            ((TextView)findViewById(R.id.lblDealSucceed)).setTextColor(getResources().getColor(R.color.colorPrimary));
            requestOrderList(dealSucceedParams);
        }else if(tabId==5){
            selectedTab = R.id.lblDealClose;
            ((TextView)findViewById(R.id.lblDealClose)).setTextColor(getResources().getColor(R.color.colorPrimary));
            requestOrderList(dealCloseParams);
        }
    }


    /**
     * Any click whose view id equals selectedTab returns at once, so tapping the highlighted tab
     * neither reloads nor logs. selectedTab only ever holds tab label ids, so the other buttons
     * are not affected.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(selectedTab == view.getId())
            return;
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Shows the search bar, focuses the field and forces the soft keyboard open. Each tap
            // installs a fresh editor-action listener that replaces the previous one.
            case R.id.search:
                findViewById(R.id.layoutSearchBottom).setVisibility(View.VISIBLE);
                searchEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action with non-empty text opens
                        // OrderSearchPage, passing the keyword, lastListType and searchType 1. The
                        // field is then cleared and the bar hidden. Returning false leaves the
                        // action unconsumed.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                                Intent searchIntent = new Intent(OrderListBuyPage.this, OrderSearchPage.class);
                                searchIntent.putExtra("keyword", searchEdit.getText().toString());
                                searchIntent.putExtra("type", lastListType);
                                searchIntent.putExtra("searchType", 1);
                                startActivity(searchIntent);
                                searchEdit.setText("");
                                findViewById(R.id.layoutSearchBottom).setVisibility(View.GONE);
                            }
                        }
                        return false;
                    }
                });
                break;
            // Hides the search bar and closes the keyboard using the window token of the decor
            // view, whatever view currently has focus.
            case R.id.cancel:
            case R.id.layoutSearchBottom:
                findViewById(R.id.layoutSearchBottom).setVisibility(View.GONE);
                InputMethodManager inputmethodmanager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmethodmanager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.lblAll:
            case R.id.lblSendGoods:
            case R.id.lblRefund:
            case R.id.lblWaitSend:
            case R.id.lblToEvaluate:
            case R.id.lblDealSucceed:
            case R.id.lblDealClose:
            case R.id.lblWaitPay:
                switchTab(view.getId());
                break;
        }
    }

    /**
     * Logs a click event, sets the tab's empty hint, resets the tab's params to page 1 and
     * requests it, then moves the highlight. Unknown ids return before any colour or selection
     * change. The request is async, so selectedTab already names the new tab while the ListView
     * still shows the previous adapter until the response arrives.
     */
    private void switchTab(int vid) {
        switch (vid){
            case R.id.lblAll:
                SystemUtils.logClickEvent(OrderListBuyPage.this,"OrderList_Buy","Order_All");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有相关订单！");
                allParams.page = 1;
                requestOrderList(allParams);
                break;
            case R.id.lblSendGoods:
                SystemUtils.logClickEvent(OrderListBuyPage.this, "OrderList_Buy", "Order_Deliver");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有待发货的订单！");
                sendGoodsParams.page = 1;
                requestOrderList(sendGoodsParams);
                break;
            case R.id.lblRefund:
                SystemUtils.logClickEvent(OrderListBuyPage.this, "OrderList_Buy", "Order_Refund");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有退款/申诉的订单！");
                refundParams.page = 1;
                requestOrderList(refundParams);
                break;
            case R.id.lblWaitSend:
                SystemUtils.logClickEvent(OrderListBuyPage.this, "OrderList_Buy", "Order_Receive");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有待收货的订单！");
                waitSendParams.page = 1;
                requestOrderList(waitSendParams);
                break;
            case R.id.lblToEvaluate:
                SystemUtils.logClickEvent(OrderListBuyPage.this, "OrderList_Buy", "Order_Evaluate");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有待评价的订单！");
                evaluateParams.page = 1;
                requestOrderList(evaluateParams);
                break;
            case R.id.lblWaitPay:
                SystemUtils.logClickEvent(OrderListBuyPage.this,"OrderList_Buy","Order_Pay");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有待付款的订单！");
                waitPayParams.page = 1;
                requestOrderList(waitPayParams);
                break;
            case R.id.lblDealSucceed:
                SystemUtils.logClickEvent(OrderListBuyPage.this,"OrderList_Buy","Order_Success");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有交易成功的订单！");
                dealSucceedParams.page = 1;
                requestOrderList(dealSucceedParams);
                break;
            case R.id.lblDealClose:
                SystemUtils.logClickEvent(OrderListBuyPage.this,"OrderList_Buy","Order_Close");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有交易关闭的订单！");
                dealCloseParams.page = 1;
                requestOrderList(dealCloseParams);
                break;
            default:return;
        }
        ((TextView) findViewById(R.id.lblAll)).setTextColor(getResources().getColor
                (R.color.black_general));
        ((TextView) findViewById(R.id.lblWaitPay)).setTextColor(getResources().getColor
                (R.color.black_general));
        ((TextView) findViewById(R.id.lblSendGoods)).setTextColor(getResources().getColor
                (R.color.black_general));
        ((TextView) findViewById(R.id.lblRefund)).setTextColor(getResources().getColor
                (R.color.black_general));
        ((TextView) findViewById(R.id.lblWaitSend)).setTextColor(getResources().getColor
                (R.color.black_general));
        ((TextView) findViewById(R.id.lblToEvaluate)).setTextColor(getResources().getColor
                (R.color.black_general));
        ((TextView) findViewById(R.id.lblDealSucceed)).setTextColor(getResources().getColor
                (R.color.black_general));
        ((TextView) findViewById(R.id.lblDealClose)).setTextColor(getResources().getColor
                (R.color.black_general));
        // Updated only after a recognised tab id, so row actions and broadcasts resolve positions
        // against the new tab from here on.
        selectedTab = vid;
        ((TextView) findViewById(selectedTab)).setTextColor(getResources().getColor
                (R.color.colorPrimary));
    }

    /**
     * Only delegates to the base class. Lists are refreshed through broadcasts, not on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The receiver is unregistered before the base teardown. It was registered in onInitData, so
     * the two calls must stay paired.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(orderReceiver);
        super.onDestroy();
    }

    /**
     * Adds each new row to the end of the tab's list in server order, then calls setItems so the
     * adapter redraws the grown list. Every adapter is created in onInitData before any request is
     * sent, so responses take the setItems path. addings must not be null, and an empty page
     * simply leaves the list unchanged.
     */
    private void appendOrders(List<Datum> addings, List<Datum> orders, OrderBuyAdapter adapter, int psize, int page, int total) {
        for (int i = 0; i < addings.size(); i++) {
            orders.add(addings.get(i));
        }
        if(adapter == null)
            adapter = new OrderBuyAdapter(OrderListBuyPage.this, orders, psize, page, total);
        else
            adapter.setItems(orders);
    }

    /**
     * Cancelling is offered only on the all and wait-pay tabs. Other tabs and any position outside
     * the list return without showing a dialog.
     */
    public void showCancelDialog(final int pos) {
        final List<Datum> targetOrders;
        switch (selectedTab) {
            case R.id.lblAll:
                targetOrders = allOrders;
                break;
            case R.id.lblWaitPay:
                targetOrders = waitPayOrders;
                break;
            default:
                targetOrders = null;
                break;
        }
        if(targetOrders == null || pos < 0 || pos >= targetOrders.size())
            return;

        // The order number is captured when the dialog opens. The request therefore names that
        // order even if the list changes before the user confirms. The position is sent too and
        // later indexes the list in the response.
        final String currentOrder = targetOrders.get(pos).getOrderNum();
        AlertDialog.Builder dialog = new AlertDialog.Builder(OrderListBuyPage.this);
        dialog.setTitle("请选择取消订单的理由");
        // A one-element array lets the anonymous choice listener write the reason. It starts at 1
        // to match the preselected first item (index 0). Choice index 2, for example, sends reason
        // 3.
        final int[] reason = {1};
        dialog.setSingleChoiceItems(getResources().getStringArray(R.array.reason_array), 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        reason[0] = which + 1;
                    }
                });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                requestCancelOrder(currentOrder, reason[0], pos);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
    }

    /**
     * Available on the all, deal-succeed and evaluate tabs. Details with is_comment equal to 1 are
     * gathered and sent to PublishCommentPage together with the seller id and order number.
     * commentDetails is then emptied so the next call starts with no leftovers.
     */
    public void goToComment(int pos) {
        List<Datum> targetOrders;
        switch (selectedTab) {
            case R.id.lblAll:
                targetOrders = allOrders;
                break;
            case R.id.lblDealSucceed:
                targetOrders = dealSucceedOrders;
                break;
            case R.id.lblToEvaluate:
                targetOrders = evaluateOrders;
                break;
            default:
                targetOrders = null;
                break;
        }
        if(targetOrders == null || pos < 0 || pos >= targetOrders.size())
            return;
        for (int i = 0; i < targetOrders.get(pos).getDetail().size(); i++) {
            if (targetOrders.get(pos).getDetail().get(i).getIs_comment() == 1) {
                commentDetails.add(targetOrders.get(pos).getDetail().get(i));
            }
        }
        Intent commentIntent = new Intent(OrderListBuyPage.this, PublishCommentPage.class);
        commentIntent.putExtra("uid", targetOrders.get(pos).getSellerId());
        commentIntent.putExtra("product_list", (Serializable) commentDetails);
        commentIntent.putExtra("order_num", targetOrders.get(pos).getOrderNum());
        startActivity(commentIntent);
        commentDetails.removeAll(commentDetails);
    }

    /**
     * Available on the all, refund and wait-send tabs. When the order's take-info status is 0, a
     * dialog shows the server message with a single acknowledge button and nothing is sent. Any
     * other status shows a confirm dialog whose right button requests receipt and closes the
     * dialog.
     */
    public void confirmReceive(final int pos) {
        final List<Datum> targetOrders;
        switch (selectedTab) {
            case R.id.lblAll:
                targetOrders = allOrders;
                break;
            case R.id.lblRefund:
                targetOrders = refundOrders;
                break;
            case R.id.lblWaitSend:
                targetOrders = waitSendOrders;
                break;
            default:
                targetOrders = null;
                break;
        }
        if (targetOrders == null || pos < 0 || pos >= targetOrders.size())
            return;
        if(targetOrders.get(pos).getIsAllowTakeInfo().getStatus() == 0){
            IosDialog dialog = new IosDialog(this, targetOrders.get(pos).getIsAllowTakeInfo().getMsg()) ;
            dialog.setRightButton("好的", null);
            dialog.show();
        }else {
            final String currentOrder = targetOrders.get(pos).getOrderNum();
            IosDialog dialog = new IosDialog(this, 2, targetOrders.get(pos).getIsAllowTakeInfo().getMsg());
            dialog.setRightButton("确认收货", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog dialog, View view) {
                    requestConfirmReceive(currentOrder, pos);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * On the all or wait-pay tab currentOrders is repointed at that tab's list. On any other tab
     * it keeps its earlier list, which starts empty, so the bounds check returns. Orders with
     * orderFrom 1, status 1 and no address go to SellerOrderPayPage to set an address first. Every
     * other order goes to CashPage.
     */
    public void payOrder(final int pos) {

        switch (selectedTab) {
            case R.id.lblAll:
                currentOrders = allOrders;
                break;
            case R.id.lblWaitPay:
                currentOrders = waitPayOrders;
                break;
        }
        if (pos < 0 || pos >= currentOrders.size())
            return;
        if(currentOrders.get(pos).getOrderFrom()==1&&currentOrders.get(pos).getStatus()==1&&currentOrders.get(pos).getHasAddress()==0){
            //设置地址
            Intent sellerSetAddressIntent = new Intent(this, SellerOrderPayPage.class);
            sellerSetAddressIntent.putExtra("order_num", currentOrders.get(pos).getOrderNum());
            startActivity(sellerSetAddressIntent);
        }else{
            Intent payIntent = new Intent(this, CashPage.class);
            // The total price string goes through Double.valueOf, so a value that is not a number
            // throws here. The address extra joins province, city and street with single spaces.
            payIntent.putExtra("price", Double.valueOf(currentOrders.get(pos).getTotalOrderPrice()));
            payIntent.putExtra("order_num", currentOrders.get(pos).getOrderNum());
            payIntent.putExtra("name",currentOrders.get(pos).getConsignee());
            payIntent.putExtra("phone",currentOrders.get(pos).getContactPhone());
            payIntent.putExtra("address",currentOrders.get(pos).getProvince()+" "+
                    currentOrders.get(pos).getCity()+" "+currentOrders.get(pos).getAddress());
            payIntent.putExtra("order_from",currentOrders.get(pos).getOrderFrom());
            payIntent.putExtra("is_order", 1);
            payIntent.putExtra("seller_id", currentOrders.get(pos).getSellerId());
            // The first detail decides the extras. Product type 1 sends pOrderType and pid, any
            // other type sends fOrderType and fid. Either way the product id string is parsed with
            // Integer.valueOf, and the order must have at least one detail.
            if(currentOrders.get(pos).getDetail().get(0).getProType()==1){
                payIntent.putExtra("pOrderType",currentOrders.get(pos).getDetail().get(0).getProType());
                payIntent.putExtra("pid",Integer.valueOf(currentOrders.get(pos).getDetail().get(0).getProId()));
            }else{
                payIntent.putExtra("fOrderType",currentOrders.get(pos).getDetail().get(0).getProType());
                payIntent.putExtra("fid",Integer.valueOf(currentOrders.get(pos).getDetail().get(0).getProId()));

            }
            startActivity(payIntent);
        }
    }

    /**
     * Deleting is offered on the all, deal-close, deal-succeed and evaluate tabs. After
     * confirmation the captured order number and the position go to requestDeleteOrder.
     */
    public void confirmDelete(int pos) {

        final List<Datum> targetOrders;
        switch (selectedTab) {
            case R.id.lblAll:
                targetOrders = allOrders;
                break;
            case R.id.lblDealClose:
                targetOrders = dealCloseOrders;
                break;
            case R.id.lblDealSucceed:
                targetOrders = dealSucceedOrders;
                break;
            case R.id.lblToEvaluate:
                targetOrders = evaluateOrders;
                break;
            default:
                targetOrders = null;
                break;
        }
        if(targetOrders == null || pos < 0 || pos >= targetOrders.size())
            return;

        final String currentOrder = targetOrders.get(pos).getOrderNum();
        IosDialog dialog = new IosDialog(this, 2 , "确定要删除订单？", "删除后不可恢复");
        dialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                requestDeleteOrder(currentOrder, pos);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Resolves the row on the all, deal-succeed or evaluate tab and stores its order number in
     * selectedOrderNum. fetchOrderDetail reads that field, so it must be set first.
     */
    public void openOrderDetail(int pos) {
        List<Datum> targetOrders;
        switch (selectedTab) {
            case R.id.lblAll:
                targetOrders = allOrders;
                break;
            case R.id.lblDealSucceed:
                targetOrders = dealSucceedOrders;
                break;
            case R.id.lblToEvaluate:
                targetOrders = evaluateOrders;
                break;
            default:
                targetOrders = null;
                break;
        }
        if(targetOrders == null || pos < 0 || pos >= targetOrders.size())
            return;
        selectedOrderNum = targetOrders.get(pos).getOrderNum();
        fetchOrderDetail();
    }

    /**
     * Scroll state changes are ignored. Paging is driven entirely from onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {}

    /**
     * Fires when the last row is on screen, that is, when the first visible index equals all rows
     * minus visible rows. For example, with 20 rows and 6 visible, index 14 fires. startIndex must
     * be above 0, so a list that fits on screen from the top never pages. Only the selected tab
     * pages, and only while its loaded count is below its total and no load is running.
     */
    @Override
    public void onScroll(AbsListView absListView, int startIndex, int visibleNumber, int allNumber) {
        if(startIndex > 0 && visibleNumber != 0 && allNumber != 0 && startIndex == allNumber - visibleNumber) {
            if(!isLoading) {
                if (R.id.lblAll == selectedTab && allOrders.size() < allTotal) {
                    isLoading = true;
                    allParams.page++;
                    requestOrderList(allParams);
                } else if (R.id.lblWaitPay == selectedTab && waitPayOrders.size() < waitPayTotal) {
                    isLoading = true;
                    waitPayParams.page++;
                    requestOrderList(waitPayParams);
                } else if (R.id.lblSendGoods == selectedTab && sendGoodsOrders.size() < sendGoodsTotal) {
                    isLoading = true;
                    sendGoodsParams.page++;
                    requestOrderList(sendGoodsParams);
                } else if (R.id.lblWaitSend == selectedTab && waitSendOrders.size() < waitSendTotal) {
                    isLoading = true;
                    waitSendParams.page++;
                    requestOrderList(waitSendParams);
                }else if (R.id.lblRefund == selectedTab && refundOrders.size() < refundTotal) {
                    isLoading = true;
                    refundParams.page++;
                    requestOrderList(refundParams);
                } else if (R.id.lblToEvaluate == selectedTab && evaluateOrders.size() < evaluateTotal) {
                    isLoading = true;
                    evaluateParams.page++;
                    requestOrderList(evaluateParams);
                }else if (R.id.lblDealSucceed == selectedTab && dealSucceedOrders.size() < dealSucceedTotal) {
                    isLoading = true;
                    dealSucceedParams.page++;
                    requestOrderList(dealSucceedParams);
                }else if (R.id.lblDealClose == selectedTab && dealCloseOrders.size() < dealCloseTotal) {
                    isLoading = true;
                    dealCloseParams.page++;
                    requestOrderList(dealCloseParams);
                }
            }
        }
    }

    /**
     * Sends the take-order request and, on success, updates the selected tab. The wait-send total
     * is then lowered, copied to GlobalState.currentUser and announced with a "refreshmyinfo"
     * broadcast. The isCart branches return before that step, and the refund tab has no case, so
     * it only runs that count step.
     */
    private void requestConfirmReceive(String orderNum, final int position) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        currentCall = App.webConfig.takeOrder(new Gson().toJson(new SureOrderParams(OrderListBuyPage.this, orderNum,position)));
        currentCall.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                // Any status other than STATUS_OK shows the server message and stops. STATUS_ERROR
                // additionally logs the user out. The other request callbacks below follow the
                // same pattern.
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR)
                        GlobalState.logout(OrderListBuyPage.this);
                    return;
                }
                // The coupon list can be null or empty, so every use below checks it before
                // opening ReturnBackCouponPage.
                returnCoupons=  response.body().getResult().getReturnOrderCoupon();
                switch (selectedTab) {
                    case R.id.lblAll:
                        // A cart order on the all tab is marked status 4 and kept in the list. The
                        // coupon page opens if there are coupons, and the method returns before
                        // the wait-send count update.
                        if(allOrders.get(position).getIsCart() == 1){
                            allOrders.get(position).setStatus(4);
                            allAdapter.setItems(allOrders);
                            if(returnCoupons!=null&&returnCoupons.size()>0){
                                Intent newIntent = new Intent(context, ReturnBackCouponPage.class);
                                newIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                startActivity(newIntent);

                            }
                            return;
                        }else{
                            // A non-cart order with inStock 1 opens TradeSuccessPage, which
                            // carries the coupons itself. A product id of 0 or one that is not a
                            // number sends the coupon page instead. Orders not in stock go
                            // straight to the coupon page. The row is then marked status 4 in
                            // place.
                            if (allOrders.get(position).getInStock() == 1) {
                                Intent successIntent = new Intent(OrderListBuyPage.this, TradeSuccessPage.class);
                                int fid = 0;
                                // A product id that is not a number is ignored, leaving fid at 0,
                                // and the 0 case is then handled as "no product".
                                try {
                                    fid = Integer.valueOf(allOrders.get(position).getDetail().get(0).getProId());
                                } catch (NumberFormatException ignored) {
                                }
                                if (fid != 0)
                                    successIntent.putExtra("fid", fid);
                                successIntent.putExtra("order_type", allOrders.get(position).getDetail().get(0).getProType());
                                successIntent.putExtra("order_num", allOrders.get(position).getOrderNum());
                                successIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                if (fid != 0)
                                    startActivity(successIntent);
                                else if(returnCoupons!=null&&returnCoupons.size()>0){
                                    Intent newIntent = new Intent(context, ReturnBackCouponPage.class);
                                    newIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                    startActivity(newIntent);
                                }
                            }else{
                                if(returnCoupons!=null&&returnCoupons.size()>0){
                                    Intent newIntent = new Intent(context, ReturnBackCouponPage.class);
                                    newIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                    startActivity(newIntent);

                                }
                            }
                            allOrders.get(position).setStatus(4);
                            allAdapter.setItems(allOrders);
                        }
                        break;
                    case R.id.lblWaitSend:
                        // On the wait-send tab a cart order is marked status 4 and removed from
                        // the list at once. The coupon page opens if there are coupons, and the
                        // method returns before the count update.
                        if(waitSendOrders.get(position).getIsCart() == 1){
                            waitSendOrders.get(position).setStatus(4);
                            waitSendOrders.remove(position);
                            waitSendAdapter.setItems(waitSendOrders);
                            if(returnCoupons!=null&&returnCoupons.size()>0){
                                Intent newIntent = new Intent(context, ReturnBackCouponPage.class);
                                newIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                startActivity(newIntent);
                            }
                            return;
                        }else{
                            // For an in-stock order with fid 0, neither the success page nor the
                            // coupon page opens here.
                            if (waitSendOrders.get(position).getInStock() == 1) {
                                Intent successIntent = new Intent(OrderListBuyPage.this, TradeSuccessPage.class);
                                int fid = 0;
                                try {
                                    fid = Integer.valueOf(waitSendOrders.get(position).getDetail().get(0).getProId());
                                } catch (NumberFormatException ignored) {
                                }
                                if (fid != 0)
                                    successIntent.putExtra("fid", fid);
                                successIntent.putExtra("order_type", waitSendOrders.get(position).getDetail().get(0).getProType());
                                successIntent.putExtra("order_num", waitSendOrders.get(position).getOrderNum());
                                successIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                if (fid != 0)
                                    startActivity(successIntent);
                            }else{
                                if(returnCoupons!=null&&returnCoupons.size()>0){
                                    Intent newIntent = new Intent(context, ReturnBackCouponPage.class);
                                    newIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                    startActivity(newIntent);

                                }
                            }
                            // The row leaves the wait-send list after any navigation has started.
                            // When the list becomes empty, the no-data layout replaces the
                            // ListView.
                            waitSendOrders.remove(position);
                            waitSendAdapter.setItems(waitSendOrders);
                            if (waitSendOrders.size() == 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
                // Reached by every non-cart success on the all or wait-send tab and by any tab
                // without a case, so the wait-send total drops by one each time.
                waitSendTotal--;
                GlobalState.currentUser.setWaitTakeCount(waitSendTotal);
                Intent updateIntent = new Intent("refreshmyinfo");
                sendBroadcast(updateIntent);
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                // Network failures show a generic toast, upload the error with this endpoint name
                // and close the loading dialog. The other request failure callbacks work the same
                // way.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderListBuyPage.this, "OrderInfo/take_order", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * On success the row at the given position is removed and the tab's total lowered, then
     * switchTab refetches page 1 of the same tab. switchTab has no same-tab guard, so the reload
     * happens. The server message is shown as the confirmation toast.
     */
    private void requestDeleteOrder(String orderNum, final int position) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        currentCall = App.webConfig.deleteOrder(new Gson().toJson(new DelOrderParams(OrderListBuyPage.this, orderNum,position)));
        currentCall.enqueue(new Callback<CancelOrderResp>() {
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
                    if (status == AppConstants.STATUS_ERROR)
                        GlobalState.logout(OrderListBuyPage.this);
                    return;
                }
                switch (selectedTab) {
                    case R.id.lblAll:
                        allOrders.remove(position);
                        allAdapter.setItems(allOrders);
                        allTotal--;
                        switchTab(R.id.lblAll);
                        break;
                    case R.id.lblToEvaluate:
                        evaluateOrders.remove(position);
                        evaluateAdapter.setItems(evaluateOrders);
                        evaluateTotal--;
                        switchTab(R.id.lblToEvaluate);
                        break;
                    case R.id.lblDealClose:
                        dealCloseOrders.remove(position);
                        dealCloseAdapter.setItems(dealCloseOrders);
                        dealCloseTotal--;
                        switchTab(R.id.lblDealClose);
                        break;
                    case R.id.lblDealSucceed:
                        dealSucceedOrders.remove(position);
                        dealSucceedAdapter.setItems(dealSucceedOrders);
                        dealSucceedTotal--;
                        switchTab(R.id.lblDealSucceed);
                        break;
                }
                showToastText(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderListBuyPage.this, "OrderInfo/delete_order", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * The reason is the 1-based choice from showCancelDialog. On success the row is marked status
     * 5 and stays in the list. Only the all and wait-pay tabs are updated.
     */
    private void requestCancelOrder(String orderNum, int reason, final int position) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        currentCall = App.webConfig.cancelOrder(new Gson().toJson(new OrderNumParams(OrderListBuyPage.this, orderNum, reason,position)));
        currentCall.enqueue(new Callback<CancelOrderResp>() {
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
                    if (status == AppConstants.STATUS_ERROR)
                        GlobalState.logout(OrderListBuyPage.this);
                    return;
                }
                switch (selectedTab) {
                    case R.id.lblAll:
                        allOrders.get(position).setStatus(5);
                        allAdapter.setItems(allOrders);
                        break;
                    case R.id.lblWaitPay:
                        waitPayOrders.get(position).setStatus(5);
                        waitPayAdapter.setItems(waitPayOrders);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderListBuyPage.this, "OrderInfo/cancel_order", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Detail of the order last opened through fetchOrderDetail. It is replaced on each successful
     * response.
     */
    private Data orderDetail;
    /**
     * Loads the buyer detail for selectedOrderNum and routes by its first item. A positive product
     * id is dispatched by the item type. A product id of 0 or less opens DealPage in type 1 with
     * isChoose and order source 13. A non-OK status closes this page, and only STATUS_ERROR shows
     * the message and logs out.
     */
    private void fetchOrderDetail(){
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getBuyerDetail(new Gson().toJson(new OrderBuyDetailParams(OrderListBuyPage.this, selectedOrderNum))).enqueue(new Callback<BuyDetailResp>() {
            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                if(response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if(status != AppConstants.STATUS_OK) {
                    if(status == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(OrderListBuyPage.this);
                    }
                    finish();
                    return;
                }
                orderDetail = response.body().getResult().getData();
                // The first detail item must exist, because its product id chooses between the
                // product routes and the seller-level DealPage route.
                if(orderDetail.getDetail().get(0).getProId() > 0){
                    // Types other than 1, 2, 3 and 4 open nothing.
                    switch (orderDetail.getDetail().get(0).getType()){
                        case 2:
                            // Type 2 with a positive price opens DealPage prefilled from this
                            // order. With a price of 0 or less it opens the product page, like
                            // types 1, 3 and 4.
                            if(Double.valueOf(orderDetail.getDetail().get(0).getProPrice())>0){
                                Intent gotoBuy = new Intent(OrderListBuyPage.this, DealPage.class);
                                // The first image's thumbnail must exist, because its thumb URL is
                                // read here.
                                gotoBuy.putExtra("fid", orderDetail.getDetail().get(0).getProId());
                                gotoBuy.putExtra("order_num",orderDetail.getOrderNum());
                                gotoBuy.putExtra("type", 2);
                                gotoBuy.putExtra("ruleType", orderDetail.getRuleType());
                                gotoBuy.putExtra("limitNum", orderDetail.getDetail().get(0).getLimitNum());
                                gotoBuy.putExtra("shipMent", orderDetail.getShipType());
                                gotoBuy.putExtra("isSample", orderDetail.getDetail().get(0).getType() == 4);
                                gotoBuy.putExtra("order_source", 5);
                                gotoBuy.putExtra("image", orderDetail.getDetail().get(0).getImgList().get(0).getThumbImg());
                                gotoBuy.putExtra("title", orderDetail.getDetail().get(0).getTitle());
                                gotoBuy.putExtra("is_pro", true);
                                gotoBuy.putExtra("OriginalPrice",orderDetail.getDetail().get(0).getPrice());
                                gotoBuy.putExtra("price", Double.valueOf(orderDetail.getDetail().get(0).getProPrice()));
                                gotoBuy.putExtra("order_type", 1);
                                gotoBuy.putExtra("pOrderType", 1);
                                gotoBuy.putExtra("fOrderType", 0);
                                gotoBuy.putExtra("sellid",orderDetail.getSellerId());
                                gotoBuy.putExtra("is_pro", true);
                                // The amount sent is the larger of the minimum order count and the
                                // ordered amount. For example, a minimum of 10 with an amount of 4
                                // sends 10, while a minimum of 2 with an amount of 5 sends 5.
                                if(orderDetail.getDetail().get(0).getMinOrderNum()>orderDetail.getDetail().get(0).getAmount()){
                                    gotoBuy.putExtra("amount",orderDetail.getDetail().get(0).getMinOrderNum());
                                }else{
                                    gotoBuy.putExtra("amount",orderDetail.getDetail().get(0).getAmount());
                                }
                                gotoBuy.putExtra("minamount",orderDetail.getDetail().get(0).getMinOrderNum());
                                gotoBuy.putExtra("unit", orderDetail.getDetail().get(0).getUnit());
                                gotoBuy.putExtra("store_name",orderDetail.getSellerName());
                                startActivity(gotoBuy);
                            }else{
                                Intent gotoBuy = new Intent(OrderListBuyPage.this, ProductNewDetailPage.class);
                                gotoBuy.putExtra("proid",orderDetail.getDetail().get(0).getProId());
                                gotoBuy.putExtra("order_num",orderDetail.getOrderNum());
                                gotoBuy.putExtra("is_offer_detail",true);
                                gotoBuy.putExtra("scene",24);
                                startActivity(gotoBuy);
                            }
                            break;
                        case 1: case 3: case 4:
                            Intent intent = new Intent(OrderListBuyPage.this, ProductNewDetailPage.class);
                            intent.putExtra("proid", orderDetail.getDetail().get(0).getProId());
                            intent.putExtra("order_num",orderDetail.getOrderNum());
                            intent.putExtra("is_offer_detail",true);
                            intent.putExtra("scene",24);
                            startActivity(intent);
                            break;
                    }

                }else{
                    Intent gotoBuy = new Intent(OrderListBuyPage.this, DealPage.class);
                    gotoBuy.putExtra("type", 1);
                    gotoBuy.putExtra("sellid",orderDetail.getSellerId());
                    gotoBuy.putExtra("order_num",orderDetail.getOrderNum());
                    gotoBuy.putExtra("isChoose", true);
                    gotoBuy.putExtra("order_source", 13);
                    startActivity(gotoBuy);
                }

            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderListBuyPage.this, "OrderInfo/get_buyer_detail", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Order number chosen by openOrderDetail and read by fetchOrderDetail when it builds its
     * request.
     */
    private String selectedOrderNum;


    /** A failed page request frees paging and steps the page back, so scrolling asks again. */
    private void undoLoadMore(GetListParams params) {
        isLoading = false;
        // Page numbers never drop below 1. A failed page 3 returns to 2 so the next scroll asks
        // for 3 again, while a failed page 1 stays at 1.
        if(params.page > 1)
            params.page--;
    }

    /**
     * Serialises the params with Gson, remembers their type for search and sends the request
     * asynchronously. On success the switch on params.type fills the matching tab's list. Null
     * bodies and non-OK statuses call undoLoadMore so paging can retry. The refresh indicator and
     * loading dialog are cleared first in every outcome.
     */
    private void requestOrderList(final GetListParams params) {
        orderListCall = App.webConfig.getBuyerList(new Gson().toJson(params));
        lastListType = params.type;
        orderListCall.enqueue(new Callback<OrderBuyResp>() {
            @Override
            public void onResponse(Call<OrderBuyResp> call, Response<OrderBuyResp> response) {
                refreshLayout.refreshComplete();
                LoadingDialog.dismissDialogSilently();
                if(response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    undoLoadMore(params);
                    return;
                }
                int status = response.body().getStatus();
                listResult = response.body().getResult();
                if(status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    undoLoadMore(params);
                    if(status == AppConstants.STATUS_ERROR)
                        GlobalState.logout(OrderListBuyPage.this);
                    return;
                }

                switch (params.type) {
                    case 0:
                        // Page 1 replaces the tab's total, clears its rows and clears orderNumList
                        // before the new rows are appended. Later pages only append, so a page
                        // request must never be sent with page 1 for data meant to be appended.
                        if(params.page == 1) {
                            allTotal = listResult.getTotal();
                            allOrders.clear();
                            orderNumList.clear();
                        }
                        appendOrders(listResult.getData(), allOrders, allAdapter, allParams.psize, params.page, allTotal);
                        // The adapter is attached only on page 1. Later pages grow the list that
                        // is already attached, which keeps the scroll position while loading more.
                        if(params.page == 1)
                            listView.setAdapter(allAdapter);
                        // An empty list swaps the ListView for the no-data layout, and any rows
                        // make it visible again. Every case below repeats this step for its own
                        // list.
                        if(allOrders.size() > 0){
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if(params.page == 1) {
                            waitSendTotal = listResult.getTotal();
                            waitSendOrders.clear();
                            orderNumList.clear();
                        }
                        appendOrders(listResult.getData(), waitSendOrders, waitSendAdapter, waitSendParams.psize, params.page, waitSendTotal);
                        if(params.page == 1)
                            listView.setAdapter(waitSendAdapter);
                        if(waitSendOrders.size() > 0){
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if(params.page == 1) {
                            refundTotal = listResult.getTotal();
                            refundOrders.clear();
                            orderNumList.clear();
                        }
                        // Each type code is built only into its own tab's params, so
                        // refundParams.page equals params.page here. The same holds for the cases
                        // below that read their own params.
                        appendOrders(listResult.getData(), refundOrders, refundAdapter, refundParams.psize, refundParams.page, refundTotal);
                        if(params.page == 1)
                            listView.setAdapter(refundAdapter);
                        if(refundOrders.size() > 0){
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if(params.page == 1) {
                            sendGoodsTotal = listResult.getTotal();
                            sendGoodsOrders.clear();
                            orderNumList.clear();
                        }
                        appendOrders(listResult.getData(), sendGoodsOrders, sendGoodsAdapter, sendGoodsParams.psize, sendGoodsParams.page, sendGoodsTotal);
                        if(params.page == 1)
                            listView.setAdapter(sendGoodsAdapter);
                        if(sendGoodsOrders.size() > 0){
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        if(params.page == 1) {
                            evaluateTotal = listResult.getTotal();
                            evaluateOrders.clear();
                            orderNumList.clear();
                        }
                        appendOrders(listResult.getData(), evaluateOrders, evaluateAdapter, evaluateParams.psize, evaluateParams.page, evaluateTotal);
                        if(params.page == 1)
                            listView.setAdapter(evaluateAdapter);
                        if(evaluateOrders.size() > 0){
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        if(params.page == 1) {
                            waitPayTotal = listResult.getTotal();
                            waitPayOrders.clear();
                            orderNumList.clear();
                        }
                        appendOrders(listResult.getData(), waitPayOrders, waitPayAdapter, waitPayParams.psize, waitPayParams.page, waitPayTotal);
                        if(params.page == 1)
                            listView.setAdapter(waitPayAdapter);
                        if(waitPayOrders.size() > 0){
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        if(params.page == 1) {
                            dealSucceedTotal = listResult.getTotal();
                            dealSucceedOrders.clear();
                            orderNumList.clear();
                        }
                        appendOrders(listResult.getData(), dealSucceedOrders, dealSucceedAdapter, dealSucceedParams.psize, dealSucceedParams.page, dealSucceedTotal);
                        if(params.page == 1)
                            listView.setAdapter(dealSucceedAdapter);
                        if(dealSucceedOrders.size() > 0){
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        break;
                    case 7:
                        if(params.page == 1) {
                            dealCloseTotal = listResult.getTotal();
                            dealCloseOrders.clear();
                            orderNumList.clear();
                        }
                        appendOrders(listResult.getData(), dealCloseOrders, dealCloseAdapter, dealCloseParams.psize, dealCloseParams.page, dealCloseTotal);
                        if(params.page == 1)
                            listView.setAdapter(dealCloseAdapter);
                        if(dealCloseOrders.size() > 0){
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        break;
                }
                // Cleared after every successful response, including a type with no case, so
                // scrolling can page again.
                isLoading = false;
            }

            @Override
            public void onFailure(Call<OrderBuyResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderListBuyPage.this, "OrderInfo/get_buyer_list", ThrowableUtil.getErrorInfo(t));
                refreshLayout.refreshComplete();
                undoLoadMore(params);
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Sends the given id through DelOrderParams to the urge-shipping endpoint. On success it shows
     * a confirmation toast and redraws the all or send-goods adapter. No row data is changed here.
     */
    public void remindSeller(String sellid) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.urgeSellerShip(new Gson().toJson(new DelOrderParams(OrderListBuyPage.this, sellid))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if(response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if(status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if(status == AppConstants.STATUS_ERROR)
                        GlobalState.logout(OrderListBuyPage.this);
                    return;
                }
                showToastText("提醒发货成功");
                switch (selectedTab) {
                    case R.id.lblAll:
                        allAdapter.notifyDataSetChanged();
                        break;
                    case R.id.lblSendGoods:
                        sendGoodsAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderListBuyPage.this, "OrderInfo/delete_order", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Asks for confirmation first. Only the dialog's right button sends the extend request and
     * closes the dialog.
     */
    public void confirmExtendTake(final String orderNum){
        IosDialog dialog = new IosDialog(this, 2 , "确认延迟收货时间？", "每笔订单只能延长一次哦");
        dialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                requestExtendTake(orderNum);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On success no row data is changed. The all or wait-send adapter is only told to redraw its
     * current items, and other tabs see the change on their next load.
     */
    private void requestExtendTake(String orderNum) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.extendTakeTime(new Gson().toJson(new DelOrderParams(OrderListBuyPage.this, orderNum))).enqueue(new Callback<ExtendTakeTimeResp>() {
            @Override
            public void onResponse(Call<ExtendTakeTimeResp> call, Response<ExtendTakeTimeResp> response) {
                LoadingDialog.dismissDialogSilently();
                if(response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if(status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if(status == AppConstants.STATUS_ERROR)
                        GlobalState.logout(OrderListBuyPage.this);
                    return;
                }
                switch (selectedTab) {
                    case R.id.lblAll:
                        allAdapter.notifyDataSetChanged();
                        break;
                    case R.id.lblWaitSend:
                        waitSendAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(Call<ExtendTakeTimeResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderListBuyPage.this, "OrderInfo/delete_order", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Saves the selected tab id under "select", the key onInitData reads back when it restores the
     * label colour.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("select", selectedTab);
        super.onSaveInstanceState(outState);
    }
}
