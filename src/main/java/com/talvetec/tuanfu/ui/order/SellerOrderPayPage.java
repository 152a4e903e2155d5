/*
 * Shows a seller-created order to the buyer for confirmation, lets the buyer pick an address, a
 * rule discount and a coupon, then submits the order and hands off to the cash page. Control
 * starts in onInitData, which reads the order number and calls loadBuyDetail. Its response stores
 * orderData and details and copies the rule, ship type, freight and coupon into both request
 * parameter objects. fillOrderInfo then renders the page and, while no address is held,
 * loadDefaultAddress fills the address block. Rule and coupon choices come back through
 * onActivityResult, update both parameter objects together and re-run loadBuyDetail, so the screen
 * shows the server's recalculated prices before the pay tap calls submitOrder.
 */
package com.talvetec.tuanfu.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.OrderBuyDetailParams;
import com.talvetec.tuanfu.data.params.OrderParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.buydetailresp.BuyDetailResp;
import com.talvetec.tuanfu.data.response.buydetailresp.Data;
import com.talvetec.tuanfu.data.response.buydetailresp.Detail;
import com.talvetec.tuanfu.data.response.buydetailresp.ImgList;
import com.talvetec.tuanfu.data.response.coupouresp.CouponGsonData;
import com.talvetec.tuanfu.data.response.getaddressresp.GetAddressResp;
import com.talvetec.tuanfu.data.response.couponavalible.BestCoupon;
import com.talvetec.tuanfu.data.response.ordernumresp.OrderNumResp;
import com.talvetec.tuanfu.data.response.orderruleresp.RuleList;
import com.talvetec.tuanfu.ui.helper.ChatLauncher;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.settings.ChooseAddressPage;
import com.talvetec.tuanfu.ui.trade.AllPreferentialView;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.ui.trade.CouponPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 卖家订单确认页面
 */
public class SellerOrderPayPage extends Page {
    /**
     * Request codes routed in onActivityResult; the coupon picker is started and matched with the
     * literal 101 instead of a constant.
     */
    private static final int REQUEST_CODE_ADDRESS = 1;
    private static final int REQUEST_CODE_RULE = 3;
    private static final int REQUEST_CODE_SNAP_COUPON = 11;
    /**
     * Replaced by the list from each detail response; every reader uses only the first entry, for
     * image count, type, thumbnail and the big-image list.
     */
    private List<Detail> details;//店铺详情
    /**
     * Null until the first successful detail load; the chat and coupon click cases dereference it,
     * and their listeners are attached in fillOrderInfo after it is set.
     */
    private Data orderData;//店铺订单详情

    /**
     * Taken from saved state or the launching intent, and saved again in onSaveInstanceState so a
     * recreated page reloads the same order.
     */
    private String orderNum;
    /**
     * orderParams is serialized for confirmOrder and buyDetailParams for getBuyerDetail; rule_id
     * and coupon_id are written to both at the same points so the submitted order matches the
     * previewed prices.
     */
    private OrderParams orderParams;//订单参数
    private OrderBuyDetailParams buyDetailParams;//刷新订单参数
    /**
     * Null means no usable address; paying also requires a positive province id and city id.
     */
    private com.talvetec.tuanfu.data.response.getaddressresp.Data addressData;//收货地址
    private List<ImageView> imageViews;//商品图片

    /**
     * Rebuilt by fillOrderInfo on each load, with available coupons first and unavailable ones
     * after, then handed to CouponPage.
     */
    private List<CouponGsonData> coupons = new ArrayList<>();
    private boolean useCoupon = false;//是否使用代金券

    /**
     * Replaced with the server's rule list on each load and passed to AllPreferentialView.
     */
    private List<RuleList> ruleList;//规则优惠
    /**
     * Set to true in onInitData and forwarded unchanged to CashPage.
     */
    private boolean isUnionOrderPay;

