/*
 * Shows one order from the seller's side and lets the seller act on it. onInitData takes the order
 * number from saved state or the launch intent, registers a broadcast receiver and routes every
 * button to onClick. It then starts two async requests: one sets addressMissing, the other fills
 * detailData and proDetails and renders them through showDetail. Click handlers read those fields
 * to ship, change the price, close the deal, chat, share or open web pages. A successful close, an
 * OK result from the shipping page and a "changeprice" broadcast each run loadDetail again, so the
 * screen is redrawn from fresh server data.
 */
package com.talvetec.tuanfu.ui.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.FastArrivalRequest;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.BaseTypeParams;
import com.talvetec.tuanfu.data.params.CloseDealParams;
import com.talvetec.tuanfu.data.params.OrderSellDetailParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.closedealresp.CloseDealResp;
import com.talvetec.tuanfu.data.response.ishaveaddressresp.IsHaveAddressResp;
import com.talvetec.tuanfu.data.response.selldetailresp.Data;
import com.talvetec.tuanfu.data.response.selldetailresp.ImgList;
import com.talvetec.tuanfu.data.response.selldetailresp.ProDetail;
import com.talvetec.tuanfu.data.response.selldetailresp.SellDetailResp;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.SellDetailAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.express.OrderSendProductPage;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.CornerNavFeedbackPopup;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.settings.MyAddressListPage;
import com.talvetec.tuanfu.ui.trade.DealPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every clickable view is given this activity as its listener, so each tap arrives in onClick and
 * is dispatched by view id. Any field the handlers read, such as detailData, is only filled once a
 * detail response has arrived.
 */
public class OrderSellDetailPage extends Page {

    public static final int MAX_VISIBLE_ITEMS=5;
    private SellDetailAdapter detailAdapter;
    private ListView listView;
    /**
     * Starts as an empty list so that size-guarded handlers see zero products before the first
     * response. loadDetail then swaps in the response's own list, and showDetail builds a new
     * adapter around that list.
     */
    private List<ProDetail> proDetails;
    private ClipboardManager clipboardManager;
    /**
     * Key for every request on this page: detail, close, price change and fast arrival. It is
     * restored from saved state before the intent is read.
     */
    private String orderNum;//订单编号
    /**
     * Request code passed to startActivityForResult for the shipping page; onActivityResult
     * reloads the detail only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_SEND_PRODUCT=1;//跳转到发货界面
    /**
     * Filled by the close dialog's text watcher, and only while the field holds text. Deleting all
     * text leaves the last non-empty value here, but the OK button is disabled in that state.
     */
    private String closeReason = "";//卖家主动关闭交易理由
    private List<ImageView>imageViews;
    /**
     * Holds the most recent detail call; each loadDetail overwrites it with a new call.
     */
    private Call<SellDetailResp> sellDetailCall;
    /**
     * Stays null until the first successful detail response. Only the copy and chat paths check it
     * for null before reading.
     */
    private Data detailData; //订单信息
    /**
     * Set by loadAddressStatus when the server reports no address. Cleared when the seller opens
     * the address list or dismisses the tip. While true, the ship button shows the address tip
     * instead of opening the shipping page.
     */
    private boolean addressMissing = false;

