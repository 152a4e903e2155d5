/*
 * Shows the seller's received orders in seven status tabs that share one ListView, where each tab
 * keeps its own request parameters, order list, adapter and server total. Tab clicks go through
 * onClick to switchTab, which either puts back that tab's cached adapter or creates it and calls
 * requestOrderList. Pull-to-refresh asks requestOrderList for page 1 and scrolling to the bottom
 * asks for the next page. Every OK response updates the shared status counts behind the tab
 * labels, and a response for a tab that is not on screen puts the visible list back. Broadcasts
 * and an EventBus event patch cached orders in place, and checkHasAddress keeps hasNoAddress
 * current, which gates sendProduct.
 */
package com.talvetec.tuanfu.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BaseTypeParams;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.ishaveaddressresp.IsHaveAddressResp;
import com.talvetec.tuanfu.data.response.ordersellresp.Datum;
import com.talvetec.tuanfu.data.response.ordersellresp.Example;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.OrderSellAdapter;
import com.talvetec.tuanfu.ui.express.OrderSendProductPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.MyAddressListPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnScrollListener only to notice when the last row comes into view and then fetch the
 * selected tab's next page.
 */
public class OrderListSellPage extends Page implements AbsListView.OnScrollListener {
    /**
     * Request code passed to startActivityForResult when sendProduct opens the ship page.
     */
    private static final int REQUEST_SEND_PRODUCT = 4;
    /**
     * Boolean intent extra; when true, onInitData opens the wait-send tab instead of loading the
     * all-orders tab.
     */
    public static final String EXTRA_HAS_UN_SENT = "has_un_sent";

    /**
     * Public list that is cleared whenever any tab receives its page-1 response; this class adds
     * no entries to it.
     */
    public List<String> orderNums;

    /**
     * Built once in onInitData by joining the current time with SystemUtils.randomId, and handed
     * to all seven GetListParams so they carry the same stamp.
     */
    public String requestStamp;
    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    /**
     * One adapter per tab, created on the first visit to that tab (or by a broadcast) and kept
     * afterwards, so switching back reuses its rows without a new request; null means the tab has
     * not been loaded yet.
     */
    private OrderSellAdapter allAdapter;
    private OrderSellAdapter notPayingAdapter;
    private OrderSellAdapter waitSendAdapter;
    private OrderSellAdapter notReceivingAdapter;
    private OrderSellAdapter refundAdapter;
    private OrderSellAdapter succeedAdapter;
    private OrderSellAdapter closedAdapter;

    /**
     * Per-status counts from the latest OK list response, shown next to the tab labels by
     * refreshStatusCounts; successCount and closedCount are stored, but their labels are written
     * without a number.
     */
    private int notPayingCount;
    private int waitSendCount;
    private int notReceivingCount;
    private int refundCount;
    private int successCount;
    private int closedCount;

    // List types: 0 all, 1 wait send, 2 refund, 3 not paid, 4 not received, 5 succeeded, 6 closed
    private GetListParams allParams;
    private GetListParams notPayingParams;
    private GetListParams waitSendParams;
    private GetListParams notReceivingParams;
    private GetListParams refundParams;
    private GetListParams succeedParams;
    private GetListParams closedParams;

    /**
     * Backing lists for the adapters. A page-1 reply clears a list and later pages append to it,
     * so comparing its size with the matching total tells onScroll whether more pages remain.
     */
    private List<Datum> allOrders;
    private List<Datum> notPayingOrders;
    private List<Datum> waitSendOrders;
    private List<Datum> notReceivingOrders;
    private List<Datum> refundOrders;
    private List<Datum> succeedOrders;
    private List<Datum> closedOrders;

    /**
     * Holds the most recent list call; each requestOrderList overwrites it.
     */
    private Call<Example> currentCall;
    /**
     * Set before a refresh or load-more request and cleared when its reply or failure is handled,
     * so onScroll cannot start a second page while one is in flight.
     */
    private boolean isLoadingMore;
    /**
     * Server totals per tab, read from page-1 replies. While a list holds fewer orders than its
     * total, reaching the bottom loads another page; the totals start at 0, so no paging happens
     * before page 1 has arrived.
     */
    private int totalAllOrders;
    private int totalNotPaying;
    private int totalWaitSend;
    private int totalNotReceiving;
    private int totalRefund;
    private int totalSucceed;
    private int totalClosed;
    /**
     * Records the list type of the latest request sent by requestOrderList.
     */
    private int requestType;
    /**
     * Resource id of the highlighted tab label; it also selects the params, list and total that
     * the refresh handler, onScroll and sendProduct work on.
     */
    private int selectedTabId;