    private Call<GetAddressResp> addressCall;
    /**
     * -1 means the buyer explicitly chose no coupon, 0 is the initial value, and any other value
     * is the coupon id to pre-select in the picker.
     */
    private int selectedCouponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_order_pay_pg);
        // onCreate calls onInitData itself after setting the layout, passing the saved state
        // through so the order number can be restored.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        isUnionOrderPay = true;
        imageViews = new ArrayList<>();
        details = new ArrayList<>();
        ruleList = new ArrayList<>();

        setTitle("开单详情");

        // Cleared so that the first fillOrderInfo sees no address and fetches the default one.
        addressData = null;

        // Saved state takes priority over the intent extra, so a recreated page reloads the order
        // it was already showing.
        if (savedInstanceState != null) {
            orderNum = savedInstanceState.getString("order_num");
        } else {
            orderNum = getIntent().getStringExtra("order_num");
        }

        // A null or empty order number shows a toast and closes the page without any request.
        if (!TextUtils.isEmpty(orderNum)) {

            // Both parameter objects are keyed by the same order number; later steps mutate them
            // in place.
            orderParams = new OrderParams(this, orderNum);
            buyDetailParams = new OrderBuyDetailParams(this, orderNum);
            loadBuyDetail();

        } else {
            Toast.makeText(this, "该订单不存在", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutRule:
                // Passes the current rule list; the chosen rule id comes back under
                // REQUEST_CODE_RULE and triggers a reload.
                Intent intent = new Intent(SellerOrderPayPage.this, AllPreferentialView.class);
                intent.putExtra("proList", (Serializable) ruleList);
                startActivityForResult(intent, REQUEST_CODE_RULE);
                break;
            case R.id.layoutAddress:
                SystemUtils.logClickEvent(this, "OrderDetail_Billing", "SelectAddress");

                Intent addressIntent = new Intent(SellerOrderPayPage.this, ChooseAddressPage.class);
                // Sends the current address id so the chooser receives the selection already in
                // use; with no address, no id extra is sent.
                if (addressData != null) {
                    addressIntent.putExtra("id", addressData.getAddressId());
                }
                startActivityForResult(addressIntent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.lblPay:
                SystemUtils.logClickEvent(this, "OrderDetail_Billing", "Pay");
                // The same positivity test as fillAddress: missing or zero province or city ids
                // block payment with a toast and no request.
                if (addressData == null || addressData.getCityId() <= 0 || addressData.getProvinceId() <= 0) {
                    Toast.makeText(this, "请填写收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    // Address fields are copied at pay time, so whichever address was last loaded
                    // or chosen is the one submitted.
                    orderParams.province_id = addressData.getProvinceId();
                    orderParams.province = addressData.getProvince();
                    orderParams.city_id = addressData.getCityId();
                    orderParams.city = addressData.getCity();
                    orderParams.detail_address = addressData.getDetailAddress();
                    orderParams.consignee = addressData.getUsername();
                    orderParams.contact_phone = addressData.getPhone();

                    // The note box was prefilled from the server's buyer message in fillOrderInfo,
                    // so an untouched box resends that text.
                    orderParams.buyer_message = ((EditText) findViewById(R.id.editMessage)).getText().toString();
                    submitOrder();
                }
                break;
            case R.id.imgIcon:
                // The first entry may have no images. The click listener is attached only after a
                // successful detail load.
                if (!details.get(0).getImgList().isEmpty() && !TextUtils.isEmpty(details.get(0).getImgList().get(0).getImg())) {
                    // Opens the full-size viewer at position 0 with every image of the first
                    // detail entry, matching the thumbnail shown in imgIcon.
                    Intent imgIntent = new Intent(this, BigImagePage.class);
                    imgIntent.putExtra("type", 2);
                    imgIntent.putExtra("save", true);
                    imgIntent.putExtra("pos", 0);
                    imgIntent.putExtra("title", true);
                    imgIntent.putExtra("images", getImageEntities());
                    startActivity(imgIntent);
                }
                break;
            case R.id.layoutChat:
                SystemUtils.logClickEvent(this, "OrderDetail_Billing", "Chat");
                // Starts a chat with the seller named in the loaded order, using its id, name,
                // portrait and role.
                ChatLauncher.openChat(this, orderData.getSellerId(), orderData.getSellerName(), orderData.getPortrait(), orderData.getRole());
                break;
            case R.id.layoutCoupons:
                //判断价格是否为0，不为零才可以选择优惠券
                if (Double.valueOf(orderData.getTotalOrderPrice()) > 0) {
                    // Ends up true only when the buyer previously declined coupons
                    // (selectedCouponId is -1), and is sent to the picker as is_use_conpon.
                    boolean isUseCoupon = false;
                    Intent couponIntent = new Intent(context, CouponPage.class);
                    // Clears every default flag, then flags the first coupon whose id equals
                    // selectedCouponId; e.g. id 12 with coupons [5, 12] flags only 12, while the
                    // initial 0 matches none.
                    if (selectedCouponId != -1) {
                        //全部设置成不选中
                        for (int i = 0; i < coupons.size(); i++) {
                            coupons.get(i).setDefautSelected(false);
                        }
                        for (int i = 0; i < coupons.size(); i++) {
                            if (selectedCouponId == coupons.get(i).getCoupon_id()) {
                                coupons.get(i).setDefautSelected(true);
                                break;
                            }
                        }

                    } else {
                        //全部设置成不选中
                        for (CouponGsonData couponGsonData : coupons) {
                            couponGsonData.setDefautSelected(false);
                        }
                        isUseCoupon = true;
                    }

                    couponIntent.putExtra("coupon_data_list", (Serializable) coupons);
                    couponIntent.putExtra("coupon_is_use", true);
                    couponIntent.putExtra("is_use_conpon", isUseCoupon);
                    // The picker result returns under request code 101 and is handled in
                    // onActivityResult.
                    startActivityForResult(couponIntent, 101);
                }
                break;
            case R.id.imgCoupon:
                // Opens the snap-up coupon page in a web view; on return the order detail is
                // reloaded whatever the result.
                if (orderData != null && orderData.getSnapUpCoupon() != null) {
                    Intent couponIntent = new Intent(this, WebViewActivity.class);
                    couponIntent.putExtra("url", orderData.getSnapUpCoupon().getCoupon_url());
                    startActivityForResult(couponIntent, REQUEST_CODE_SNAP_COUPON);
                }
                break;
        }
    }

    /**
     * 填写订单信息
     */
    private void fillOrderInfo() {
        // Pattern gives at least one integer digit and exactly two decimals, e.g. goods total 100
        // plus freight 10.5 shows as 110.50 when a freight string is present.
        DecimalFormat df = new DecimalFormat("#####0.00");
        ((TextView) findViewById(R.id.lblPrice)).setText("￥" + orderData.getTotalOrderPrice() + "元");
        String shipTye = orderData.getShipType();
        ((TextView) findViewById(R.id.lblShipType)).setText(shipTye);

        ((TextView) findViewById(R.id.text_freight)).setText("￥" + orderData.getOrderTotalAmount());
         /*总价=商品总价+运费*/
        if (!TextUtils.isEmpty(orderData.getYunfei())) {
            ((TextView) findViewById(R.id.text_price)).setText("￥" + df.format(
                    Double.valueOf(orderData.getOrderTotalAmount()) + Double.valueOf(orderData.getYunfei())));
        } else {
            ((TextView) findViewById(R.id.text_price)).setText("￥" + orderData.getOrderTotalAmount());
        }

        // A positive best-coupon id means the server applied a coupon, and its rule price is shown
        // as a deduction.
        if (orderData.getCouponList().getBest_coupon().getCoupon_id() > 0) {
            ((TextView) findViewById(R.id.textCouponPrice)).setText("- ￥" + df.format(orderData.getCouponList().getBest_coupon().getCoupon_rule_price()));
        }

        // Cleared first so repeated detail loads do not stack duplicate coupon entries.
        coupons.clear();
        //优惠券
        int selectedLocalCouponId = 0;
        BestCoupon bestCoupon = orderData.getCouponList().getBest_coupon();
        if (bestCoupon != null) {
            selectedLocalCouponId = bestCoupon.getCoupon_id();   //被选中的优惠券id
        }
        // Each available coupon is marked available, and the one matching the best-coupon id is
        // also marked default-selected before being added.
        List<CouponGsonData> availibleCouponGsonDatas = orderData.getCouponList().getAvailable();
        if (availibleCouponGsonDatas != null && availibleCouponGsonDatas.size() > 0) {
            ((TextView) findViewById(R.id.textCouponPrice)).setTextColor(getResources().getColor(R.color.colorPrimary));
            for (CouponGsonData couponGsonData : availibleCouponGsonDatas) {
                if (selectedLocalCouponId == couponGsonData.getCoupon_id()) {
                    couponGsonData.setDefautSelected(true);
                }
                couponGsonData.setAvailible(true);
            }
            coupons.addAll(availibleCouponGsonDatas);
        } else {
            ((TextView) findViewById(R.id.textCouponPrice)).setText("无可用优惠券");
            ((TextView) findViewById(R.id.textCouponPrice)).setTextColor(getResources().getColor(R.color.hit));
        }

        // Unavailable coupons are marked as such and appended after the available ones, keeping
        // that order in the list sent to the picker.
        List<CouponGsonData> unAvailableCouponGsonDatas = orderData.getCouponList().getUnavailable();
        if (unAvailableCouponGsonDatas != null && unAvailableCouponGsonDatas.size() > 0) {
            for (CouponGsonData couponGsonData : unAvailableCouponGsonDatas) {
                couponGsonData.setAvailible(false);
            }
            coupons.addAll(unAvailableCouponGsonDatas);
        }

        //规则优惠
        if (Double.valueOf(orderData.getRulePrice()) > 0) {
            ((TextView) findViewById(R.id.lblOrderRuleType)).setText("- ￥" + orderData.getRulePrice());
            // The rule row is made visible only when the rule price parses above zero; nothing
            // here hides it again, so it stays shown on later loads.
            findViewById(R.id.layoutRule).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textRuleType)).setText(orderData.getRuleScope());
        }

        // The seller's note row is hidden when the note is empty and shown with a prefix
        // otherwise.
        if (TextUtils.isEmpty(orderData.getSellerMessage())) {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblSellerMessage)).setText("卖家留言： " + orderData.getSellerMessage());
        }

        ((EditText) findViewById(R.id.editMessage)).setText(orderData.getBuyerMessage());

        // Click listeners are attached here, once orderData and details exist, so taps before the
        // first successful load do nothing in this class.
        findViewById(R.id.layoutChat).setOnClickListener(this);
        ((TextView) findViewById(R.id.lblStoreName)).setText(orderData.getSellerName());

        ((TextView) findViewById(R.id.text_amount)).setText("共" + details.get(0).getImgList().size() + "张");
        // Type 1 selects the first label; every other type value selects the second.
        if (details.get(0).getType() == 1) {
            ((TextView) findViewById(R.id.text_type)).setText("剪样");
        } else {
            ((TextView) findViewById(R.id.text_type)).setText("大货");
        }

        findViewById(R.id.lblPay).setOnClickListener(this);
        findViewById(R.id.layoutAddress).setOnClickListener(this);
        findViewById(R.id.imgIcon).setOnClickListener(this);
        findViewById(R.id.layoutRule).setOnClickListener(this);
        findViewById(R.id.layoutCoupons).setOnClickListener(this);
        findViewById(R.id.imgCoupon).setOnClickListener(this);

        LinearLayout.LayoutParams couponParams = (LinearLayout.LayoutParams)findViewById(R.id.imgCoupon).getLayoutParams();
        // Banner height follows screen width in a 133:375 ratio with integer division, e.g. 1080
        // px wide gives 1080 * 133 / 375 = 383 px.
        couponParams.height = SystemUtils.getScreenWidth(this) * 133 / 375;
        findViewById(R.id.imgCoupon).setLayoutParams(couponParams);

        // The thumbnail of the first image is loaded only when the list is non-empty, with loading
        // and fallback drawables.
        if (!details.get(0).getImgList().isEmpty())
            ImageLoader.loadWithResult(this, ((ImageView) findViewById(R.id.imgIcon)),
                    UrlUtil.parseUri(details.get(0).getImgList().get(0).getThumbImg(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        // Runs only while no address is set, so a chosen address survives rule or coupon reloads.
        if (addressData == null) {
            loadDefaultAddress();
        }
    }

    /**
     * 填写收货地址
     */
    private void fillAddress() {
        // An address counts only with positive province and city ids; otherwise the empty-address
        // layout is shown instead.
        if (addressData != null && addressData.getProvinceId() > 0 && addressData.getCityId() > 0) {
            ((TextView) findViewById(R.id.lblName)).setTextColor(getResources().getColor(R.color.text_333333));
            ((TextView) findViewById(R.id.lblName)).setText(addressData.getUsername());
            ((TextView) findViewById(R.id.lblPhone)).setText(addressData.getPhone());
            ((TextView) findViewById(R.id.lblAddress)).setText(addressData.getProvince() + " " + addressData.getCity() + "  " + addressData.getDetailAddress());
            // The phone and address lines are made visible explicitly so a filled address displays
            // them after any earlier empty state.
            findViewById(R.id.lblPhone).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutHaveAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.imgAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoAddress).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutHaveAddress).setVisibility(View.GONE);
            findViewById(R.id.imgAddress).setVisibility(View.GONE);
            findViewById(R.id.layoutNoAddress).setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取图片数组
     */
    private ArrayList<ImageEntity> getImageEntities() {
        // Uses the full image URLs of the first detail entry, in list order, so index 0 matches
        // the thumbnail in imgIcon.
        List<ImgList> imgLists = details.get(0).getImgList();
        ArrayList<ImageEntity> list = new ArrayList<>();
        for (int i = 0; i < imgLists.size(); i++) {
            ImgList values = imgLists.get(i);
            list.add(new ImageEntity(values.getImg()));
        }
        return list;
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The loading dialog is dismissed in both callbacks.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // orderParams is serialized at call time, so every field set before this call, including
        // address and note, is sent.
        App.webConfig.confirmOrder(new Gson().toJson(orderParams)).enqueue(new Callback<OrderNumResp>() {
            @Override
            public void onResponse(Call<OrderNumResp> call,
                                   Response<OrderNumResp> response) {
                LoadingDialog.dismissDialogSilently();
                // A null body shows a toast and leaves the page open for another try.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // On success the server's order number and total price, not the local figures, go
                // to CashPage together with the address summary from orderParams, and this page is
                // finished.
                if (status == AppConstants.STATUS_OK) {
                    String orderNum = response.body().getResult().getOrderNum();
                    Double total_order_price = response.body().getResult().getTotal_order_price();

                    Intent intent = new Intent(SellerOrderPayPage.this, CashPage.class);
                    intent.putExtra("price", total_order_price);
                    intent.putExtra("order_num", orderNum);
                    intent.putExtra("name", orderParams.consignee);
                    intent.putExtra("phone", orderParams.contact_phone);
                    intent.putExtra("address", orderParams.province + " " + orderParams.city + " " + orderParams.detail_address);
                    intent.putExtra("order_from", 1);
                    intent.putExtra("seller_id", orderData.getSellerId());
                    intent.putExtra("seller_name", orderData.getSellerName());
                    intent.putExtra("is_union_orderPay", isUnionOrderPay);
                    startActivity(intent);
                    finish();

                } else {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR also logs the user out after the message is shown; other
                    // failure statuses only show the message.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SellerOrderPayPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Network failures upload the stack trace tagged with the endpoint name and keep
                // the page open.
                new UploadErrRequest(SellerOrderPayPage.this, "Order/confirm_order", ThrowableUtil.stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void loadBuyDetail() {
        // Called at start and after every rule or coupon change; each successful response
        // re-renders the whole page through fillOrderInfo.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getBuyerDetail(new Gson().toJson(buyDetailParams)).enqueue(new Callback<BuyDetailResp>() {
            @Override
            public void onResponse(Call<BuyDetailResp> call,
                                   Response<BuyDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    orderData = response.body().getResult().getData();

                    // The certification banner is toggled only for a positive seller id; otherwise
                    // its visibility is left as it was.
                    if (orderData.getSellerId() > 0) {
                        if (orderData.getCertificationType() == 0) {
                            findViewById(R.id.layoutCertification).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.layoutCertification).setVisibility(View.GONE);
                        }
                    }

                    // The snap-up coupon banner is shown and loaded only when coupon_can_buy
                    // equals 1, and hidden otherwise.
                    if (orderData.getSnapUpCoupon().getCoupon_can_buy() == 1) {
                        findViewById(R.id.imgCoupon).setVisibility(View.VISIBLE);
                        ImageLoader.loadWithResult(SellerOrderPayPage.this, (ImageView) findViewById(R.id.imgCoupon),
                                UrlUtil.parseUri(orderData.getSnapUpCoupon().getCoupon_image(), AppConstants.imageUrl),
                                R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    } else {
                        findViewById(R.id.imgCoupon).setVisibility(View.GONE);
                    }

                    List<Detail> storeDetails = response.body().getResult().getData().getDetail();
                    details.clear();
                    details = storeDetails;
                    // The rule the server applied is written back to both parameter objects, so
                    // later reloads and the submission keep it.
                    buyDetailParams.rule_id = orderData.getRuleId();
                    orderParams.rule_id = orderData.getRuleId();
                    orderParams.ship_type = orderData.getShipTypeId();
                    // Freight is parsed into shipment only when the string is non-empty; otherwise
                    // shipment keeps its earlier value.
                    if (!TextUtils.isEmpty(orderData.getYunfei())) {
                        orderParams.shipment = Double.valueOf(orderData.getYunfei());
                    }
                    if (orderData != null && orderData.getCouponList() != null) {
                        // The coupon the server applied overwrites both parameter objects'
                        // coupon_id, replacing any id the buyer sent.
                        buyDetailParams.coupon_id = orderData.getCouponList().getBest_coupon().getCoupon_id();
                        orderParams.coupon_id = orderData.getCouponList().getBest_coupon().getCoupon_id();
                    }

                    // A zero coupon id leaves selectedCouponId unchanged, so an earlier -1
                    // survives a reload and the picker reopens in no-coupon mode.
                    if (orderParams.coupon_id != 0) {
                        selectedCouponId = orderParams.coupon_id;
                    }

                    if (orderData != null) {
                        ruleList = orderData.getRuleList();
                        // Both change-price views are shown only when the change-price string is
                        // non-empty.
                        findViewById(R.id.textChangePrice_title).setVisibility(TextUtils.isEmpty(orderData.getChangePrice()) ? View.GONE : View.VISIBLE);
                        findViewById(R.id.textChangePrice).setVisibility(TextUtils.isEmpty(orderData.getChangePrice()) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(orderData.getChangePrice()))
                            ((TextView) findViewById(R.id.textChangePrice)).setText(orderData.getChangePrice());
                    }

                    fillOrderInfo();
                } else {
                    // Unlike a failed submit, a non-OK detail status closes the page, since
                    // nothing can be shown without the order data.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SellerOrderPayPage.this);
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                // Network failure keeps whatever the page rendered before, so a failed reload
                // leaves the previous prices on screen.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SellerOrderPayPage.this, "OrderInfo/get_buyer_detail", ThrowableUtil.stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * 获取收货地址
     */
    private void loadDefaultAddress() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // The call is stored in addressCall; the response replaces addressData wholesale.
        addressCall = App.webConfig.getDefaultAddress(new Gson().toJson(new BaseRequest(this)));
        addressCall.enqueue(new Callback<GetAddressResp>() {
            @Override
            public void onResponse(Call<GetAddressResp> call,
                                   Response<GetAddressResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // A missing address in an OK response clears addressData, so fillAddress
                    // switches to the empty-address layout.
                    if (response.body().getResult().getData() != null) {
                        addressData = response.body().getResult().getData();
                    } else {
                        addressData = null;
                    }
                    fillAddress();
                } else {
                    // Only STATUS_ERROR shows a message and logs out; other non-OK statuses leave
                    // the address section unchanged.
                    if (status == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(SellerOrderPayPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAddressResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SellerOrderPayPage.this, "OrderAddress/get_default_address", ThrowableUtil.stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ADDRESS == requestCode) {
            if (resultCode == RESULT_OK) {
                // The chooser's serialized address object is adopted directly; no server request
                // is made for this case.
                com.talvetec.tuanfu.data.response.getaddressresp.Data address = (com.talvetec.tuanfu.data.response.getaddressresp.Data) data.getSerializableExtra("address");
                if (address != null) {
                    addressData = address;
                    // The chooser's object carries the street text in its address field, while
                    // fillAddress and the pay step read detailAddress, so it is copied across.
                    addressData.setDetailAddress(addressData.getAddress());
                    fillAddress();
                } else {
                    // With no address returned, or when the chooser is cancelled, the default
                    // address is fetched again to match the server.
                    loadDefaultAddress();
                }
            } else {
                loadDefaultAddress();
            }
        }else if (REQUEST_CODE_RULE == requestCode) {
            if (resultCode == RESULT_OK) {
                // Applied only on RESULT_OK; a missing extra gives rule id 0, which is written to
                // both parameter objects before reloading.
                buyDetailParams.rule_id = data.getIntExtra("rule_id",0);
                orderParams.rule_id = data.getIntExtra("rule_id",0);
                loadBuyDetail();

            }
        } else if (requestCode == 101) {
            // The coupon result is acted on whenever data is present, and its result code is not
            // checked.
            if (data == null) {
                return;
            }
            CouponGsonData couponGsonData = (CouponGsonData) data.getSerializableExtra("coupon_data");
            useCoupon = data.getBooleanExtra("is_use_conpon", false);

            if (useCoupon) {
                //使用优惠券
                buyDetailParams.coupon_id = couponGsonData.getCoupon_id();
                orderParams.coupon_id = couponGsonData.getCoupon_id();

                selectedCouponId = couponGsonData.getCoupon_id();
                loadBuyDetail();

            } else {
                //不使用优惠券
                if (orderData.getCouponList().getAvailable().size() > 0) {
                    ((TextView) findViewById(R.id.textCouponPrice)).setText("" + orderData.getCouponList().getAvailable().size() + "张优惠券可以使用");
                    ((TextView) findViewById(R.id.textCouponPrice)).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    ((TextView) findViewById(R.id.textCouponPrice)).setText("无可用优惠券");
                    ((TextView) findViewById(R.id.textCouponPrice)).setTextColor(getResources().getColor(R.color.hit));
                }

                // -1 is sent in both parameter objects to request no coupon; the label text was
                // set just before, and the reload then re-renders the page.
                buyDetailParams.coupon_id = -1;
                orderParams.coupon_id = -1;

                selectedCouponId = -1;
                loadBuyDetail();
            }
        } else if(requestCode == REQUEST_CODE_SNAP_COUPON){
            // Returning from the snap-up coupon web page reloads the detail regardless of the
            // result code.
            loadBuyDetail();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the order number is saved; all other state is fetched again from the server when
        // the page is recreated.
        outState.putString("order_num", orderNum);
    }
}
