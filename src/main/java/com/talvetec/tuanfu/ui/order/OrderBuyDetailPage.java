/*
 * Loads one buyer order from the server by its order number, draws it, and offers only the actions
 * that the order's status and flags allow. Each onResume and onNewIntent calls loadOrderDetail,
 * whose success callback replaces orderData and details, copies order-level fields onto every
 * item, and then calls updateOrderView to redraw. onClick and the action requests read the last
 * loaded orderData, so they expect at least one load to have succeeded. The cancel,
 * confirm-receipt, delete, extend and remind requests post Gson-built JSON through App.webConfig
 * and share one error path that shows the server message and logs out when the login has expired.
 * On success they either reload the order, broadcast the change to other screens, finish the page,
 * or only show a toast.
 */
package com.talvetec.tuanfu.ui.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.DelOrderParams;
import com.talvetec.tuanfu.data.params.OrderBuyDetailParams;
import com.talvetec.tuanfu.data.params.OrderNumParams;
import com.talvetec.tuanfu.data.params.SureOrderParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.buydetailresp.BuyDetailResp;
import com.talvetec.tuanfu.data.response.buydetailresp.Data;
import com.talvetec.tuanfu.data.response.buydetailresp.Detail;
import com.talvetec.tuanfu.data.response.buydetailresp.ImgList;
import com.talvetec.tuanfu.data.response.extendtaketimeresp.ExtendTakeTimeResp;
import com.talvetec.tuanfu.data.response.orderresp.CancelOrderResp;
import com.talvetec.tuanfu.data.response.orderresp.ReturnOrderCoupon;
import com.talvetec.tuanfu.ui.adapter.BuyDetailAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.comment.PublishCommentPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.help.HelpLauncher;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.ui.trade.DealPage;
import com.talvetec.tuanfu.ui.trade.ReturnBackCouponPage;
import com.talvetec.tuanfu.ui.trade.TradeSuccessPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends Page, which this class relies on for the inherited context field, the toast helpers,
 * setPageTitle and click dispatch for views registered with setOnClickListener(this).
 */
public class OrderBuyDetailPage extends Page {

    /**
     * Order number that keys every request on this page. It comes from saved state or the
     * "order_num" extra, onNewIntent replaces it, and the comment receiver matches broadcasts
     * against it.
     */
    private String orderNum;
    private List<ImageView> imageViews;
    /**
     * Line items of the order being shown. It starts empty so that updateOrderView skips the item
     * section until data arrives. Each load replaces it with the list inside orderData, so the
     * adapter and the row click listeners read the same objects.
     */
    private List<Detail> details;
    /**
     * Created again on each redraw that uses the list layout, either for cart orders or for item
     * types 2, 3 and 4, with a new BuyDetailAdapter over details each time.
     */
    private MyListView listView;
    private BuyDetailAdapter adapter;
    /**
     * Null until the first successful load. The comment receiver, updateOrderView and most
     * branches of onClick dereference it.
     */
    private Data orderData;
    /**
     * Holds the most recent order-detail call. Each load overwrites it.
     */
    private Call<BuyDetailResp> buyDetailCall;
    /**
     * Shared by confirmReceipt and cancelOrder. Each of them overwrites it when it starts a
     * request.
     */
    private Call<CancelOrderResp> requestCall;
    /**
     * Taken from the first item on each load. When complaintId is not 1, a value above zero makes
     * the refund button open the refund detail web page, and it is always sent there as pre_id.
     */
    private int refundId;//退款id
    /**
     * Taken from the first item on each load. A value of exactly 1 sends the refund button to the
     * appeal branch, ahead of the refundId check.
     */
    private int complaintId;
    private String orderSubNum;
    /**
     * Filled from the confirm-receipt result and read by the load that confirmReceipt starts. That
     * load sets it to null once it has been used, so every read checks for null.
     */
    private List<ReturnOrderCoupon> returnCoupons = new ArrayList<>();
    /**
     * The framework clipboard service, used only by the copy button to put the order number on the
     * clipboard.
     */
    private ClipboardManager clipboardManager;
    /**
     * Read once from the "is_cart" intent extra, defaulting to 0. It only decides whether CashPage
     * receives isShopping. The cart-specific layout comes from orderData.getIsCart() instead.
     */
    private int isCart;