    private EditText searchInput;
    /**
     * Set by checkHasAddress to true when the server reports no address of type 2; sendProduct
     * then shows the address tip instead of opening the ship page. Closing the tip or opening the
     * address list resets it to false without asking the server.
     */
    private boolean hasNoAddress = false;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The layout must be set before onInitData, because onInitData looks up every view in it by
     * id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_sell_pg);
        onInitData(savedInstanceState);
    }

    /**
     * This page uses no page-specific theme and returns null for any selected theme.
     */
    @Override
    protected Theme createTheme(int selectedTheme) {
        return null;
    }

    /**
     * Wires views and listeners, builds per-tab params, lists and nulled adapters, registers the
     * broadcast receiver, starts the address check and then loads one tab.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("售出订单");
        // On recreation the tab saved by onSaveInstanceState only gets its text reset to the
        // normal color; the selection itself restarts at the all-orders tab just below.
        if (savedInstanceState != null) {
            ((TextView) findViewById(savedInstanceState.getInt("select", R.id.lblAll)))
                    .setTextColor(getResources().getColor(R.color.black_general));
        }
        selectedTabId = R.id.lblAll;
        ((TextView) findViewById(selectedTabId)).setTextColor(getResources().getColor(R.color.colorPrimary));

        searchInput = (EditText) findViewById(R.id.edit_search);

        orderNums = new ArrayList<>();
        isLoadingMore = false;
        notPayingCount = 0;
        waitSendCount = 0;
        notReceivingCount = 0;
        refundCount = 0;
        successCount = 0;
        closedCount = 0;

        // Every clickable view on the page is routed to this page's onClick.
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.layoutSearchBottom).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        findViewById(R.id.lblAll).setOnClickListener(this);
        findViewById(R.id.lblNotPaying).setOnClickListener(this);
        findViewById(R.id.lblWaitSend).setOnClickListener(this);
        findViewById(R.id.lblNotReceiving).setOnClickListener(this);
        findViewById(R.id.lblRefund).setOnClickListener(this);
        findViewById(R.id.lblDealSucceed).setOnClickListener(this);
        findViewById(R.id.lblDealClose).setOnClickListener(this);

        findViewById(R.id.refund_address_tips).setOnClickListener(this);
        findViewById(R.id.imgAddressTips).setOnClickListener(this);
        findViewById(R.id.text_go_address).setOnClickListener(this);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh also rechecks the seller address, then reloads the selected tab from
        // page 1 without the loading dialog. Setting isLoadingMore first keeps onScroll from
        // starting a page request while the refresh runs.
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                checkHasAddress();
                // Resetting page to 1 makes the reply clear the tab's list and total before
                // appending, instead of adding to the rows already held.
                if (R.id.lblAll == selectedTabId) {
                    isLoadingMore = true;
                    allParams.page = 1;
                    requestOrderList(allParams, false);
                } else if (R.id.lblNotPaying == selectedTabId) {
                    isLoadingMore = true;
                    notPayingParams.page = 1;
                    requestOrderList(notPayingParams, false);
                } else if (R.id.lblWaitSend == selectedTabId) {
                    isLoadingMore = true;
                    waitSendParams.page = 1;
                    requestOrderList(waitSendParams, false);
                } else if (R.id.lblNotReceiving == selectedTabId) {
                    isLoadingMore = true;
                    notReceivingParams.page = 1;
                    requestOrderList(notReceivingParams, false);
                } else if (R.id.lblRefund == selectedTabId) {
                    isLoadingMore = true;
                    refundParams.page = 1;
                    requestOrderList(refundParams, false);
                } else if (R.id.lblDealSucceed == selectedTabId) {
                    isLoadingMore = true;
                    succeedParams.page = 1;
                    requestOrderList(succeedParams, false);
                } else if (R.id.lblDealClose == selectedTabId) {
                    isLoadingMore = true;
                    closedParams.page = 1;
                    requestOrderList(closedParams, false);
                }
            }
        });

        requestStamp = System.currentTimeMillis() + SystemUtils.randomId();

        // Type codes follow the mapping in the field comment above, not the order of construction:
        // notPayingParams gets 3 while waitSendParams gets 1.
        allParams = new GetListParams(this, requestStamp, 0);
        notPayingParams = new GetListParams(this, requestStamp, 3);
        waitSendParams = new GetListParams(this, requestStamp, 1);
        notReceivingParams = new GetListParams(this, requestStamp, 4);
        refundParams = new GetListParams(this, requestStamp, 2);
        succeedParams = new GetListParams(this, requestStamp, 5);
        closedParams = new GetListParams(this, requestStamp, 6);

        // The single ListView shared by all tabs; switchTab and requestOrderList swap its adapter
        // when the tab changes.
        listView = (ListView) findViewById(R.id.lstEmpty);
        listView.setOnScrollListener(this);

        allOrders = new ArrayList<>();
        notPayingOrders = new ArrayList<>();
        waitSendOrders = new ArrayList<>();
        notReceivingOrders = new ArrayList<>();
        refundOrders = new ArrayList<>();
        succeedOrders = new ArrayList<>();
        closedOrders = new ArrayList<>();

        // Null adapters make switchTab treat each tab as unloaded until it is first opened.
        allAdapter = null;
        notPayingAdapter = null;
        waitSendAdapter = null;
        notReceivingAdapter = null;
        refundAdapter = null;
        succeedAdapter = null;
        closedAdapter = null;

        // Order changes from other screens arrive as these three broadcast actions and are applied
        // by statusReceiver; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sendproduct");
        filter.addAction("changeprice");
        filter.addAction("closedeal");
        registerReceiver(statusReceiver, filter);

        // Reapplies the all-orders label's layout params to all seven labels, so they share one
        // LayoutParams instance.
        LinearLayout.LayoutParams textParam = (LinearLayout.LayoutParams) findViewById(R.id.lblAll).getLayoutParams();
        findViewById(R.id.lblAll).setLayoutParams(textParam);
        findViewById(R.id.lblNotPaying).setLayoutParams(textParam);
        findViewById(R.id.lblWaitSend).setLayoutParams(textParam);
        findViewById(R.id.lblNotReceiving).setLayoutParams(textParam);
        findViewById(R.id.lblRefund).setLayoutParams(textParam);
        findViewById(R.id.lblDealSucceed).setLayoutParams(textParam);
        findViewById(R.id.lblDealClose).setLayoutParams(textParam);

        ((TextView) findViewById(R.id.lblNoData)).setText("您还未收到过订单！");
        // With the extra set, performClick runs onClick and then switchTab, which creates the
        // wait-send adapter and requests its list with the dialog; allAdapter stays null until
        // that tab is opened. Without it, allAdapter is put on the list at once and its first page
        // is requested with the dialog.
        boolean hasUnsent = getIntent().getBooleanExtra(EXTRA_HAS_UN_SENT, false);
        checkHasAddress();
        if (hasUnsent) {
            findViewById(R.id.lblWaitSend).performClick();
        } else {
            allAdapter = new OrderSellAdapter(this, allOrders);
            listView.setAdapter(allAdapter);
            requestOrderList(allParams, true);
        }
    }

    /**
     * Unregisters the receiver from onInitData before the base teardown, so it stops receiving
     * once the page is gone.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    /**
     * Rewrites the four counted labels from the stored counts: a count below 1 shows the bare
     * label, otherwise a space and the count follow, e.g. waitSendCount 3 gives the wait-send
     * label plus " 3". Called on resume, after a tab switch and before each batch of orders is
     * appended.
     */
    private void refreshStatusCounts() {
        if (notPayingCount < 1) {
            ((TextView) findViewById(R.id.lblNotPaying)).setText("未付款");
        } else {
            ((TextView) findViewById(R.id.lblNotPaying)).setText("未付款 " + notPayingCount);
        }
        if (waitSendCount < 1) {
            ((TextView) findViewById(R.id.lblWaitSend)).setText("待发货");
        } else {
            ((TextView) findViewById(R.id.lblWaitSend)).setText("待发货 " + waitSendCount);
        }
        if (notReceivingCount < 1) {
            ((TextView) findViewById(R.id.lblNotReceiving)).setText("未收货");
        } else {
            ((TextView) findViewById(R.id.lblNotReceiving)).setText("未收货 " + notReceivingCount);
        }
        if (refundCount < 1) {
            ((TextView) findViewById(R.id.lblRefund)).setText("退款/申诉");
        } else {
            ((TextView) findViewById(R.id.lblRefund)).setText("退款/申诉 " + refundCount);
        }
        ((TextView) findViewById(R.id.lblDealSucceed)).setText("交易成功");
        ((TextView) findViewById(R.id.lblDealClose)).setText("交易关闭");
    }

    /**
     * Counts only change when a list reply arrives, so on return to the page this redraws the last
     * values received.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshStatusCounts();
    }

    /**
     * Logs the click, sets the empty-state text, then either shows the tab's cached adapter with
     * the list or the no-data layout depending on its row count, or creates the adapter and
     * requests the list with the dialog. In the second case the list keeps showing the previous
     * tab's rows until the reply installs the new adapter.
     */
    private void switchTab(int id) {
        switch (id) {
            case R.id.lblAll:
                SystemUtils.logClickEvent(this, "OrderList_Sell", "Order_All");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还未收到过订单！");
                // A cached tab triggers no request, so it shows whatever was loaded last;
                // pull-to-refresh reloads it.
                if (allAdapter != null) {
                    listView.setAdapter(allAdapter);
                    if (allAdapter.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    // The new adapter is not set on the list here; the reply sets it when the
                    // request carried page 1.
                    allAdapter = new OrderSellAdapter(this, allOrders);
                    requestOrderList(allParams, true);
                }
                break;
            case R.id.lblNotPaying:
                SystemUtils.logClickEvent(this, "OrderList_Sell", "Order_ToPay");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还未有待付款的订单！");
                if (notPayingAdapter != null) {
                    listView.setAdapter(notPayingAdapter);
                    if (notPayingAdapter.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    notPayingAdapter = new OrderSellAdapter(this, notPayingOrders);
                    requestOrderList(notPayingParams, true);
                }
                break;
            case R.id.lblWaitSend:
                SystemUtils.logClickEvent(this, "OrderList_Sell", "Order_Deliver");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还未有待发货的订单！");
                if (waitSendAdapter != null) {
                    listView.setAdapter(waitSendAdapter);
                    if (waitSendAdapter.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    waitSendAdapter = new OrderSellAdapter(this, waitSendOrders);
                    requestOrderList(waitSendParams, true);
                }
                break;
            case R.id.lblNotReceiving:
                SystemUtils.logClickEvent(this, "OrderList_Sell", "Order_Recelve");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还未有未收货的订单！");
                if (notReceivingAdapter != null) {
                    listView.setAdapter(notReceivingAdapter);
                    if (notReceivingAdapter.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    notReceivingAdapter = new OrderSellAdapter(this, notReceivingOrders);
                    requestOrderList(notReceivingParams, true);
                }
                break;
            case R.id.lblRefund:
                SystemUtils.logClickEvent(this, "OrderList_Sell", "Order_Refund");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有退款/申诉的订单！");
                if (refundAdapter != null) {
                    listView.setAdapter(refundAdapter);
                    if (refundAdapter.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    refundAdapter = new OrderSellAdapter(this, refundOrders);
                    requestOrderList(refundParams, true);
                }
                break;
            case R.id.lblDealSucceed:
                SystemUtils.logClickEvent(this, "OrderList_Sell", "Order_Success");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有交易成功的订单！");
                if (succeedAdapter != null) {
                    listView.setAdapter(succeedAdapter);
                    if (succeedAdapter.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    succeedAdapter = new OrderSellAdapter(this, succeedOrders);
                    requestOrderList(succeedParams, true);
                }
                break;
            case R.id.lblDealClose:
                SystemUtils.logClickEvent(this, "OrderList_Sell", "Order_Close");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有交易关闭的订单！");
                if (closedAdapter != null) {
                    listView.setAdapter(closedAdapter);
                    if (closedAdapter.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    closedAdapter = new OrderSellAdapter(this, closedOrders);
                    requestOrderList(closedParams, true);
                }
                break;
            // Ids that are not tabs return before the highlight and selectedTabId change.
            default:
                return;
        }
        ((TextView) findViewById(selectedTabId)).setTextColor(getResources().getColor(R.color.black_general));
        selectedTabId = id;
        ((TextView) findViewById(selectedTabId)).setTextColor(getResources().getColor(R.color.colorPrimary));
        refreshStatusCounts();
    }

    /**
     * Because selectedTabId always holds a tab id, the early return only affects tab labels:
     * tapping the tab already selected neither reloads nor logs it again.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (selectedTabId == v.getId()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Shows the search bar, focuses the field and forces the soft keyboard up; a fresh
            // editor listener is attached on every open.
            case R.id.search:
                findViewById(R.id.layoutSearchBottom).setVisibility(View.VISIBLE);
                searchInput.requestFocus();
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the search action with non-empty text opens OrderSearchPage with
                        // the keyword and searchType 2; the field is then cleared and the bar
                        // hidden. Returning false leaves the key event to default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                                Intent intent = new Intent(OrderListSellPage.this, OrderSearchPage.class);
                                intent.putExtra("keyword", searchInput.getText().toString());
                                intent.putExtra("searchType", 2);
                                startActivity(intent);
                                searchInput.setText("");
                                findViewById(R.id.layoutSearchBottom).setVisibility(View.GONE);
                            }
                        }
                        return false;
                    }
                });
                break;
            // Both the cancel button and a tap on the bar's own layout hide the bar and close the
            // keyboard using the window's token.
            case R.id.cancel:
            case R.id.layoutSearchBottom:
                findViewById(R.id.layoutSearchBottom).setVisibility(View.GONE);
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.lblAll:
            case R.id.lblNotPaying:
            case R.id.lblWaitSend:
            case R.id.lblNotReceiving:
            case R.id.lblRefund:
            case R.id.lblDealSucceed:
            case R.id.lblDealClose:
                switchTab(v.getId());
                break;
            // Closing the tip clears hasNoAddress locally, so sendProduct stops showing it until
            // checkHasAddress reports no address again.
            case R.id.imgAddressTips:
                findViewById(R.id.refund_address_tips).setVisibility(View.GONE);
                hasNoAddress = false;
                break;
            // Opens the address list with address_type 2, the same type checkHasAddress asks
            // about; hasNoAddress is cleared at once, and the next pull-to-refresh asks the server
            // again.
            case R.id.text_go_address:
                Intent intent = new Intent(this, MyAddressListPage.class);
                intent.putExtra("address_type", 2);
                startActivity(intent);
                hasNoAddress = false;
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the labels first, then appends the page in server order and has the adapter reload
     * from the list. After a page-1 reply the list was cleared just before, so it ends up holding
     * exactly this page.
     */
    private void appendOrders(List<Datum> datas, List<Datum> orders, OrderSellAdapter adapter) {
        refreshStatusCounts();
        for (int i = 0; i < datas.size(); i++) {
            orders.add(datas.get(i));
        }
        if (adapter != null) {
            adapter.setItems(orders);
        } else {
            adapter = new OrderSellAdapter(this, orders);
        }
    }

    /**
     * Maps a tab id to the list type its GetListParams carry, so a reply can be matched against
     * the selected tab; a non-tab id gives -1, which matches no type.
     */
    private int listTypeOf(int tabId) {
        switch (tabId) {
            case R.id.lblAll:
                return 0;
            case R.id.lblWaitSend:
                return 1;
            case R.id.lblRefund:
                return 2;
            case R.id.lblNotPaying:
                return 3;
            case R.id.lblNotReceiving:
                return 4;
            case R.id.lblDealSucceed:
                return 5;
            case R.id.lblDealClose:
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Rolls back a rejected or failed request: clears isLoadingMore and, for pages past 1, steps
     * page back so the next bottom-scroll asks for the same page again. For example, page 3
     * failing goes back to 2 and the next scroll requests 3; page 1 stays 1.
     */
    private void undoLoadMore(GetListParams params) {
        isLoadingMore = false;
        if (params.page > 1) {
            params.page--;
        }
    }

    /**
     * Public entry that opens the ship page for row i of the selected tab's list. With no address
     * reported it only shows the address tip; an index outside the list does nothing.
     */
    public void sendProduct(int i) {
        if (hasNoAddress) {
            findViewById(R.id.refund_address_tips).setVisibility(View.VISIBLE);
            return;
        }
        List<Datum> list = null;
        // Index i is looked up in the list of the tab held by selectedTabId.
        switch (selectedTabId) {
            case R.id.lblAll:
                list = allOrders;
                break;
            case R.id.lblNotPaying:
                list = notPayingOrders;
                break;
            case R.id.lblWaitSend:
                list = waitSendOrders;
                break;
            case R.id.lblNotReceiving:
                list = notReceivingOrders;
                break;
            case R.id.lblRefund:
                list = refundOrders;
                break;
            case R.id.lblDealSucceed:
                list = succeedOrders;
                break;
            case R.id.lblDealClose:
                list = closedOrders;
                break;
        }
        if (list != null) {
            if (i >= 0 && i < list.size()) {
                // Secondary status 7 blocks shipping with a toast and opens nothing.
                if (list.get(i).getSecStatus() == 7) {
                    Toast.makeText(this, "申诉官方介入中，无法发货", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, OrderSendProductPage.class);
                    intent.putExtra("order_number", list.get(i).getOrderNum());
                    intent.putExtra("orderid", list.get(i).getOrderId());
                    intent.putExtra("province", list.get(i).getProvince());
                    intent.putExtra("city", list.get(i).getCity());
                    intent.putExtra("address", list.get(i).getDetail_address());
                    intent.putExtra("phone", list.get(i).getContactPhone());
                    intent.putExtra("name", list.get(i).getConsignee());
                    // A ship type equal to the self-pickup text adds is_mail true; any other type
                    // sends no is_mail extra.
                    if (list.get(i).getShipType().equals("自提")) {
                        intent.putExtra("is_mail", true);
                    }
                    // Started for a result with REQUEST_SEND_PRODUCT; this class defines no
                    // onActivityResult, so the result itself is not read here.
                    startActivityForResult(intent, REQUEST_SEND_PRODUCT);
                }
            }
        }
    }

    /**
     * Scroll state changes are not used; paging is driven entirely from onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Fires when the list is scrolled past its first row and the last row is in view. Example: 20
     * rows, 6 visible, first visible 14 gives 14 == 20 - 6, so a page is requested if more remain.
     * A list short enough to fit on screen keeps firstVisibleItem at 0 and never pages.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isFirstItem = false;
        if (firstVisibleItem > 0) {
            isFirstItem = true;
        }

        if (isFirstItem
                && visibleItemCount != 0
                && totalItemCount != 0
                && firstVisibleItem == (totalItemCount - visibleItemCount)
                && !isLoadingMore) {
            if (R.id.lblAll == selectedTabId) {
                // A list shorter than its total means pages remain; e.g. 20 of 45 loaded bumps
                // page and requests, while 45 of 45 sends nothing more.
                if (allOrders.size() < totalAllOrders) {
                    isLoadingMore = true;
                    allParams.page++;
                    requestOrderList(allParams, false);
                }
            } else if (R.id.lblNotPaying == selectedTabId) {
                if (notPayingOrders.size() < totalNotPaying) {
                    isLoadingMore = true;
                    notPayingParams.page++;
                    requestOrderList(notPayingParams, false);
                }
            } else if (R.id.lblWaitSend == selectedTabId) {
                if (waitSendOrders.size() < totalWaitSend) {
                    isLoadingMore = true;
                    waitSendParams.page++;
                    requestOrderList(waitSendParams, false);
                }
            } else if (R.id.lblNotReceiving == selectedTabId) {
                if (notReceivingOrders.size() < totalNotReceiving) {
                    isLoadingMore = true;
                    notReceivingParams.page++;
                    requestOrderList(notReceivingParams, false);
                }
            } else if (R.id.lblRefund == selectedTabId) {
                if (refundOrders.size() < totalRefund) {
                    isLoadingMore = true;
                    refundParams.page++;
                    requestOrderList(refundParams, false);
                }
            } else if (R.id.lblDealSucceed == selectedTabId) {
                if (succeedOrders.size() < totalSucceed) {
                    isLoadingMore = true;
                    succeedParams.page++;
                    requestOrderList(succeedParams, false);
                }
            } else if (R.id.lblDealClose == selectedTabId) {
                if (closedOrders.size() < totalClosed) {
                    isLoadingMore = true;
                    closedParams.page++;
                    requestOrderList(closedParams, false);
                }
            }
        }
    }

    /**
     * Serializes params, sends the list request and applies the reply in the callback: page 1
     * replaces a tab's list and total, higher pages append. The dialog is shown only for first
     * loads from switchTab and onInitData; refresh, load-more and broadcast reloads pass false.
     */
    private void requestOrderList(GetListParams params, boolean shouldShowDialog) {
        if (shouldShowDialog) {
            LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        }

        requestType = params.type;

        // The whole params object, including its type, page and stamp, is turned into one Gson
        // JSON string for the call.
        String paramsKey = new Gson().toJson(params);
        currentCall = App.webConfig.getSellerList(paramsKey);
        currentCall.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                // The refresh animation and dialog end before any branch, so they close for null,
                // error and OK replies alike.
                refreshLayout.refreshComplete();
                LoadingDialog.dismissDialogSilently();
                // A null body leaves the lists untouched and undoes a load-more step.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    undoLoadMore(params);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Every OK reply carries all six counts whatever tab it was for, so the labels
                    // show the latest reply from any tab.
                    waitSendCount = response.body().getResult().getWaitCount();
                    notPayingCount = response.body().getResult().getWaitPay();
                    notReceivingCount = response.body().getResult().getWaitCheckCount();
                    refundCount = response.body().getResult().getRefundCount();
                    successCount = response.body().getResult().getSuccessCount();
                    closedCount = response.body().getResult().getClosedCount();
                    // Snapshot of the adapter and visibilities on screen, so the restore after the
                    // switch can undo changes made for a tab that is not selected.
                    ListAdapter shownAdapter = listView.getAdapter();
                    int noDataVisibility = findViewById(R.id.layoutNoData).getVisibility();
                    int listVisibility = listView.getVisibility();
                    switch (params.type) {
                        case 0:
                            // Page 1 empties the list, takes the new total and clears orderNums
                            // before the rows are appended.
                            if (params.page == 1) {
                                allOrders.clear();
                                totalAllOrders = response.body().getResult().getTotal();
                                orderNums.clear();
                            }
                            appendOrders(response.body().getResult().getData(), allOrders, allAdapter);
                            // Only page 1 sets the adapter; later pages reuse the adapter already
                            // on the list, which redraws from the appended list.
                            if (params.page == 1) {
                                listView.setAdapter(allAdapter);
                            }
                            // An empty list shows the no-data layout with the text switchTab set
                            // last.
                            if (allOrders.size() > 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            break;
                        // When statusReceiver reloads wait-send it selects that tab before this
                        // reply can arrive, so this branch sets waitSendAdapter on the list and
                        // the restore below is skipped.
                        case 1:
                            if (params.page == 1) {
                                waitSendOrders.clear();
                                totalWaitSend = response.body().getResult().getTotal();
                                orderNums.clear();
                            }
                            appendOrders(response.body().getResult().getData(), waitSendOrders, waitSendAdapter);
                            if (params.page == 1) {
                                listView.setAdapter(waitSendAdapter);
                            }
                            if (waitSendOrders.size() > 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (params.page == 1) {
                                refundOrders.clear();
                                totalRefund = response.body().getResult().getTotal();
                                orderNums.clear();
                            }
                            appendOrders(response.body().getResult().getData(), refundOrders, refundAdapter);
                            if (params.page == 1) {
                                listView.setAdapter(refundAdapter);
                            }
                            if (refundOrders.size() > 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (params.page == 1) {
                                notPayingOrders.clear();
                                totalNotPaying = response.body().getResult().getTotal();
                                orderNums.clear();
                            }
                            appendOrders(response.body().getResult().getData(), notPayingOrders, notPayingAdapter);
                            if (params.page == 1) {
                                listView.setAdapter(notPayingAdapter);
                            }
                            if (notPayingOrders.size() > 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            if (params.page == 1) {
                                notReceivingOrders.clear();
                                totalNotReceiving = response.body().getResult().getTotal();
                                orderNums.clear();
                            }
                            appendOrders(response.body().getResult().getData(), notReceivingOrders, notReceivingAdapter);
                            if (params.page == 1) {
                                listView.setAdapter(notReceivingAdapter);
                            }
                            if (notReceivingOrders.size() > 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            break;
                        case 5:
                            if (params.page == 1) {
                                succeedOrders.clear();
                                totalSucceed = response.body().getResult().getTotal();
                                orderNums.clear();
                            }
                            appendOrders(response.body().getResult().getData(), succeedOrders, succeedAdapter);
                            if (params.page == 1) {
                                listView.setAdapter(succeedAdapter);
                            }
                            if (succeedOrders.size() > 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            break;
                        case 6:
                            if (params.page == 1) {
                                closedOrders.clear();
                                totalClosed = response.body().getResult().getTotal();
                                orderNums.clear();
                            }
                            appendOrders(response.body().getResult().getData(), closedOrders, closedAdapter);
                            if (params.page == 1) {
                                listView.setAdapter(closedAdapter);
                            }
                            if (closedOrders.size() > 0) {
                                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // A response for a tab that is not on screen leaves the visible list as it was.
                    if (params.type != listTypeOf(selectedTabId)) {
                        if (listView.getAdapter() != shownAdapter) {
                            listView.setAdapter(shownAdapter);
                        }
                        findViewById(R.id.layoutNoData).setVisibility(noDataVisibility);
                        listView.setVisibility(listVisibility);
                    }
                } else {
                    // A non-OK status shows the server message and leaves lists and counts as they
                    // were; STATUS_ERROR also logs the user out.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(OrderListSellPage.this);
                    }
                    undoLoadMore(params);
                    return;
                }
                // isLoadingMore is cleared here after an OK response has been applied. Error
                // statuses and failures clear it as well.
                isLoadingMore = false;
            }

            // On a network failure the error is toasted, the stack trace is sent through
            // UploadErrRequest under the endpoint name, paging is rolled back, and the refresh and
            // dialog end.
            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderListSellPage.this, "OrderInfo/get_seller_list", ThrowableUtil.getStackTraceString(t));
                undoLoadMore(params);
                refreshLayout.refreshComplete();
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Applies order changes announced by other screens to the cached lists without refetching
     * every tab.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only a positive orderid changes data. The wait-send count drops by one at once, and
            // the reload below replaces it with the server's count when its reply arrives.
            if (action.equals("sendproduct")) {
                int order_id = intent.getIntExtra("orderid", 0);
                if (order_id > 0) {
                    waitSendCount--;
                    for (int i = 0; i < allOrders.size(); i++) {
                        if (allOrders.get(i).getOrderId() == order_id) {
                            // The first matching order in the all-orders list gets status 3; the
                            // refund list's copy is set the same way below.
                            allOrders.get(i).setStatus(3);
                            allAdapter.setItems(allOrders);
                            break;
                        }
                    }

                    // Reloads the wait-send list from its first page without the dialog.
                    if (waitSendAdapter == null) {
                        waitSendAdapter = new OrderSellAdapter(OrderListSellPage.this, waitSendOrders);
                    }
                    waitSendParams.page = 1;
                    requestOrderList(waitSendParams, false);

                    // Changes the matching refund order's status and redraws refundAdapter,
                    // creating it over refundOrders if that tab was never opened.
                    for (int i = 0; i < refundOrders.size(); i++) {
                        if (refundOrders.get(i).getOrderId() == order_id) {
                            refundOrders.get(i).setStatus(3);
                            if (refundAdapter != null) {
                                refundAdapter.setItems(refundOrders);
                            } else {
                                refundAdapter = new OrderSellAdapter(OrderListSellPage.this, refundOrders);
                            }
                            break;
                        }
                    }
                }

                // The highlight and selectedTabId move to wait-send even when orderid was not
                // positive; the list rows change only when the reload's reply installs
                // waitSendAdapter.
                if (selectedTabId != R.id.lblWaitSend) {
                    ((TextView) findViewById(selectedTabId))
                            .setTextColor(getResources().getColor(R.color.black_general));
                    ((TextView) findViewById(R.id.lblWaitSend)).setTextColor(getResources().getColor(R.color.colorPrimary));
                    selectedTabId = R.id.lblWaitSend;
                }

            } else if (action.equals("changeprice")) {
                // The new price string is set on the first order with that number in the
                // all-orders and not-paying lists; other tabs keep the old price until reloaded.
                String price = intent.getStringExtra("price");
                String number = intent.getStringExtra("order_num");
                for (int i = 0; i < allOrders.size(); i++) {
                    if (allOrders.get(i).getOrderNum().equals(number)) {
                        allOrders.get(i).setPrice(price);
                        allAdapter.setItems(allOrders);
                        break;
                    }
                }

                for (int i = 0; i < notPayingOrders.size(); i++) {
                    if (notPayingOrders.get(i).getOrderNum().equals(number)) {
                        notPayingOrders.get(i).setPrice(price);
                        notPayingAdapter.setItems(notPayingOrders);
                        break;
                    }
                }
            } else if (action.equals("closedeal")) {
                // Closing a deal sets status 5 on the matching all-orders entry and removes the
                // order from the wait-send list; other tabs are left alone.
                String number = intent.getStringExtra("order_num");
                for (int i = 0; i < allOrders.size(); i++) {
                    if (allOrders.get(i).getOrderNum().equals(number)) {
                        allOrders.get(i).setStatus(5);
                        allAdapter.setItems(allOrders);
                        break;
                    }
                }

                for (int i = 0; i < waitSendOrders.size(); i++) {
                    if (waitSendOrders.get(i).getOrderNum().equals(number)) {
                        waitSendOrders.remove(i);
                        waitSendAdapter.setItems(waitSendOrders);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Asks the server whether the seller has an address of type 2 and updates hasNoAddress when
     * the reply arrives. It runs at startup and on every pull-to-refresh; until the first reply
     * hasNoAddress stays false, so sendProduct goes ahead.
     */
    private void checkHasAddress() {
        String key = new Gson().toJson(new BaseTypeParams(this, 2));
        App.webConfig.hasAddress(key)
                .enqueue(new Callback<IsHaveAddressResp>() {
                    @Override
                    public void onResponse(Call<IsHaveAddressResp> call, Response<IsHaveAddressResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            // Only isHave equal to 1 counts as having an address; any other value
                            // sets hasNoAddress.
                            if (response.body().getResult().getIsHave() == 1) {
                                hasNoAddress = false;
                            } else {
                                hasNoAddress = true;
                            }
                        } else {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(OrderListSellPage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IsHaveAddressResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(OrderListSellPage.this, "OrderAddress/is_have_address", ThrowableUtil.getStackTraceString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Saves the selected tab id under "select", which onInitData reads back on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("select", selectedTabId);
    }

    /**
     * For an ORDER_QUICK_RECEIPTED event, sets fast arrival status 0 on the order whose number is
     * the payload, in both the all-orders and not-received lists, and redraws each adapter that
     * exists.
     */
    @Subscribe
    public void getEventBus(EventMessage message) {
        if (message.getKey() == EventType.ORDER_QUICK_RECEIPTED) {
            String number = (String) message.getPayload();
            for (int i = 0; i < allOrders.size(); i++) {
                if (allOrders.get(i).getOrderNum().equals(number)) {
                    Datum datum = allOrders.get(i);
                    datum.setFastArrivalStatus(0);
                    // Removing and re-adding the same object at index i keeps the order in its
                    // position while the adapter is given the updated list.
                    allOrders.remove(i);
                    allOrders.add(i, datum);
                    if (allAdapter != null) {
                        allAdapter.setItems(allOrders);
                    }
                    break;
                }
            }

            for (int i = 0; i < notReceivingOrders.size(); i++) {
                if (notReceivingOrders.get(i).getOrderNum().equals(number)) {
                    Datum datum = notReceivingOrders.get(i);
                    datum.setFastArrivalStatus(0);
                    notReceivingOrders.remove(i);
                    notReceivingOrders.add(i, datum);
                    if (notReceivingAdapter != null) {
                        notReceivingAdapter.setItems(notReceivingOrders);
                    }
                    break;
                }
            }
        }
    }
}