    /**
     * Handles exactly the two actions added to the filter in onInitData, so the action is never
     * null here. A price change triggers a full reload; a badge refresh repeats the onResume badge
     * logic.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg_id = intent.getAction();
            if (msg_id.equals("changeprice")){
                loadDetail(orderNum);
            } else if (msg_id.equals("refresh_pg_red")) {
                // A positive unread count is written into tv_more and shown. Zero or a negative
                // count hides the badge.
                if(GlobalState.currentUser.getMsg_red_count()>0){
                    ((TextView)findViewById(R.id.tv_more)).setText(GlobalState.currentUser.getMsg_red_count()+"");
                    findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.tv_more).setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before onInitData, because that method looks up views with
        // findViewById right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_sell_detail_pg);
        onInitData(savedInstanceState);
    }
    @Override
    public void onInitData(Bundle savedState) {
        super.onInitData(savedState);
        // Saved state wins over the intent, so a recreated activity keeps the order number saved
        // in onSaveInstanceState.
        if (savedState != null)
            orderNum = savedState.getString("order_num");
        else
            orderNum = getIntent().getStringExtra("order_num");

        imageViews=new ArrayList<>(6);
        proDetails = new ArrayList<>();

        // The receiver registered here is unregistered in onDestroy. The two calls must stay
        // paired, or a second registration or a missing unregister will leak or throw.
        IntentFilter intentFilter  = new IntentFilter();
        intentFilter.addAction("changeprice");
        intentFilter.addAction("refresh_pg_red");
        registerReceiver(refreshReceiver, intentFilter);

        // Each of these views sends its clicks to onClick below. A view id added here also needs a
        // case there, or its clicks do nothing beyond super.onClick.
        findViewById(R.id.tv_share).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.lblSendProduct).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.layoutExpress).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.lblDealAppeal).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.imgIcon).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.text_copy).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.layoutSellerOrderChat).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.modify_price).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.close_deal).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.refund_address_tips).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.imgAddressTips).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.text_go_address).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.v_more_dot).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.iv_back).setOnClickListener(OrderSellDetailPage.this);
        findViewById(R.id.lblQuickReceipted).setOnClickListener(OrderSellDetailPage.this);
        // 获取系统剪贴板
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        //首次查询地址填写情况
        loadAddressStatus();
        // Both requests are async and may answer in either order. addressMissing is only read when
        // the ship button is tapped, so the order does not change what is rendered.
        loadDetail(orderNum);

        //加粗
        ((TextView)findViewById(R.id.lblStatus)).getPaint().setFakeBoldText(true);
        ((TextView)findViewById(R.id.real_collection)).getPaint().setFakeBoldText(true);
        ((TextView)findViewById(R.id.lblPrice)).getPaint().setFakeBoldText(true);


    }

    /**
     * 将订单详情显示在页面上
     */
    private void showDetail() {
        // Always two decimals with at least one integer digit. For example, 1234.5 becomes
        // "1234.50" and 0.5 becomes "0.50".
        DecimalFormat df=new DecimalFormat("#####0.00");
        // The list view gets a new adapter on every call, bound to whatever proDetails holds at
        // that moment. This is why loadDetail must assign proDetails before calling this method.
        listView = (ListView) findViewById(R.id.layoutLastV);
        detailAdapter = new SellDetailAdapter(this, proDetails);
        listView.setAdapter(detailAdapter);
        DealPage.fitListViewHeightWithOffset(listView, 0);
        // Only products of type 2, 3 or 4 open the product detail page. Taps on type 1 or any
        // other type are ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击具体商品条目，跳转到对应的商品详情页面
                if (proDetails.get(position).getType() == 2 || proDetails.get(position).getType() == 3 ||proDetails.get(position).getType() == 4) {
                    SystemUtils.logClickEvent(OrderSellDetailPage.this,"OrderDetail_Sell","ProductDetail");
                    Intent intent = new Intent(OrderSellDetailPage.this, ProductNewDetailPage.class);
                    intent.putExtra("proid", proDetails.get(position).getProId());
                    intent.putExtra("scene", 26);
                    startActivity(intent);
                }
            }
        });

        // The buyer block is hidden only for orderFrom 1 while status is 1. Every other
        // combination shows it, so a reload after payment brings it back.
        if (detailData.getOrderFrom() == 1&&detailData.getStatus() == 1) {
            findViewById(R.id.layoutBuyer).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutBuyer).setVisibility(View.VISIBLE);
        }

        //卖家留言
        if (detailData.getOrderFrom() == 1 && !proDetails.get(0).getSellerMessage().isEmpty()){
            findViewById(R.id.layoutSellerMessage).setVisibility(View.VISIBLE);
            findViewById(R.id.view_message_bottom).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblSellerMessage)).setText("卖家留言：  " + proDetails.get(0).getSellerMessage());
        }

        // An empty or null buyer message hides its row. Otherwise the row and the shared divider
        // below the messages are shown.
        if (TextUtils.isEmpty(detailData.getBuyerMessage())) {
            findViewById(R.id.layoutMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutMessage).setVisibility(View.VISIBLE);
            findViewById(R.id.view_message_bottom).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblMessage)).setText("买家留言：  " + detailData.getBuyerMessage());
        }

        //卖家留言和买家留言都存在的情况
        if (detailData.getOrderFrom() == 1&& !proDetails.get(0).getSellerMessage().isEmpty() && !TextUtils.isEmpty(detailData.getBuyerMessage()) ){
            findViewById(R.id.view_seller_message_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_seller_message_bottom).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.lblName)).setText(detailData.getConsignee());
        ((TextView) findViewById(R.id.lblPhone)).setText(detailData.getContactPhone());
        ((TextView) findViewById(R.id.lblAddress)).setText(detailData.getAddress());
        ((TextView) findViewById(R.id.lblShipType)).setText(detailData.getShipType());


        //总价
        if (detailData.getOrderTotalAmount()>0){
            ((TextView) findViewById(R.id.textAllPrice)).setText("￥"+df.format(detailData.getOrderTotalAmount()));
        }

        //优惠规则
        if (detailData.getRulePrice()!=null&&Double.valueOf(detailData.getRulePrice())>0){
            findViewById(R.id.layoutRule).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblOrderRuleType)).setText("- ￥"+detailData.getRulePrice());
            if (TextUtils.isEmpty(detailData.getRuleTypeName())) {
                ((TextView) findViewById(R.id.lblRuleName)).setText("优惠");
            } else {
                ((TextView) findViewById(R.id.lblRuleName)).setText(detailData.getRuleTypeName());
            }

        } else {
            findViewById(R.id.layoutRule).setVisibility(View.GONE);
        }

        //改价
        if (!TextUtils.isEmpty(detailData.getChangePrice()) && !detailData.getChangePrice().equals("0.00")) {
            findViewById(R.id.layoutChangePrice).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textChangePrice)).setText( detailData.getChangePrice());
        }

        //实际总价
        if (Double.valueOf(detailData.getPrice())>0) {
            ((TextView) findViewById(R.id.lblPrice)).setText("￥" + df.format(Double.valueOf(detailData.getPrice())));

        } else
            ((TextView) findViewById(R.id.lblPrice)).setText("免费");
        ((TextView) findViewById(R.id.lblOrderNo)).setText("订单编号：" + detailData.getOrderNum()); //订单编号
        ((TextView) findViewById(R.id.lblCreateTime)).setText("创建时间：" +
                TimeFormatter.formatDateTimeSeconds(detailData.getAddTime())); //创建时间
        // Pay, close and send times each appear only when positive. None of them is hidden on a
        // later reload, so a row stays visible once shown.
        if (detailData.getPayTime() > 0L) {
            ((TextView) findViewById(R.id.lblPayTime)).setText("付款时间：" +
                    TimeFormatter.formatDateTimeSeconds(detailData.getPayTime())); //付款时间
            findViewById(R.id.lblPayTime).setVisibility(View.VISIBLE);
        }

        if (detailData.getCloseTime() > 0L){
            ((TextView) findViewById(R.id.lblCloseTime)).setText("关闭时间：" +
                    TimeFormatter.formatDateTimeSeconds(detailData.getCloseTime())); //关闭时间
            findViewById(R.id.lblCloseTime).setVisibility(View.VISIBLE);
        }

        if (detailData.getSendTime() > 0L){
            ((TextView) findViewById(R.id.lblSendTime)).setText("发货时间：" +
                    TimeFormatter.formatDateTimeSeconds(detailData.getSendTime())); //发货时间
            findViewById(R.id.lblSendTime).setVisibility(View.VISIBLE);
        }



        //主动关闭交易按钮
        if (detailData.getShowClosed()>0){
            findViewById(R.id.close_deal).setVisibility(View.VISIBLE);
        }

        //使用优惠券支付
        if (!TextUtils.isEmpty(detailData.getCoupon_price())&&!detailData.getCoupon_price().equals("0.00")){
            findViewById(R.id.layoutCoupons).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutStatus).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.textCouponsPrice)).setText("-￥"+detailData.getCoupon_price());

            ((TextView)findViewById(R.id.text_rule)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.text_rule)).setText("含：优惠券￥"+detailData.getCoupon_price());

            if (!TextUtils.isEmpty(detailData.getBuyerPaid())&&!detailData.getBuyerPaid().equals("0.00")){
                findViewById(R.id.layoutBuyerPaid).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.buyer_paid)).setText("￥"+detailData.getBuyerPaid());
            }
        }

        //重置状态相关视图
        findViewById(R.id.layoutStatus).setVisibility(View.GONE);
        findViewById(R.id.layoutStatusBottom).setVisibility(View.GONE);
        findViewById(R.id.lblSendProduct).setVisibility(View.GONE);
        findViewById(R.id.layoutBottomBorder).setVisibility(View.GONE);
        findViewById(R.id.lblAutoReceive).setVisibility(View.GONE);
        findViewById(R.id.lblTakeTime).setVisibility(View.GONE);
        findViewById(R.id.lblQuickReceipted).setVisibility(View.GONE);

        // Statuses 1 to 5 map to: awaiting payment, awaiting shipment, not yet received, trade
        // succeeded, trade closed. Any other value leaves all status views reset and lblStatus
        // unchanged.
        switch (detailData.getStatus()) {
            case 1:
                //状态描述
                if(detailData.getPublicTransferStatus() == 1){
                    ((TextView) findViewById(R.id.lblStatus)).setText(detailData.getPublic_transfer_status_name());
                    ((TextView) findViewById(R.id.text_bottom)).setText("付款审核中");
                }else {
                    ((TextView) findViewById(R.id.lblStatus)).setText("待付款");
                    //根据改价的状态
                    switch (detailData.getChangePriceStatusInfo().getStatus()){
                        case 0:
                            findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                            findViewById(R.id.modify_price).setVisibility(View.VISIBLE);
                            findViewById(R.id.modify_price).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
                            ((TextView)findViewById(R.id.modify_price)).setTextColor(getResources().getColor(R.color.white));
                            break;
                        case 1:
                            findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                            findViewById(R.id.modify_price).setVisibility(View.VISIBLE);
                            break;
                        case -1:
                            if (detailData.getShowClosed()==0){
                                findViewById(R.id.layoutStatus).setVisibility(View.GONE);
                            } else findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                            break;
                    }

                }

                // INVISIBLE keeps the bottom strip's space in the layout, while GONE would
                // collapse it.
                findViewById(R.id.layoutStatusBottom).setVisibility(View.INVISIBLE);
                break;
            // The ship button appears here, but whether it is enabled is decided after the switch
            // from secStatus.
            case 2:
                ((TextView) findViewById(R.id.lblStatus)).setText("待发货");
                findViewById(R.id.lblSendProduct).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutBottomBorder).setVisibility(View.INVISIBLE);
                break;
            case 3:
                ((TextView) findViewById(R.id.lblStatus)).setText("未收货");
                //自动确认收货时间
                if (detailData.getSecStatus() != 1&&detailData.getSecStatus() != 6&&detailData.getSecStatus() != 7) {
                    findViewById(R.id.lblAutoReceive).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblAutoReceive)).setText("自动确认收货时间：还剩"
                            + detailData.getCountdown());
                }

                //倒计时提示
                if (!TextUtils.isEmpty(detailData.getCountdown())) {
                    findViewById(R.id.lblReceive).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblReceive)).setText("还剩"
                            + detailData.getCountdown() + "自动确认收货");
                }

                //快递状态数据
                updateExpressInfo();

                //是否快到模式
                if (detailData.getFastArrivalStatus() == 1) {
                    findViewById(R.id.lblQuickReceipted).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutBottomBorder).setVisibility(View.INVISIBLE);
                }

                break;
            case 4:
                ((TextView) findViewById(R.id.lblStatus)).setText("交易成功");
                //快递状态数据
                updateExpressInfo();
                // The receipt time row, reset to GONE above, is shown again only for a positive
                // take time.
                if (detailData.getTakeTime() > 0L){
                    ((TextView) findViewById(R.id.lblTakeTime)).setText("收货时间：" +
                            TimeFormatter.formatDateTimeSeconds(detailData.getTakeTime())); //收货时间
                    findViewById(R.id.lblTakeTime).setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                ((TextView) findViewById(R.id.lblStatus)).setText("交易关闭");
                //快递状态数据
                updateExpressInfo();
                // The closed status shows the receipt time under the same positive-time rule as
                // status 4.
                if (detailData.getTakeTime() > 0L){
                    ((TextView) findViewById(R.id.lblTakeTime)).setText("收货时间：" +
                            TimeFormatter.formatDateTimeSeconds(detailData.getTakeTime())); //收货时间
                    findViewById(R.id.lblTakeTime).setVisibility(View.VISIBLE);
                }
                break;
        }

        // Secondary statuses 1, 6 and 7 grey out and disable the ship button; any other value
        // restores its active colours. This runs for every status, including those where the
        // button is hidden.
        if (detailData.getSecStatus() == 1||detailData.getSecStatus() == 7||detailData.getSecStatus() == 6){
            findViewById(R.id.lblSendProduct).setBackgroundColor(getResources().getColor(R.color.hit));
            ((TextView) findViewById(R.id.lblSendProduct)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.lblSendProduct).setEnabled(false);
        }else {
            findViewById(R.id.lblSendProduct).setBackgroundColor(getResources().getColor(R.color.colorBottomButton));
            ((TextView) findViewById(R.id.lblSendProduct)).setTextColor(getResources().getColor(R.color.white));
            findViewById(R.id.lblSendProduct).setEnabled(true);

        }

        // Both the image block and the appeal/refund label use only the first product. The whole
        // section is skipped when the list is empty.
        if (proDetails.size()>0){
            // The image block covers type 1, and type 2 unless ruleType is 3 or 5. Both branches
            // load the first image only when the image list is non-empty.
            if (proDetails.get(0).getType() == 1){
                ((TextView)findViewById(R.id.text_amount)).setText("共"+proDetails.get(0).getImgList().size()+"张");
                if (!CommonUtils.isListEmpty(proDetails.get(0).getImgList()))
                    ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon),
                            UrlUtil.parseUri(proDetails.get(0).getImgList().get(0).getThumbImg(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);

                // The type label combines the product colour with the sample-cut tag. With colour
                // "red" it reads "red;剪样"; with no colour it reads "类型：剪样".
                if (TextUtils.isEmpty(proDetails.get(0).getColor())){
                    ((TextView)findViewById(R.id.text_type)).setText("类型：剪样");
                }else {
                    ((TextView)findViewById(R.id.text_type)).setText(proDetails.get(0).getColor() + ";剪样");
                }

                // The commission text is shown only when non-empty, and it is not hidden again on
                // later reloads.
                if (!TextUtils.isEmpty(proDetails.get(0).getCommissionRatio())) {
                    ((TextView) findViewById(R.id.lblWorker)).setText(proDetails.get(0).getCommissionRatio());
                    findViewById(R.id.lblWorker).setVisibility(View.VISIBLE);
                }
                // The secondary status name is written only in the two branches that show the
                // image block.
                findViewById(R.id.layoutDealImg).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.text_status)).setText(detailData.getSecStatusName());
            }else if (proDetails.get(0).getType() == 2 && proDetails.get(0).getRuleType() != 3 &&proDetails.get(0).getRuleType() != 5){
                ((TextView)findViewById(R.id.text_amount)).setText("共"+proDetails.get(0).getImgList().size()+"张");
                if (!CommonUtils.isListEmpty(proDetails.get(0).getImgList()))
                    ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon),
                            UrlUtil.parseUri(proDetails.get(0).getImgList().get(0).getThumbImg(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);

                // Same labelling as the type 1 branch, but with the bulk-goods tag in place of the
                // sample tag.
                if (TextUtils.isEmpty(proDetails.get(0).getColor())){
                    ((TextView)findViewById(R.id.text_type)).setText("类型：大货");
                }else {
                    ((TextView)findViewById(R.id.text_type)).setText(proDetails.get(0).getColor() + ";大货");
                }

                if (!TextUtils.isEmpty(proDetails.get(0).getCommissionRatio())) {
                    ((TextView) findViewById(R.id.lblWorker)).setText(proDetails.get(0).getCommissionRatio());
                    findViewById(R.id.lblWorker).setVisibility(View.VISIBLE);
                }


                findViewById(R.id.layoutDealImg).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.text_status)).setText(detailData.getSecStatusName());
            } else {
                // Any other product type, or type 2 with rule type 3 or 5, hides the image block
                // entirely.
                findViewById(R.id.layoutDealImg).setVisibility(View.GONE);
            }

            // A complaint takes precedence over a refund. Secondary status 8 or 11 labels the
            // appeal as ended, otherwise it shows appeal details. With a positive refund,
            // secondary status 4 labels the refund as complete, otherwise it shows refund details.
            // With neither, the button's visibility is left unchanged.
            if (proDetails.get(0).getComplaint() == 1){
                findViewById(R.id.lblDealAppeal).setVisibility(View.VISIBLE);
                if(detailData.getSecStatus() == 8 || detailData.getSecStatus() == 11){
                    ((TextView)findViewById(R.id.lblDealAppeal)).setText("申诉结束");
                }else {
                    ((TextView)findViewById(R.id.lblDealAppeal)).setText("申诉详情");
                }
            }else if (proDetails.get(0).getRefund()>0){
                findViewById(R.id.lblDealAppeal).setVisibility(View.VISIBLE);
                if(detailData.getSecStatus() == 4)
                    ((TextView)findViewById(R.id.lblDealAppeal)).setText("退款完成");
                else {
                    ((TextView)findViewById(R.id.lblDealAppeal)).setText("退款详情");
                }
            }
        }
    }

    /**
     * Refreshes the unread badge every time the page returns to the foreground. The receiver does
     * the same while the page is running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(GlobalState.currentUser.getMsg_red_count()>0){
            ((TextView)findViewById(R.id.tv_more)).setText(GlobalState.currentUser.getMsg_red_count()+"");
            findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.tv_more).setVisibility(View.GONE);
        }
    }

    //快递物流部分的数据
    private void updateExpressInfo(){
        if (!TextUtils.isEmpty(detailData.getShipType())&&detailData.getShipType().equals("自提")){
            ((TextView)findViewById(R.id.lblExpressName)).setText("配送方式：自提");
            findViewById(R.id.imgExpressName).setVisibility(View.GONE);
            findViewById(R.id.layoutExpress).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutExpress).setEnabled(false);
        }else {
            if (TextUtils.isEmpty(detailData.getExOrder())){
                findViewById(R.id.layoutExpress).setVisibility(View.GONE);
            }else {
                findViewById(R.id.layoutExpress).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.lblExpressName)).setText(detailData.getExName()+"：" + detailData.getExOrder());
            }

        }

    }

    /**
     * super.onClick runs first for every view; the switch then handles only the ids registered in
     * onInitData.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // Sends the closewebview broadcast before starting a new WebViewActivity. The URL
            // appends uid, order_num and token as query parameters to the logistics base URL. For
            // example, base "B" gives "B?uid=7&order_num=N1&token=t".
            case R.id.layoutExpress:
                //预览网页
                SystemUtils.logClickEvent(this,"OrderDetail_Sell","TrackExpress");
                sendBroadcast(new Intent(
                        "closewebview"));
                Intent webIntent  = new Intent(this,
                        WebViewActivity.class);
                webIntent.putExtra("url", App.getWebList().getLogiticsInformation() + "?uid=" + GlobalState.currentUser.getUid() + "&order_num=" + detailData.getOrderNum()+"&token="+GlobalState.getToken());
                startActivity(webIntent);
                break;
            // Opens the address list with address_type 2. The flag is cleared at once, so the next
            // ship tap goes straight to the shipping page; only loadAddressStatus, run from
            // onInitData, can set it again.
            case R.id.text_go_address:
                Intent intentAddress = new Intent(this,MyAddressListPage.class);
                intentAddress.putExtra("address_type",2);
                startActivity(intentAddress);
                addressMissing = false;
                break;
            // Hiding the tip also clears the flag, so the next ship tap proceeds to the shipping
            // page.
            case R.id.imgAddressTips:
                findViewById(R.id.refund_address_tips).setVisibility(View.GONE);
                addressMissing = false;
                break;
            // show() must come before setContentView so that the dialog window exists and the
            // custom layout replaces the default content. Clearing FLAG_ALT_FOCUSABLE_IM lets the
            // reason field bring up the soft keyboard inside the AlertDialog.
            case R.id.close_deal:
                SystemUtils.logClickEvent(this,"OrderDetail_Sell","Close");
                final AlertDialog dialog_show = new AlertDialog.Builder(this).create();
                dialog_show.show();
                dialog_show.getWindow().setContentView(R.layout.close_deal_dialog);
                dialog_show.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                ((TextView) dialog_show.getWindow().findViewById(R.id.text_title)).getPaint().setFakeBoldText(true);
                ((TextView) dialog_show.getWindow().findViewById(R.id.back)).getPaint().setFakeBoldText(true);
                ((TextView) dialog_show.getWindow().findViewById(R.id.text_ok)).getPaint().setFakeBoldText(true);
                dialog_show.getWindow().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_show.dismiss();

                    }
                });

                // Dismisses the dialog first, then sends the close request with whatever
                // closeReason holds at that moment.
                dialog_show.getWindow().findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_show.dismiss();
                        closeDeal(orderNum,closeReason);
                    }
                });

                ((EditText)dialog_show.getWindow().findViewById(R.id.text_fail_reason)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Any non-empty text is stored as the reason and makes OK blue and
                        // enabled. Empty text greys out and disables OK, so a blank reason cannot
                        // be submitted from here.
                        if (editable.toString().length()>0){
                            closeReason = editable.toString();
                            //设置可点击状态
                            ((TextView) dialog_show.getWindow().findViewById(R.id.text_ok)).setTextColor(getResources().getColor(R.color.blue_shape_1));
                            dialog_show.getWindow().findViewById(R.id.text_ok).setEnabled(true);
                        }else {
                            //设置不可点击状态
                            ((TextView) dialog_show.getWindow().findViewById(R.id.text_ok)).setTextColor(getResources().getColor(R.color.black_light));
                            dialog_show.getWindow().findViewById(R.id.text_ok).setEnabled(false);
                        }
                    }
                });
                break;
            // Opens the full-size viewer only when the first product has at least one image with a
            // non-empty full image URL. Every image of that product is passed, starting at
            // position 0.
            case R.id.imgIcon:
                if (proDetails.size()>0&&proDetails.get(0).getImgList().size()>0&&(!TextUtils.isEmpty(proDetails.get(0).getImgList().get(0).getImg()))) {
                    //大图功能
                    Intent bigImageIntent = new Intent(this, BigImagePage.class);
                    bigImageIntent.putExtra("type" , 2);
                    bigImageIntent.putExtra("save" , true);
                    bigImageIntent.putExtra("pos" , 0);
                    bigImageIntent.putExtra("title" , true);
                    bigImageIntent.putExtra("images" , getImageEntities());
                    startActivity(bigImageIntent);
                }

                break;
            case R.id.layoutSellerOrderChat:
                //与买家聊天
                SystemUtils.logClickEvent(this,"OrderDetail_Sell","Chat");
                openChat();

                break;

            // Both branches open the same seller refund page, with the refund value as pre_id;
            // only the logged event name differs. The branch order matches the label logic at the
            // end of showDetail.
            case R.id.lblDealAppeal:
                if (proDetails.get(0).getComplaint() == 1){
                    //点击申诉
                    SystemUtils.logClickEvent(this,"OrderDetail_Sell","Appeal");
                    sendBroadcast(new Intent(
                            "closewebview"));
                    Intent appealIntent = new Intent(this, WebViewActivity.class);
                    appealIntent.putExtra("url", App.getWebList().getSellerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + proDetails.get(0).getRefund());
                    startActivity(appealIntent);
                }else if(proDetails.get(0).getRefund()>0){
                    //点击退款
                    SystemUtils.logClickEvent(this,"OrderDetail_Sell","Refund");
                    sendBroadcast(new Intent(
                            "closewebview"));
                    Intent appealIntent = new Intent(this, WebViewActivity.class);
                    appealIntent.putExtra("url", App.getWebList().getSellerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + proDetails.get(0).getRefund());
                    startActivity(appealIntent);
                }
                break;

            // Checks run in order: a missing address shows the tip, then secondary status 7 blocks
            // shipping with a toast. Only after both pass is the shipping page started for a
            // result, carrying the order and address fields. is_mail is added only for ship type
            // id 4.
            case R.id.lblSendProduct:
                SystemUtils.logClickEvent(this,"OrderDetail_Sell","Deliver");
                if (addressMissing) {
                    findViewById(R.id.refund_address_tips).setVisibility(View.VISIBLE);
                } else {

                    // 申诉未解决不允许发货
                    if (detailData.getSecStatus() == 7){
                        Toast.makeText(OrderSellDetailPage.this,"申诉官方介入中，无法发货",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent sendIntent=new Intent(OrderSellDetailPage.this,OrderSendProductPage.class);
                    sendIntent.putExtra("order_number",detailData.getOrderNum());
                    if (detailData.getShipTypeId()==4){
                        sendIntent.putExtra("is_mail" , true);
                    }
                    sendIntent.putExtra("orderid",detailData.getOrderId());
                    sendIntent.putExtra("province", detailData.getProvince());
                    sendIntent.putExtra("city", detailData.getCity());
                    sendIntent.putExtra("address", detailData.getDetail_address());
                    sendIntent.putExtra("phone", detailData.getContactPhone());
                    sendIntent.putExtra("name", detailData.getConsignee());
                    startActivityForResult(sendIntent,REQUEST_SEND_PRODUCT);
                }
                break;
            //修改价格
            case R.id.modify_price:
                if (detailData.getChangePriceStatusInfo().getStatus() == 1) {
                    Intent intent = new Intent(this, OrderModifyPricePage.class);
                    intent.putExtra("order_total_amount",detailData.getOriginalSellerReceivePrice());
                    intent.putExtra("yunfei" ,detailData.getYunfei());
                    intent.putExtra("price" ,detailData.getPrice());
                    intent.putExtra("order_num" , orderNum);
                    intent.putExtra("ship_type_id" ,detailData.getShipTypeId());
                    startActivity(intent);
                }else if (detailData.getChangePriceStatusInfo().getStatus() == 0){
                    showToastText(detailData.getChangePriceStatusInfo().getErrormessage());
                }
                break;
            case R.id.v_more_dot:
                CornerNavFeedbackPopup.showCornerNavWithFeedback(this,view,null,null);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Sharing needs at least one product. The share link is resolved against the image
            // base URL, and the thumbnail is optional, falling back to an empty string. Any
            // exception while building or sending is printed and swallowed, so the tap never
            // crashes the page.
            case R.id.tv_share:
                if(!CommonUtils.isListEmpty(proDetails)){
                    try {
                        String title = "【织汇】"+ GlobalState.currentUser.getName()+"给你开单了!";
                        String url = UrlUtil.resolveUrl(detailData.getShareLink(),AppConstants.imageUrl);
                        String imgUrl = "";
                        if(!CommonUtils.isListEmpty(proDetails.get(0).getImgList())){
                            imgUrl = UrlUtil.resolveUrl(proDetails.get(0).getImgList().get(0).getThumbImg(),AppConstants.imageUrl);
                        }
                        new WXShareHelper(OrderSellDetailPage.this,GlobalState.wxAppId).shareWebpageToSession(title,"待付款订单生成，赶紧来付款吧！",url,imgUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Copying needs a loaded order with a non-null order number; otherwise the tap does
            // nothing.
            case R.id.text_copy:
                if (detailData!=null&&detailData.getOrderNum()!=null) {
                    clipboardManager.setText(detailData.getOrderNum());
                    showToastText("订单编号复制成功");
                }
                break;
            // The request object receives the order number and a callback; markQuickReceipted runs
            // with the message that callback passes back.
            case R.id.lblQuickReceipted:
                SystemUtils.logClickEvent(this, "OrderDetail_Sell", "fastArrival");
                new FastArrivalRequest(this, orderNum, message -> markQuickReceipted(message));
                break;
        }
    }

    /*标记为快到*/
    private void markQuickReceipted(String message) {
        detailData.setFastArrivalStatus(0);
        findViewById(R.id.lblQuickReceipted).setVisibility(View.GONE);
        findViewById(R.id.layoutStatus).setVisibility(View.GONE);
        EventBus.getDefault().post(new EventMessage<>(EventType.ORDER_QUICK_RECEIPTED, message));
    }

    //主动关闭交易
    private void closeDeal(String orderNum, String reason) {
        LoadingDialog.showDialog(OrderSellDetailPage.this, getResources().getString(R.string.loading));
        Call<CloseDealResp> call = App.webConfig.closeOrderBySeller(new Gson().toJson(new CloseDealParams(OrderSellDetailPage.this,orderNum, reason)));
        call.enqueue(new Callback<CloseDealResp>() {
            @Override
            public void onResponse(Call<CloseDealResp> call, Response<CloseDealResp> response) {
                LoadingDialog.dismissDialogSilently();
                if(response.body() == null){
                    showToastRes(R.string.response_body_null);
                }else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // loadDetail opens its own loading dialog, because this callback has just
                        // dismissed the one shown for the close request.
                        loadDetail(orderNum);
                        Intent intent = new Intent("closedeal");
                        intent.putExtra("order_num",orderNum);
                        sendBroadcast(intent);
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(OrderSellDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CloseDealResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderSellDetailPage.this, "OrderInfo/seller_close_order", ThrowableUtil.toStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Maps the first product's images, in order, to entities built from the full image URL, not
     * the thumbnail. The caller has already checked that the list is non-empty.
     */
    private ArrayList<ImageEntity> getImageEntities(){
        List<ImgList> imgLists = proDetails.get(0).getImgList();
        ArrayList<ImageEntity> imageEntities = new ArrayList<>();
        for (int i = 0; i < imgLists.size(); i++) {
            ImgList imgList = imgLists.get(i);
            imageEntities.add(new ImageEntity(imgList.getImg()));
        }
        return imageEntities;
    }

    /**
     * 根据order_num获取订单详情
     * @param order_num
     */
    private void loadDetail(String order_num) {
        LoadingDialog.showDialog(OrderSellDetailPage.this, getResources().getString(R.string.loading));
        sellDetailCall = App.webConfig.getSellerDetail(new Gson().toJson(new OrderSellDetailParams(OrderSellDetailPage.this, order_num)));
        sellDetailCall.enqueue(new Callback<SellDetailResp>() {
            @Override
            public void onResponse(Call<SellDetailResp> call, Response<SellDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                       detailData = response.body().getResult().getData();

                        // Copies the order-level rule type onto every product, because showDetail
                        // reads the rule type from product 0 to decide whether the image block is
                        // shown.
                        for (int i = 0; i < detailData.getProDetail().size(); i++) {
                            detailData.getProDetail().get(i).setRuleType(detailData.getRuleType());
                        }

                        // The cancel reason row is shown only when a reason exists, and it is
                        // never hidden again on later reloads.
                        if(!TextUtils.isEmpty(detailData.getCancelReason())){
                            findViewById(R.id.text_reason).setVisibility(View.VISIBLE);
                            ((TextView)findViewById(R.id.text_reason)).setText(detailData.getCancelReason());
                        }

                        // Sharing is offered only while the order is awaiting payment, status 1.
                        if(detailData != null)
                            findViewById(R.id.tv_share).setVisibility(detailData.getStatus() == 1?View.VISIBLE:View.GONE);

                       // Must happen before showDetail, which builds its adapter and reads product
                       // 0 from this field.
                       proDetails = detailData.getProDetail();
                        showDetail();
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(OrderSellDetailPage.this);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<SellDetailResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderSellDetailPage.this, "OrderInfo/get_seller_detail", ThrowableUtil.toStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    //首次加载确认是否已经填写了地址
    private void loadAddressStatus() {
        Call<IsHaveAddressResp> call = App.webConfig.hasAddress(new Gson().toJson(new BaseTypeParams(this, 2)));

        call.enqueue(new Callback<IsHaveAddressResp>() {
            @Override
            public void onResponse(Call<IsHaveAddressResp> call, Response<IsHaveAddressResp> response) {
                LoadingDialog.dismissDialogSilently();
                if(response.body() == null){
                    showToastRes(R.string.response_body_null);
                }else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        if (response.body().getResult().getIsHave() == 1) {
                            // 有地址信息false
                            addressMissing = false;
                        } else {
                            addressMissing = true;
                        }
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(OrderSellDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IsHaveAddressResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderSellDetailPage.this,"OrderAddress/is_have_address",ThrowableUtil.toStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Only a successful return from the shipping page triggers a reload; cancelling or other
     * request codes leave the page as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        //从发货界面返回时，刷新界面
        if (RESULT_OK==resultCode&&REQUEST_SEND_PRODUCT==requestCode)
            loadDetail(orderNum);
    }

    @Override
    protected void onSaveInstanceState( Bundle outState) {
        outState.putString("order_num", orderNum);
        super.onSaveInstanceState(outState);
    }

    //注销广播接收器
    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }

    //跳转到im聊天页面
    private void openChat() {
        if (App.getInstance().getPushStatus() == 1) {
            //开启推送了
            if (GlobalState.currentUser.getCertStatus() == 1||GlobalState.currentUser.getUser_verify() == 1){
                if (App.getInstance().getPlatformCode() == 1){
                    switch (GlobalState.currentUser.getBondPayStatus()) {
                        case -1:
                            FeatureGate.showMarginDialogForScene(this, RequestCodes.ITEM_15);
                            break;
                        case 0:
                            if (!checkDetailLoaded()) return;
                            Intent imIntent = new Intent(this, ChatPage.class);
                            imIntent.putExtra("oid", detailData.getBuyerId());
                            imIntent.putExtra("oname", detailData.getBuyerName());
                            imIntent.putExtra("head", detailData.getPortrait());
                            imIntent.putExtra("role", detailData.getRole());
                            startActivity(imIntent);
                            break;
                        case 1:
                            FeatureGate.showTopUpMarginDialog(this);
                            break;
                        case 2:
                            if (!checkDetailLoaded()) return;
                            Intent imIntent2 = new Intent(this, ChatPage.class);
                            imIntent2.putExtra("oid", detailData.getBuyerId());
                            imIntent2.putExtra("oname", detailData.getBuyerName());
                            imIntent2.putExtra("head", detailData.getPortrait());
                            imIntent2.putExtra("role", detailData.getRole());
                            startActivity(imIntent2);
                            break;
                    }
                }else {
                    if (!checkDetailLoaded()) return;
                    Intent imIntent = new Intent(this, ChatPage.class);
                    imIntent.putExtra("oid", detailData.getBuyerId());
                    imIntent.putExtra("oname", detailData.getBuyerName());
                    imIntent.putExtra("head", detailData.getPortrait());
                    imIntent.putExtra("role", detailData.getRole());
                    startActivity(imIntent);
                }
            }else {
                FeatureGate.showAuthRequiredDialog(this);
            }
        }else {
            //没开启推送
            if (App.getInstance().getPlatformCode() == 1){
                switch (GlobalState.currentUser.getBondPayStatus()) {
                    case -1:
                        FeatureGate.showMarginDialogForScene(this, RequestCodes.ITEM_15);
                        break;
                    case 0:
                        if (!checkDetailLoaded()) return;
                        Intent imIntent = new Intent(this, ChatPage.class);
                        imIntent.putExtra("oid", detailData.getBuyerId());
                        imIntent.putExtra("oname", detailData.getBuyerName());
                        imIntent.putExtra("head", detailData.getPortrait());
                        imIntent.putExtra("role", detailData.getRole());
                        startActivity(imIntent);
                        break;
                    case 1:
                        FeatureGate.showTopUpMarginDialog(this);
                        break;
                    case 2:
                        if (!checkDetailLoaded()) return;
                        Intent imIntent2 = new Intent(this, ChatPage.class);
                        imIntent2.putExtra("oid", detailData.getBuyerId());
                        imIntent2.putExtra("oname", detailData.getBuyerName());
                        imIntent2.putExtra("head", detailData.getPortrait());
                        imIntent2.putExtra("role", detailData.getRole());
                        startActivity(imIntent2);
                        break;
                }
            }else {
                if (!checkDetailLoaded()) return;
                Intent imIntent = new Intent(this, ChatPage.class);
                imIntent.putExtra("oid", detailData.getBuyerId());
                imIntent.putExtra("oname", detailData.getBuyerName());
                imIntent.putExtra("head", detailData.getPortrait());
                imIntent.putExtra("role", detailData.getRole());
                startActivity(imIntent);
            }
        }
    }

    //判断请求详情数据是否为空
    private boolean checkDetailLoaded(){
        if(detailData == null){
            showToastText("详情数据不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected Theme createTheme(int status) {
        return null;
    }
}