    /**
     * The layout must be set before onInitData, because onInitData looks views up with
     * findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_buy_detail_pg);
        onInitData(savedInstanceState);
    }

    /**
     * Handles a new intent delivered to the running page by switching to the order it names and
     * reloading.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the first intent, and the old order
        // number would be read.
        setIntent(intent);
        orderNum = getIntent().getStringExtra("order_num");
        loadOrderDetail(orderNum, false);
    }

    /**
     * Reads the order number, wires the static click targets, styles three labels and registers
     * the comment receiver. onDestroy relies on this registration when it unregisters.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // A restored instance takes the number saved in onSaveInstanceState. A fresh start reads
        // it from the launching intent.
        if (savedInstanceState != null) {
            orderNum = savedInstanceState.getString("order_num");
        } else {
            orderNum = getIntent().getStringExtra("order_num");
        }
        isCart = getIntent().getIntExtra("is_cart", 0);

        setPageTitle("订单详情");
        // Neither list holds data yet. details stays empty until loadOrderDetail succeeds, which
        // keeps updateOrderView from touching items.
        imageViews = new ArrayList<>(6);
        details = new ArrayList<>();

        // These listeners are set once. The refund, chat, store and cancel targets are wired at
        // the end of every updateOrderView instead.
        findViewById(R.id.layoutExpress).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        findViewById(R.id.lblDelOrder).setOnClickListener(this);
        findViewById(R.id.lblComment).setOnClickListener(this);
        findViewById(R.id.one_more_order).setOnClickListener(this);
        findViewById(R.id.imgIcon).setOnClickListener(this);
        findViewById(R.id.text_copy).setOnClickListener(this);
        findViewById(R.id.layoutCallSellerPhone).setOnClickListener(this);
        findViewById(R.id.extend_the_receiving).setOnClickListener(this);
        findViewById(R.id.remind_the_delivery).setOnClickListener(this);

        // setFakeBoldText draws a synthetic bold on the existing typeface instead of switching to
        // a bold font.
        TextView lblStatus = (TextView) findViewById(R.id.lblStatus);
        lblStatus.getPaint().setFakeBoldText(true);
        TextView tvRealPayment = (TextView) findViewById(R.id.real_payment);
        tvRealPayment.getPaint().setFakeBoldText(true);
        TextView tvPayPrice = (TextView) findViewById(R.id.lblPayPrice);
        tvPayPrice.getPaint().setFakeBoldText(true);

        clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);

        // Listens for the "comment" action only. The receiver then filters on the order number it
        // carries.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment");
        registerReceiver(commentReceiver, intentFilter);
    }


    /**
     * 订单评价后，更新订单详情页
     */
    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        // Runs when a comment is published elsewhere in the app. It changes the local copy of the
        // order instead of asking the server again.
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is compared against the literal, so an intent without an action would
            // throw here. The filter only lets "comment" through.
            if (intent.getAction().equals("comment")) {
                String closeOrderNum = intent.getStringExtra("order_num");
                // A broadcast for a different order, or one without an order number, is ignored.
                if (closeOrderNum != null && closeOrderNum.equals(orderNum)) {
                    // Setting hasScore to 1 makes the next redraw leave the comment button hidden
                    // for status 4. The next server load replaces this value with whatever the
                    // server returns.
                    orderData.setHasScore(1);
                    updateOrderView();
                }
            }
        }
    };

    /**
     * Reloads on every return to the page, including the first one after onCreate. This is how
     * changes made on pages opened from here, such as payment, refund or commenting, become
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOrderDetail(orderNum, false);
    }

    /*根据订单数据刷新页面*/
    private void updateOrderView() {
        // The seven-day row shows only when the flag equals 1. Its click listener is attached
        // again on every redraw, which replaces the previous one.
        findViewById(R.id.ll_seven_no_reason).setVisibility(orderData.getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_seven_no_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpLauncher.openHelpPage(OrderBuyDetailPage.this);
            }
        });

        // The pattern always prints two decimals and at least one integer digit. For example, 12.5
        // becomes "12.50" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("#####0.00");
        TextView lblName = (TextView) findViewById(R.id.lblName);
        lblName.setText(orderData.getUserName());
        TextView lblPhone = (TextView) findViewById(R.id.lblPhone);
        lblPhone.setText(orderData.getPhone());
        TextView lblAddress = (TextView) findViewById(R.id.lblAddress);
        lblAddress.setText(orderData.getAddress());
        String shipType = orderData.getShipType();
        TextView lblShipType = (TextView) findViewById(R.id.lblShipType);
        lblShipType.setText(shipType);

        // An empty rule type hides the discount row. Otherwise an empty rule name falls back to a
        // fixed label. The rule price string is shown as received and is not passed through df.
        if (TextUtils.isEmpty(orderData.getOrderRuleType())) {
            findViewById(R.id.layoutRule).setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(orderData.getRuleTypeName())) {
                ((TextView) findViewById(R.id.lblRuleName)).setText("优惠");
            } else {
                ((TextView) findViewById(R.id.lblRuleName)).setText(orderData.getRuleTypeName());
            }
            findViewById(R.id.layoutRule).setVisibility(View.VISIBLE);
            TextView tvRulePrice = (TextView) findViewById(R.id.textRulePrice);
            tvRulePrice.setText("- ￥" + orderData.getRulePrice());
        }

        // Coupon price is numeric, so it is formatted through df. For example, 3.0 becomes "-
        // ￥3.00". Zero or a negative value hides the row.
        if (orderData.getCouponPrice() > 0) {
            findViewById(R.id.layoutCoupons).setVisibility(View.VISIBLE);
            TextView textCoupons = (TextView) findViewById(R.id.textCouponsPrice);
            textCoupons.setText("- ￥" + df.format(orderData.getCouponPrice()));
        } else {
            findViewById(R.id.layoutCoupons).setVisibility(View.GONE);
        }

        // The test compares text, so only the exact string "0.00" or an empty value skips it.
        // There is no else branch, so the row keeps whatever visibility it already had.
        if (!TextUtils.isEmpty(orderData.getChangePrice()) && !orderData.getChangePrice().equals("0.00")) {
            findViewById(R.id.layoutChangePrice).setVisibility(View.VISIBLE);
            TextView tvChangePrice = (TextView) findViewById(R.id.textChangePrice);
            tvChangePrice.setText(orderData.getChangePrice());
        }

        // The total amount string is shown as received, prefixed with the currency sign. The row
        // is hidden when the string is empty.
        if (!TextUtils.isEmpty(orderData.getOrderTotalAmount())) {
            findViewById(R.id.layoutAllPrice).setVisibility(View.VISIBLE);
            TextView tvAllPrice = (TextView) findViewById(R.id.textAllPrice);
            tvAllPrice.setText("￥" + orderData.getOrderTotalAmount());
        } else {
            findViewById(R.id.layoutAllPrice).setVisibility(View.GONE);
        }

        // Seller and buyer messages each control their own row. The shared bottom divider is
        // turned on when either message is present.
        if (TextUtils.isEmpty(orderData.getSellerMessage())) {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.VISIBLE);
            findViewById(R.id.view_message_bottom).setVisibility(View.VISIBLE);
            TextView lblSellerMessage = (TextView) findViewById(R.id.lblSellerMessage);
            lblSellerMessage.setText("卖家留言：   " + orderData.getSellerMessage());
        }
        if (TextUtils.isEmpty(orderData.getBuyerMessage())) {
            findViewById(R.id.layoutMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutMessage).setVisibility(View.VISIBLE);
            findViewById(R.id.view_message_bottom).setVisibility(View.VISIBLE);
            TextView lblMessage = (TextView) findViewById(R.id.lblMessage);
            lblMessage.setText("买家留言：   " + orderData.getBuyerMessage());
        }
        // The divider between the two message rows shows only when both messages are non-empty.
        if (!TextUtils.isEmpty(orderData.getSellerMessage()) && !TextUtils.isEmpty(orderData.getBuyerMessage())) {
            findViewById(R.id.view_seller_message_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_seller_message_bottom).setVisibility(View.GONE);
        }

        TextView lblStoreName = (TextView) findViewById(R.id.lblStoreName);
        lblStoreName.setText(orderData.getSellerName());
        TextView lblPayPrice = (TextView) findViewById(R.id.lblPayPrice);
        // The total is a string parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException. For example, "25" shows "￥25.00", while "0.00" shows the fixed
        // free label.
        if (Double.valueOf(orderData.getTotalOrderPrice()) > 0) {
            lblPayPrice.setText("￥" + df.format(Double.valueOf(orderData.getTotalOrderPrice())));
        } else {
            lblPayPrice.setText("免费");
        }

        TextView lblOrderNo = (TextView) findViewById(R.id.lblOrderNo);
        lblOrderNo.setText("订单编号：" + orderData.getOrderNum());
        TextView lblCreateTime = (TextView) findViewById(R.id.lblCreateTime);
        // Creation time is always shown. Pay and close times appear only when they are greater
        // than zero, because zero means the event has not happened.
        lblCreateTime.setText("创建时间：" + TimeFormatter.formatDateTimeSeconds(orderData.getAddTime()));
        if (orderData.getPayTime() > 0) {
            TextView lblPayTime = (TextView) findViewById(R.id.lblPayTime);
            lblPayTime.setText("付款时间：" + TimeFormatter.formatDateTimeSeconds(orderData.getPayTime()));
            findViewById(R.id.lblPayTime).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblPayTime).setVisibility(View.GONE);
        }
        if (orderData.getCloseTime() > 0) {
            TextView lblCloseTime = (TextView) findViewById(R.id.lblCloseTime);
            lblCloseTime.setText("关闭时间：" + TimeFormatter.formatDateTimeSeconds(orderData.getCloseTime()));
            findViewById(R.id.lblCloseTime).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblCloseTime).setVisibility(View.GONE);
        }
        // Hidden up front. Only the status 4 and status 5 branches show it again, and only when a
        // take time exists.
        findViewById(R.id.lblReceiveTime).setVisibility(View.GONE);

        // Resets the bottom bar before the status switch turns parts back on. Without this, the
        // views are reused across redraws and buttons from a previous status would stay visible.
        findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutBottomBorder).setVisibility(View.INVISIBLE);
        findViewById(R.id.lblReceive).setVisibility(View.GONE);
        findViewById(R.id.lblAutoReceive).setVisibility(View.GONE);
        findViewById(R.id.lblSubmit).setVisibility(View.GONE);
        findViewById(R.id.lblDelOrder).setVisibility(View.GONE);
        findViewById(R.id.lblComment).setVisibility(View.GONE);

        findViewById(R.id.cancel_order).setVisibility(View.GONE);
        findViewById(R.id.one_more_order).setVisibility(View.GONE);

        // The text is filled for every status but becomes visible only in the status 3 branch, and
        // only when the secondary status allows it.
        TextView lblAutoReceive = (TextView) findViewById(R.id.lblAutoReceive);
        lblAutoReceive.setText("自动确认收货时间：还剩" + orderData.getAutoTakeHour());

        // At status 3, when receipt confirmation is not allowed, the submit button gets the muted
        // colours. It stays clickable, and onClick then shows only the server's explanation.
        if (orderData.getIsAllowTakeInfo().getStatus() == 0 && orderData.getStatus() == 3) {
            findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
            ((TextView) findViewById(R.id.lblSubmit)).setTextColor(getResources().getColor(R.color.black_general));
        } else {
            findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.colorBottomButton));
            ((TextView) findViewById(R.id.lblSubmit)).setTextColor(getResources().getColor(R.color.white));
        }

        // The extend-receipt button follows the server flag on every redraw. extendReceivingTime
        // also hides it at once after a successful request.
        if (orderData.getShowExtended() > 0) {//可以延长收货
            findViewById(R.id.extend_the_receiving).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.extend_the_receiving).setVisibility(View.GONE);
        }

        TextView lblStatus = (TextView) findViewById(R.id.lblStatus);
        // Statuses 1 to 5 have their own branches and 10 is handled in default. Any other value
        // keeps the reset state from above.
        switch (orderData.getStatus()) {
            case 1:
                // When the public transfer status is 1, the label uses the server-supplied name
                // and the whole bottom bar and its border are hidden. The pay and cancel buttons
                // below are still marked visible.
                if (orderData.getPublicTransferStatus() == 1) {
                    lblStatus.setText(orderData.getPublic_transfer_status_name());
                    findViewById(R.id.layoutBottomBorder).setVisibility(View.GONE);
                    findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                } else {
                    lblStatus.setText("待付款");
                }
                ((TextView) findViewById(R.id.lblSubmit)).setText("付款");
                findViewById(R.id.cancel_order).setVisibility(View.VISIBLE);
                findViewById(R.id.lblSubmit).setVisibility(View.VISIBLE);
                // The countdown text uses the server's autoCancelHour string as given. It shows
                // only when an auto-cancel time is set.
                if (orderData.getAutoCancelTime() > 0) {
                    findViewById(R.id.lblReceive).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblReceive)).setText("剩" + orderData.getAutoCancelHour() + "自动关闭");
                }
                break;

            case 2:
                lblStatus.setText("待发货");
                // The remind button depends on the server's showRemind flag. Calling the seller is
                // available from this status onward.
                if (orderData.getShowRemind() > 0) {
                    findViewById(R.id.remind_the_delivery).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.remind_the_delivery).setVisibility(View.GONE);
                }
                findViewById(R.id.layoutCallSellerPhone).setVisibility(View.VISIBLE);
                break;

            case 3:
                lblStatus.setText("已发货");
                ((TextView) findViewById(R.id.lblSubmit)).setText("确认收货");
                findViewById(R.id.remind_the_delivery).setVisibility(View.GONE);
                findViewById(R.id.lblSubmit).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutCallSellerPhone).setVisibility(View.VISIBLE);
                // Secondary statuses 1, 6 and 7 suppress the auto-confirm countdown and its detail
                // line. Every other value shows both.
                if (orderData.getSecStatus() != 1 && orderData.getSecStatus() != 6 && orderData.getSecStatus() != 7) {
                    ((TextView) findViewById(R.id.lblReceive)).setText("剩" + orderData.getAutoTakeHour() + "自动确认收货");
                    findViewById(R.id.lblReceive).setVisibility(View.VISIBLE);
                    findViewById(R.id.lblAutoReceive).setVisibility(View.VISIBLE);
                }
                if (orderData.getSendTime() > 0) {
                    TextView lblSendTime = (TextView) findViewById(R.id.lblSendTime);
                    lblSendTime.setText("发货时间：" + TimeFormatter.formatDateTimeSeconds(orderData.getSendTime()));
                    findViewById(R.id.lblSendTime).setVisibility(View.VISIBLE);
                }
                // The express row is shown only for statuses 3 and 4.
                showExpressInfo();
                break;

            // The delete button first takes the right edge. If the order has no score yet, the
            // comment button appears and the delete button is moved to its left.
            case 4:
                lblStatus.setText("交易成功");
                findViewById(R.id.layoutCallSellerPhone).setVisibility(View.VISIBLE);
                TextView lblDelOrder = (TextView) findViewById(R.id.lblDelOrder);
                lblDelOrder.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        lblDelOrder.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lblDelOrder.setLayoutParams(params);

                // Reordering is hidden for cart orders with more than one item. Otherwise it needs
                // the first item to have a positive product id and an in-stock value of 1, and its
                // label depends on item type 1 to 4, with types 1 and 4 sharing one label.
                if (orderData.getIsCart() == 1 && orderData.getDetail().size() > 1) {
                    findViewById(R.id.one_more_order).setVisibility(View.GONE);
                } else {
                    if (orderData.getDetail().get(0).getProId() > 0 && orderData.getDetail().get(0).getInStock() == 1) {
                        findViewById(R.id.one_more_order).setVisibility(View.VISIBLE);
                        switch (orderData.getDetail().get(0).getType()) {
                            case 1:
                                ((TextView) findViewById(R.id.one_more_order)).setText("向他买大货");
                                break;
                            case 2:
                                ((TextView) findViewById(R.id.one_more_order)).setText("再来一单");
                                break;
                            case 3:
                                ((TextView) findViewById(R.id.one_more_order)).setText("向他买米样");
                                break;
                            case 4:
                                ((TextView) findViewById(R.id.one_more_order)).setText("向他买大货");
                                break;
                        }
                    } else {
                        findViewById(R.id.one_more_order).setVisibility(View.GONE);
                    }
                }

                TextView lblSendTime = (TextView) findViewById(R.id.lblSendTime);
                if (orderData.getSendTime() > 0) {
                    lblSendTime.setText("发货时间：" + TimeFormatter.formatDateTimeSeconds(orderData.getSendTime()));
                    findViewById(R.id.lblSendTime).setVisibility(View.VISIBLE);
                }
                if (orderData.getTakeTime() > 0) {
                    TextView lblReceiveTime = (TextView) findViewById(R.id.lblReceiveTime);
                    lblReceiveTime.setText("收货时间：" + TimeFormatter.formatDateTimeSeconds(orderData.getTakeTime()));
                    findViewById(R.id.lblReceiveTime).setVisibility(View.VISIBLE);
                }

                if (orderData.getHasScore() == 0) {
                    findViewById(R.id.lblComment).setVisibility(View.VISIBLE);
                    // addRule with a value of 0 clears ALIGN_PARENT_RIGHT. Re-setting the params
                    // after changing them in place makes the view lay out again.
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    params.addRule(RelativeLayout.LEFT_OF, R.id.lblComment);
                    lblDelOrder.setLayoutParams(params);
                }
                showExpressInfo();
                break;

            // A non-empty cancel reason reuses the receive label to show the reason. The reason is
            // compared with "", so it is expected to be non-null.
            case 5:
                if (orderData.getPublicTransferStatus() == 1) {
                    lblStatus.setText(orderData.getPublic_transfer_status_name());
                } else {
                    lblStatus.setText("交易关闭");
                }
                String reason = orderData.getCancelReason();
                if (!reason.equals("")) {
                    TextView lblReceive = (TextView) findViewById(R.id.lblReceive);
                    lblReceive.setText(reason);
                    findViewById(R.id.lblReceive).setVisibility(View.VISIBLE);
                }

                TextView lblDelOrder2 = (TextView) findViewById(R.id.lblDelOrder);
                lblDelOrder2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)
                        lblDelOrder2.getLayoutParams();
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lblDelOrder2.setLayoutParams(params2);

                if (orderData.getTakeTime() > 0) {
                    TextView lblReceiveTime1 = (TextView) findViewById(R.id.lblReceiveTime);
                    lblReceiveTime1.setText("收货时间：" + TimeFormatter.formatDateTimeSeconds(orderData.getTakeTime()));
                    findViewById(R.id.lblReceiveTime).setVisibility(View.VISIBLE);
                }
                break;

            // Only status 10 is handled here. Its branch hides the bottom bar and border, so no
            // action button is reachable.
            default:
                if (orderData.getStatus() == 10) {
                    if (orderData.getPublicTransferStatus() == 1) {
                        lblStatus.setText(orderData.getPublic_transfer_status_name());
                    } else {
                        lblStatus.setText("付款中");
                    }
                    findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                    findViewById(R.id.layoutBottomBorder).setVisibility(View.GONE);
                }
                break;
        }
        // Hidden before the item section, which shows it again only for a single type 1 or type 2
        // item whose refund info asks for the button.
        findViewById(R.id.lblDealRefund).setVisibility(View.GONE);


        // Chooses one of three item layouts. Cart orders and type 2 with rule type 3 or types 3
        // and 4 use the list, while single type 1 or type 2 items get the image summary. The first
        // type 2 test reads orderData's rule type and the list test reads the item's. They agree
        // because loadOrderDetail copies the order's rule type onto every item.
        if (details.size() > 0) {
            if (orderData.getIsCart() == 1) {//购物车来的单
                findViewById(R.id.layoutDealImg).setVisibility(View.GONE);
                listView = (MyListView) findViewById(R.id.layoutLastV);
                adapter = new BuyDetailAdapter(this, details);
                listView.setFocusable(false);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only item types 2, 3 and 4 open the product page in read-only mode, with
                        // scene 25. Type 1 rows ignore the tap. The click is logged with its
                        // position and the item count.
                        if (details.get(position).getType() == 2 || details.get(position).getType() == 3
                                || details.get(position).getType() == 4) {
                            SystemUtils.logPagedClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "ProductDetail", position, 1, details.size());
                            Intent intent = new Intent(OrderBuyDetailPage.this, ProductNewDetailPage.class);
                            intent.putExtra("proid", details.get(position).getProId());
                            intent.putExtra("noedit", true);
                            intent.putExtra("scene", 25);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                // For a type 1 item, the label joins the colour with the type name, or uses a type
                // prefix when the colour is empty. The image count reads getImgList().size()
                // before the emptiness check, so a null list would throw. The thumbnail URL is
                // resolved against AppConstants.imageUrl.
                if (details.get(0).getType() == 1) {//剪样
                    if (TextUtils.isEmpty(details.get(0).getColor())) {
                        TextView textType = (TextView) findViewById(R.id.text_type);
                        textType.setText("类型：" + "剪样");
                    } else {
                        TextView textType = (TextView) findViewById(R.id.text_type);
                        textType.setText(details.get(0).getColor() + ";" + "剪样");
                    }
                    TextView textAmount = (TextView) findViewById(R.id.text_amount);
                    textAmount.setText("共" + details.get(0).getImgList().size() + "张");
                    if (!CommonUtils.isListEmpty(details.get(0).getImgList()))
                        ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon),
                                UrlUtil.parseUri(details.get(0).getImgList().get(0).getThumbImg(), AppConstants.imageUrl),
                                R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    findViewById(R.id.layoutDealImg).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.textSecStatus)).setText(details.get(0).getSecStatusName());
                    // Whether the refund button shows, and its title, come from the server's
                    // refund button info on the first item.
                    if (details.get(0).getRefundButtonInfo().getIsShowButton() == 1) {
                        findViewById(R.id.lblDealRefund).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.lblDealRefund)).setText(details.get(0).getRefundButtonInfo().getButtonTitle());
                    } else {
                        findViewById(R.id.lblDealRefund).setVisibility(View.GONE);
                    }
                } else if (details.get(0).getType() == 2 && (orderData.getRuleType() != 3)) {//大货
                    if (TextUtils.isEmpty(details.get(0).getColor())) {
                        TextView textType = (TextView) findViewById(R.id.text_type);
                        textType.setText("类型：" + "大货");
                    } else {
                        TextView textType = (TextView) findViewById(R.id.text_type);
                        textType.setText(details.get(0).getColor() + ";" + "大货");
                    }
                    TextView textAmount = (TextView) findViewById(R.id.text_amount);
                    textAmount.setText("共" + details.get(0).getImgList().size() + "张");
                    if (!CommonUtils.isListEmpty(details.get(0).getImgList()))
                        ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon),
                                UrlUtil.parseUri(details.get(0).getImgList().get(0).getThumbImg(), AppConstants.imageUrl),
                                R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    findViewById(R.id.layoutDealImg).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.textSecStatus)).setText(details.get(0).getSecStatusName());
                    if (details.get(0).getRefundButtonInfo().getIsShowButton() == 1) {
                        findViewById(R.id.lblDealRefund).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.lblDealRefund)).setText(details.get(0).getRefundButtonInfo().getButtonTitle());
                    } else {
                        findViewById(R.id.lblDealRefund).setVisibility(View.GONE);
                    }
                } else if ((details.get(0).getType() == 2 && (details.get(0).getRuleType() == 3)) || details.get(0).getType() == 3 || details.get(0).getType() == 4) {
                    findViewById(R.id.layoutDealImg).setVisibility(View.GONE);
                    listView = (MyListView) findViewById(R.id.layoutLastV);
                    adapter = new BuyDetailAdapter(this, details);
                    listView.setFocusable(false);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (details.get(position).getType() == 2 || details.get(position).getType() == 3 || details.get(position).getType() == 4) {
                                SystemUtils.logPagedClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "ProductDetail", position, 1, details.size());
                                Intent intent = new Intent(OrderBuyDetailPage.this, ProductNewDetailPage.class);
                                intent.putExtra("proid", details.get(position).getProId());
                                intent.putExtra("noedit", true);
                                intent.putExtra("scene", 25);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

        }

        // These click targets are wired again on every redraw. Setting the same listener again has
        // no further effect.
        findViewById(R.id.lblDealRefund).setOnClickListener(this);
        findViewById(R.id.layoutDealChat).setOnClickListener(this);
        findViewById(R.id.layoutStore).setOnClickListener(this);
        findViewById(R.id.cancel_order).setOnClickListener(this);
    }

    /**
     * Makes the express row visible. For the pickup ship type, the row shows a fixed text, hides
     * its arrow and is disabled, so tapping it does not open the logistics page. Otherwise it
     * shows the server's express info or a fixed placeholder.
     */
    private void showExpressInfo() {
        findViewById(R.id.layoutExpress).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderData.getShipType()) && orderData.getShipType().equals("自提")) {
            ((TextView) findViewById(R.id.lblExpressInfo)).setText("配送方式：自提");
            findViewById(R.id.imgExpressInfo).setVisibility(View.GONE);
            findViewById(R.id.layoutExpress).setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(orderData.getExpressInfo())) {
                ((TextView) findViewById(R.id.lblExpressInfo)).setText(orderData.getExpressInfo());
            } else {
                ((TextView) findViewById(R.id.lblExpressInfo)).setText("暂无物流信息");
            }
        }
    }

    /*点击事件*/
    @Override
    public void onClick(View v) {
        // The base class handles the click first. The switch then dispatches on the view id, and
        // most branches log an analytics click event before acting.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_order:
                //取消订单
                SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Cancel");
                // Shows the reason picker. The request is sent only when the user confirms.
                showCancelReasonDialog();
                break;

            case R.id.extend_the_receiving://延长收货
                SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Extend");
                // The request is sent only from the dialog's right button, and the dialog is
                // dismissed before extendReceivingTime starts.
                IosDialog iosDialog = new IosDialog(this, 2,
                        "确认延长收货时间？", "每笔订单只能延长一次哦");
                iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                        extendReceivingTime();
                    }
                });
                iosDialog.show();
                break;

            case R.id.imgIcon:
                // The tap is ignored unless there is at least one item whose first image has a
                // non-empty full-size URL. The viewer then opens at index 0 with every image of
                // the first item.
                if (!CommonUtils.isListEmpty(details) && !CommonUtils.isListEmpty(details.get(0).getImgList())) {
                    if (!TextUtils.isEmpty(details.get(0).getImgList().get(0).getImg())) {
                        SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "BigImage");
                        Intent intent = new Intent(this, BigImagePage.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("save", true);
                        intent.putExtra("pos", 0);
                        intent.putExtra("title", true);
                        ArrayList<ImageEntity> imageEntities = buildImageEntities();
                        intent.putExtra("images", imageEntities);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.layoutCallSellerPhone:
                // Dials the seller phone number from the last loaded order.
                PhoneUtils.callPhone(this, orderData.getSellerPhone());
                break;

            case R.id.layoutDealChat:
                SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Chat");
                // Only users whose role is 2 go through openChat's verification and margin checks.
                // Every other role opens the chat directly with the seller's id, name, portrait
                // and role.
                if (GlobalState.currentUser.getRole() == 2) {
                    openChat();
                } else {
                    Intent chatIntent = new Intent(this, ChatPage.class);
                    chatIntent.putExtra("oid", orderData.getSellerId());
                    chatIntent.putExtra("oname", orderData.getSellerName());
                    chatIntent.putExtra("head", orderData.getPortrait());
                    chatIntent.putExtra("role", orderData.getRole());
                    startActivity(chatIntent);
                }
                break;

            case R.id.layoutExpress:
                SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "TrackExpress");
                // Sends the "closewebview" broadcast before opening a new WebViewActivity. The
                // logistics URL is built by plain concatenation of uid, order number and token,
                // without encoding.
                Intent closeIntent = new Intent("closewebview");
                OrderBuyDetailPage.this.sendBroadcast(closeIntent);
                Intent logisticsIntent = new Intent(this, WebViewActivity.class);
                String uri = App.getWebList().getLogiticsInformation()
                        + "?uid=" + GlobalState.currentUser.getUid()
                        + "&order_num=" + orderData.getOrderNum()
                        + "&token=" + GlobalState.getToken();
                logisticsIntent.putExtra("url", uri);
                startActivity(logisticsIntent);
                break;

            case R.id.layoutStore:
                SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Shop");
                // This branch checks orderData for null before opening the seller's store page
                // with the order-detail scene.
                if (orderData != null) {
                    Intent intent = new Intent(this, StorePage.class);
                    intent.putExtra("scene", SceneConstants.ORDER_DETAIL_SHOP);
                    intent.putExtra("uid", orderData.getSellerId());
                    startActivity(intent);
                }
                break;

            case R.id.lblDealRefund://退款
                // The appeal branch is checked before the refund branch and opens the same refund
                // detail URL. When there is neither an appeal nor a refund, the user picks a
                // refund type for the first item's sub-order number. The onResume reload shows the
                // result when the user returns.
                if (complaintId == 1) {
                    SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Appeal");
                    Intent closeIntent1 = new Intent("closewebview");
                    OrderBuyDetailPage.this.sendBroadcast(closeIntent1);
                    Intent it = new Intent(this, WebViewActivity.class);
                    it.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + refundId);
                    startActivity(it);
                } else if (refundId > 0) {
                    SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "ShowRefund");
                    Intent closeIntent2 = new Intent("closewebview");
                    OrderBuyDetailPage.this.sendBroadcast(closeIntent2);
                    Intent refundDetailIntent = new Intent(this, WebViewActivity.class);
                    refundDetailIntent.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + refundId);
                    startActivity(refundDetailIntent);
                } else {
                    SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Refund");
                    Intent refundTypeIntent = new Intent(this, ChooseRefundTypePage.class);
                    refundTypeIntent.putExtra("order_num", orderData.getDetail().get(0).getOrderSubNum());
                    startActivityForResult(refundTypeIntent, REFUND_REQUEST_CODE);
                }
                break;

            case R.id.lblSubmit://付款或确认收货
                // At status 1, the button opens the cashier with price, address and seller data.
                // Every other visible status treats it as confirm receipt.
                if (1 == orderData.getStatus()) {
                    SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Pay");
                    Intent cashIntent = new Intent(this, CashPage.class);
                    cashIntent.putExtra("price", Double.valueOf(orderData.getTotalOrderPrice()));
                    cashIntent.putExtra("order_num", orderData.getOrderNum());
                    cashIntent.putExtra("name", orderData.getUserName());
                    cashIntent.putExtra("phone", orderData.getPhone());
                    cashIntent.putExtra("address", orderData.getAddress());
                    cashIntent.putExtra("seller_id",orderData.getSellerId());
                    cashIntent.putExtra("seller_name",orderData.getSellerName());
                    // Product type 1 sends the pOrderType and pid extras. Any other type sends
                    // fOrderType and fid, both taken from the first item.
                    if (orderData.getDetail().get(0).getProType() == 1) {
                        cashIntent.putExtra("pOrderType", orderData.getDetail().get(0).getProType());
                        cashIntent.putExtra("pid", orderData.getDetail().get(0).getProId());
                    } else {
                        cashIntent.putExtra("fOrderType", orderData.getDetail().get(0).getProType());
                        cashIntent.putExtra("fid", orderData.getDetail().get(0).getProId());
                    }
                    // This uses the launch-time isCart, not the loaded order's cart flag.
                    if (isCart == 1) {
                        cashIntent.putExtra("isShopping", 1);
                    }
                    startActivity(cashIntent);
                } else {
                    SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Confirm");
                    //确认收货
                    if (orderData.getIsAllowTakeInfo().getStatus() == 0) {//不允许确认收货
                        IosDialog confirmReceiptDialog = new IosDialog(this, orderData.getIsAllowTakeInfo().getMsg());
                        confirmReceiptDialog.setRightText("好的");
                        confirmReceiptDialog.show();
                    } else {
                        IosDialog confirmReceiptDialog = new IosDialog(this, 2, orderData.getIsAllowTakeInfo().getMsg());
                        confirmReceiptDialog.setRightButton("确认收货", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                confirmReceipt();
                            }
                        });
                        confirmReceiptDialog.show();
                    }
                }
                break;

            case R.id.lblComment://评价
                SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Evaluate");
                // Builds the list of items to comment on from items whose is_comment equals 1.
                // Each one is converted to the order-list Detail type with its title, first
                // thumbnail, sub-order number and type. An item with no images would throw on
                // get(0).
                if (orderData != null) {
                    Intent commentIntent = new Intent(this, PublishCommentPage.class);
                    commentIntent.putExtra("uid", orderData.getSellerId());
                    List<com.talvetec.tuanfu.data.response.orderbuyresp.Detail> productList = new ArrayList<>();
                    for (int i = 0; i < orderData.getDetail().size(); i++) {
                        if (orderData.getDetail().get(i).getIs_comment() == 1) {
                            Detail detail = orderData.getDetail().get(i);
                            com.talvetec.tuanfu.data.response.orderbuyresp.Detail product =
                                    new com.talvetec.tuanfu.data.response.orderbuyresp.Detail();
                            product.setTitle(detail.getTitle());
                            product.setOrderPic(detail.getImgList().get(0).getThumbImg());
                            product.setOrderSubNum(detail.getOrderSubNum());
                            product.setType(detail.getType());
                            productList.add(product);
                        }
                    }
                    // The cast is needed because putExtra has no List overload. The runtime
                    // ArrayList is Serializable. The order number is passed so the later "comment"
                    // broadcast can match this page.
                    commentIntent.putExtra("product_list", (Serializable) productList);
                    commentIntent.putExtra("order_num", orderNum);
                    startActivity(commentIntent);
                }
                break;

            case R.id.lblDelOrder://删除订单
                SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "Delete");
                IosDialog deleteDialog = new IosDialog(this, 2,
                        "确定要删除订单？", "删除后不可恢复");
                // deleteOrder runs only after the user confirms in the dialog.
                deleteDialog.setRightListener(new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                        deleteOrder();
                    }
                });
                deleteDialog.show();
                break;

            case R.id.one_more_order:
                SystemUtils.logClickEvent(OrderBuyDetailPage.this, "OrderDetail_Buy", "OneMore");
                // A positive product id opens a prefilled purchase when the type is 2 and the
                // price is above zero. Otherwise, and for types 1, 3 and 4, it opens the product
                // page. Without a product id, the deal page opens in choose mode for this seller.
                if (orderData.getDetail().get(0).getProId() > 0) {
                    switch (orderData.getDetail().get(0).getType()) {
                        case 2://大货
                            if (Double.valueOf(orderData.getDetail().get(0).getProPrice()) > 0) {
                                Intent dealIntent = new Intent(this, DealPage.class);
                                dealIntent.putExtra("order_num", orderData.getOrderNum());
                                dealIntent.putExtra("fid", orderData.getDetail().get(0).getProId());
                                dealIntent.putExtra("order_num", orderData.getOrderNum());
                                dealIntent.putExtra("type", orderData.getDetail().get(0).getType());
                                dealIntent.putExtra("ruleType", orderData.getRuleType());
                                dealIntent.putExtra("limitNum", orderData.getDetail().get(0).getLimitNum());
                                dealIntent.putExtra("shipMent", orderData.getShipType());
                                dealIntent.putExtra("isSample", orderData.getDetail().get(0).getType() == 4);
                                dealIntent.putExtra("order_source", 5);
                                dealIntent.putExtra("image", orderData.getDetail().get(0).getImgList().get(0).getThumbImg());
                                dealIntent.putExtra("title", orderData.getDetail().get(0).getTitle());
                                dealIntent.putExtra("OriginalPrice", orderData.getDetail().get(0).getPrice());
                                dealIntent.putExtra("is_pro", true);
                                dealIntent.putExtra("order_type", 1);
                                dealIntent.putExtra("pOrderType", 1);
                                dealIntent.putExtra("fOrderType", 0);
                                dealIntent.putExtra("sellid", orderData.getSellerId());
                                dealIntent.putExtra("is_pro", true);
                                // The quantity is the larger of the minimum order and the previous
                                // amount. For example, a minimum of 50 with a previous 30 gives
                                // 50, and a minimum of 50 with a previous 80 gives 80.
                                if (orderData.getDetail().get(0).getMinOrderNum() > orderData.getDetail().get(0).getAmount()) {
                                    dealIntent.putExtra("amount", orderData.getDetail().get(0).getMinOrderNum());
                                } else {
                                    dealIntent.putExtra("amount", orderData.getDetail().get(0).getAmount());//大货数量
                                }
                                dealIntent.putExtra("minamount", orderData.getDetail().get(0).getMinOrderNum());
                                dealIntent.putExtra("unit", orderData.getDetail().get(0).getUnit());
                                dealIntent.putExtra("price", Double.valueOf(orderData.getDetail().get(0).getProPrice()));
                                dealIntent.putExtra("store_name", orderData.getSellerName());
                                startActivity(dealIntent);
                            } else {
                                Intent intent = new Intent(this, ProductNewDetailPage.class);
                                intent.putExtra("proid", orderData.getDetail().get(0).getProId());
                                intent.putExtra("order_num", orderData.getOrderNum());
                                intent.putExtra("is_offer_detail", true);
                                intent.putExtra("scene", 25);
                                startActivity(intent);
                            }
                            break;
                        case 1:
                        case 3:
                        case 4:
                            Intent productDetailIntent = new Intent(this, ProductNewDetailPage.class);
                            productDetailIntent.putExtra("proid", orderData.getDetail().get(0).getProId());
                            productDetailIntent.putExtra("order_num", orderData.getOrderNum());
                            productDetailIntent.putExtra("is_offer_detail", true);
                            productDetailIntent.putExtra("scene", 25);
                            startActivity(productDetailIntent);
                            break;
                    }
                } else {
                    Intent intent = new Intent(this, DealPage.class);
                    intent.putExtra("sellid", orderData.getSellerId());
                    intent.putExtra("order_num", orderData.getOrderNum());
                    intent.putExtra("isChoose", true);
                    intent.putExtra("type", 2);
                    intent.putExtra("order_source", 13);
                    startActivity(intent);
                }
                break;

            case R.id.remind_the_delivery://提醒发货
                remindDelivery();
                break;

            case R.id.text_copy://复制
                // Copies the order number through the text clipboard API and confirms with a
                // toast.
                clipboardManager.setText(orderData.getOrderNum());
                showToastText("订单编号复制成功");
                break;
        }
    }

    /**
     * Maps every image of the first item to an ImageEntity using the full-size URL, not the
     * thumbnail. The only caller has already checked that details and that image list are
     * non-empty.
     */
    private ArrayList<ImageEntity> buildImageEntities() {
        List<com.talvetec.tuanfu.data.response.buydetailresp.ImgList> imgList = details.get(0).getImgList();
        ArrayList<ImageEntity> imageEntities = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            com.talvetec.tuanfu.data.response.buydetailresp.ImgList image = imgList.get(i);
            imageEntities.add(new ImageEntity(image.getImg()));

        }
        return imageEntities;
    }


    /**
     * Request code passed when opening ChooseRefundTypePage.
     */
    public static final int REFUND_REQUEST_CODE = 2;

    /**
     * 取消订单
     */
    private void showCancelReasonDialog() {
        // Single-choice dialog over the reason_array resource. Confirming sends the chosen reason.
        // The negative button does nothing beyond the dialog's default dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderBuyDetailPage.this);
        builder.setTitle("请选择取消订单的理由");
        // A one-element array lets the anonymous listener change a captured value. It starts at 1,
        // which matches the preselected index 0.
        final int[] reason2 = {1};
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.reason_array), 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reason codes are one-based, so the third entry (which = 2) sends reason
                        // 3.
                        reason2[0] = which + 1;
                    }
                });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(OrderBuyDetailPage.this, orderNum, reason2[0]);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /*确认收货*/
    private void confirmReceipt() {
        // Sends the confirm-receipt request and, on success, reloads the order and notifies other
        // screens.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        requestCall = App.webConfig.takeOrder((new Gson().toJson(new SureOrderParams(this, orderNum))));
        requestCall.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.SUCCESS) {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            GlobalState.logout(OrderBuyDetailPage.this);
                        }
                    } else {
                        // Status 4 is set locally right away. The reload started below then
                        // replaces orderData with the server's copy.
                        orderData.setStatus(4);
                        // The coupons must be stored before loadOrderDetail runs, because that
                        // load's callback shows them and then clears the field. fromTrade is true
                        // only when the first item has a positive product id, which makes that
                        // callback open TradeSuccessPage.
                        returnCoupons = response.body().getResult().getReturnOrderCoupon();
                        loadOrderDetail(orderNum, orderData.getDetail().get(0).getProId() > 0);
                        // The load is asynchronous, so this "checkorder" broadcast still carries
                        // the coupon list before the callback clears it.
                        Intent intent = new Intent("checkorder");
                        intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                        intent.putExtra("order_num", orderNum);
                        // Decrements the cached waiting-to-receive count once for each successful
                        // confirmation.
                        GlobalState.currentUser.setWaitTakeCount(GlobalState.currentUser.getWaitTakeCount() - 1);
                        OrderBuyDetailPage.this.sendBroadcast(intent);
                        findViewById(R.id.extend_the_receiving).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                // A network failure toasts, builds an UploadErrRequest from the endpoint name and
                // the throwable's message, then closes the loading dialog. orderData is left as it
                // was.
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(OrderBuyDetailPage.this,
                        "OrderInfo/take_order", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /*删除订单*/
    private void deleteOrder() {
        // On success, broadcasts "del" with the order number, shows the server message and closes
        // this page. On failure, the page stays open.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.deleteOrder((new Gson().toJson(new DelOrderParams(this, orderNum))))
                .enqueue(new Callback<CancelOrderResp>() {
                    @Override
                    public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.SUCCESS) {
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.LOGIN_EXPIRED) {
                                    GlobalState.logout(OrderBuyDetailPage.this);
                                }
                            } else {
                                Intent intent = new Intent("del");
                                intent.putExtra("order_num", orderNum);
                                OrderBuyDetailPage.this.sendBroadcast(intent);
                                showToastText(response.body().getMsg());
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        UploadErrRequest request = new UploadErrRequest(OrderBuyDetailPage.this,
                                "OrderInfo/delete_order", ThrowableUtil.getErrorMessage(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /*延长收货时间*/
    private void extendReceivingTime() {
        // On success, hides the extend button at once and then reloads, so the server's
        // showExtended flag controls it from then on.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.extendTakeTime((new Gson().toJson(new DelOrderParams(this, orderNum))))
                .enqueue(new Callback<ExtendTakeTimeResp>() {
                    @Override
                    public void onResponse(Call<ExtendTakeTimeResp> call, Response<ExtendTakeTimeResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.SUCCESS) {
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.LOGIN_EXPIRED) {
                                    GlobalState.logout(OrderBuyDetailPage.this);
                                }
                            } else {
                                findViewById(R.id.extend_the_receiving).setVisibility(View.GONE);
                                loadOrderDetail(orderNum, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ExtendTakeTimeResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        UploadErrRequest request = new UploadErrRequest(OrderBuyDetailPage.this,
                                "OrderInfo/delete_order", ThrowableUtil.getErrorMessage(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /*提醒发货*/
    private void remindDelivery() {
        // On success, only a toast confirms the request. The order is not reloaded.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.urgeSellerShip((new Gson().toJson(new DelOrderParams(this, orderNum))))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.SUCCESS) {
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.LOGIN_EXPIRED) {
                                    GlobalState.logout(OrderBuyDetailPage.this);
                                }
                            } else {
                                showToastText("提醒发货成功");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        UploadErrRequest request = new UploadErrRequest(OrderBuyDetailPage.this,
                                "OrderInfo/delete_order", ThrowableUtil.getErrorMessage(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /*加载订单详情*/
    private void loadOrderDetail(String text, final boolean fromTrade) {
        // text is the order number. fromTrade goes into the request parameters and is also copied
        // into the callback, where it decides whether TradeSuccessPage can open.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        buyDetailCall = App.webConfig.getBuyerDetail((new Gson().toJson(new OrderBuyDetailParams(this, text, fromTrade))));
        buyDetailCall.enqueue(new Callback<BuyDetailResp>() {
            // A field of the anonymous callback that keeps this call's fromTrade value for the
            // success path.
            boolean showTradeSuccess = fromTrade;
            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.SUCCESS) {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            GlobalState.logout(OrderBuyDetailPage.this);
                        }
                    } else {
                        // Replaces the whole order, so local edits such as setHasScore or
                        // setStatus are overwritten by the server copy.
                        orderData = response.body().getResult().getData();
                        details = orderData.getDetail();
                        // Copies the order's status, pay time and rule type onto every item. The
                        // adapter and the item-type checks in updateOrderView read these values
                        // from the items.
                        for (int i = 0; i < details.size(); i++) {
                            details.get(i).setStatus(orderData.getStatus());
                            details.get(i).setPayTime(orderData.getPayTime());
                            details.get(i).setRuleType(orderData.getRuleType());
                        }
                        // Refund and complaint values are read from the first item only, so a
                        // successful response must contain at least one item.
                        refundId = details.get(0).getRefund();//退款id(0 无退款或者申诉,大于0有退款或者有申诉)
                        complaintId = details.get(0).getComplaint();//点击退款时 传的申诉参数(0为退款， 1为申诉)
                        orderSubNum = details.get(0).getOrderSubNum();
                        updateOrderView();
                        // After the redraw, a cart order opens the returned-coupon page when
                        // coupons exist. A non-cart order reached through confirmReceipt opens
                        // TradeSuccessPage when the first product id is non-zero, and otherwise
                        // falls back to the coupon page. For example, confirming product 12 opens
                        // TradeSuccessPage with the coupons.
                        if (orderData.getIsCart() == 1) {
                            if (returnCoupons != null && returnCoupons.size() > 0) {
                                Intent intent = new Intent(context, ReturnBackCouponPage.class);
                                intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                startActivity(intent);
                            }
                        } else {
                            if (showTradeSuccess) {
                                Intent intent = new Intent(OrderBuyDetailPage.this, TradeSuccessPage.class);
                                int fid = orderData.getDetail().get(0).getProId();
                                intent.putExtra("fid", fid);
                                intent.putExtra("order_type", orderData.getDetail().get(0).getProType());
                                intent.putExtra("order_num", orderData.getOrderNum());
                                intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                if (fid != 0) {
                                    startActivity(intent);
                                } else {
                                    if (returnCoupons != null && returnCoupons.size() > 0) {
                                        Intent returnCouponIntent = new Intent(context, ReturnBackCouponPage.class);
                                        returnCouponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                        startActivity(returnCouponIntent);
                                    }
                                }
                            } else {
                                if (returnCoupons != null && returnCoupons.size() > 0) {
                                    Intent intent = new Intent(context, ReturnBackCouponPage.class);
                                    intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                    startActivity(intent);
                                }
                            }
                        }
                        // The returned coupons are shown once; the reload on every resume must not open them again.
                        returnCoupons = null;
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                // A failed load keeps the previously drawn order and orderData untouched.
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(OrderBuyDetailPage.this,
                        "OrderInfo/get_buyer_detail", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /*取消订单*/
    private void cancelOrder(final Context context, String text, int reason) {
        // Sends the chosen reason code with the order number. On success, it broadcasts
        // "cancelOrder" so other screens can update, then reloads this order.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        requestCall = App.webConfig.cancelOrder((new Gson().toJson(new OrderNumParams(this, text, reason))));
        requestCall.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.SUCCESS) {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED) {
                            GlobalState.logout(OrderBuyDetailPage.this);
                        }
                    } else {
                        Intent intent = new Intent("cancelOrder");
                        intent.putExtra("order_num", orderNum);
                        OrderBuyDetailPage.this.sendBroadcast(intent);
                        loadOrderDetail(orderNum, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(OrderBuyDetailPage.this,
                        "OrderInfo/cancel_order", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    @Override
    protected boolean useSwipeBack() {
        // Returns true to the base page's swipe-back hook.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onInitData registered, before the base teardown runs.
        if (commentReceiver != null) {
            unregisterReceiver(commentReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the order number so onInitData can restore it when the page is recreated.
        outState.putString("order_num", orderNum);
        super.onSaveInstanceState(outState);
    }

    // 发起聊天前按认证与保证金状态决定是否进入聊天页
    private void openChat() {
        // Decides whether a role 2 user may open chat. When push status is 1, the user must have
        // cert status 1 or user_verify 1, or an auth dialog is shown. On platform code 1, bond pay
        // status -1 shows the margin dialog for ITEM_20, 1 shows the top-up dialog, 0 and 2 open
        // chat, and any other value does nothing. Other platform codes open chat directly.
        if (App.getInstance().getPushStatus() == 1) {
            if (GlobalState.currentUser.getCertStatus() == 1
                    || GlobalState.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPlatformCode() == 1) {
                    int bondPayStatus = GlobalState.currentUser.getBondPayStatus();
                    switch (bondPayStatus) {
                        case -1:
                            FeatureGate.showMarginDialogForScene(this, RequestCodes.ITEM_20);
                            break;
                        case 0:
                            Intent chatIntent = new Intent(this, ChatPage.class);
                            chatIntent.putExtra("oid", orderData.getSellerId());
                            chatIntent.putExtra("oname", orderData.getSellerName());
                            chatIntent.putExtra("head", orderData.getPortrait());
                            chatIntent.putExtra("role", orderData.getRole());
                            startActivity(chatIntent);
                            break;
                        case 1:
                            FeatureGate.showTopUpMarginDialog(this);
                            break;
                        case 2:
                            Intent intent = new Intent(this, ChatPage.class);
                            intent.putExtra("oid", orderData.getSellerId());
                            intent.putExtra("oname", orderData.getSellerName());
                            intent.putExtra("head", orderData.getPortrait());
                            intent.putExtra("role", orderData.getRole());
                            startActivity(intent);
                            break;
                    }
                } else {
                    Intent chatIntent = new Intent(this, ChatPage.class);
                    chatIntent.putExtra("oid", orderData.getSellerId());
                    chatIntent.putExtra("oname", orderData.getSellerName());
                    chatIntent.putExtra("head", orderData.getPortrait());
                    chatIntent.putExtra("role", orderData.getRole());
                    startActivity(chatIntent);
                }
            } else {
                FeatureGate.showAuthRequiredDialog(this);
            }
        } else {
            // With push status other than 1, the verification check is skipped. The platform and
            // bond status rules are the same as above.
            if (App.getInstance().getPlatformCode() == 1) {
                int bondPayStatus = GlobalState.currentUser.getBondPayStatus();
                switch (bondPayStatus) {
                    case -1:
                        FeatureGate.showMarginDialogForScene(this, RequestCodes.ITEM_20);
                        break;
                    case 0:
                        Intent chatIntent = new Intent(this, ChatPage.class);
                        chatIntent.putExtra("oid", orderData.getSellerId());
                        chatIntent.putExtra("oname", orderData.getSellerName());
                        chatIntent.putExtra("head", orderData.getPortrait());
                        chatIntent.putExtra("role", orderData.getRole());
                        startActivity(chatIntent);
                        break;
                    case 1:
                        FeatureGate.showTopUpMarginDialog(this);
                        break;
                    case 2:
                        Intent intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", orderData.getSellerId());
                        intent.putExtra("oname", orderData.getSellerName());
                        intent.putExtra("head", orderData.getPortrait());
                        intent.putExtra("role", orderData.getRole());
                        startActivity(intent);
                        break;
                }
            } else {
                Intent chatIntent = new Intent(this, ChatPage.class);
                chatIntent.putExtra("oid", orderData.getSellerId());
                chatIntent.putExtra("oname", orderData.getSellerName());
                chatIntent.putExtra("head", orderData.getPortrait());
                chatIntent.putExtra("role", orderData.getRole());
                startActivity(chatIntent);
            }
        }
    }
}
