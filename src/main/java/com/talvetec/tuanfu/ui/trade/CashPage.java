/*
 * A checkout screen that shows an order's price, works out which payment method is preselected and
 * runs the chosen payment. onRefreshData reads the order details from the launching intent,
 * registers payReceiver and starts loadCashStatus and loadPaymentList at the same time. Both
 * replies write payMethod, and the list reply also rebuilds the selectable rows, so the reply that
 * arrives last decides the preselection. The pay button dispatches on payMethod to the wallet
 * dialog, the transfer pages, the WeChat SDK, the Alipay SDK or an external pay URL.
 * navigateAfterPay picks the broadcasts, result and next screen by orderType and jumpType, and
 * every exit that should not ask for confirmation calls super.finish() to bypass the overridden
 * finish().
 */
package com.talvetec.tuanfu.ui.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.data.params.CashOrderNumParams;
import com.talvetec.tuanfu.data.params.OrderBaseParams;
import com.talvetec.tuanfu.data.params.OrderSellDetailParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcashstatusresp.GetCashStatusResp;
import com.talvetec.tuanfu.data.response.getpaymentlistresp.GetPaymentListResp;
import com.talvetec.tuanfu.data.response.getpaymentlistresp.PaymentList;
import com.talvetec.tuanfu.data.response.payforwechatresp.PayFromWechatResp;
import com.talvetec.tuanfu.data.response.payfromalipayresp.PayFromAliPayResp;
import com.talvetec.tuanfu.alipay.PayResult;
import com.talvetec.tuanfu.ui.adapter.PaymentListAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.finance.AliPayTransferPage;
import com.talvetec.tuanfu.ui.finance.CompanyTransferPage;
import com.talvetec.tuanfu.ui.finance.PaySuccessPage;
import com.talvetec.tuanfu.ui.finance.PayPasswordDialog;
import com.talvetec.tuanfu.ui.finance.SetPayPwdPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashPage extends Page {
    
    /**
     * Broadcast action that makes payReceiver return RESULT_OK with the order number and close the
     * page without the abandon dialog; it is public so that other components can send it.
     */
    public static final String UNIONPAY_SUCCESS_ACTION = "unionpay_success_";


    /**
     * Request codes for startActivityForResult; onActivityResult matches them and acts only when
     * the result is RESULT_OK.
     */
    private static final int REQUEST_SET_PAY_PWD = 1;
    private static final int REQUEST_COMPANY_TRANSFER = 3;
    private static final int RESULT_REFRESH = 4;
    private static final int REQUEST_ALI_TRANSFER = 5;
    private static final int REQUEST_ALI_MABANK = 9;

    /**
     * Sent in every server request body built here and put into the result and broadcast intents.
     */
    private String orderNum;
    /**
     * Null until loadCashStatus succeeds; payReceiver and selectPayMethod check for null before
     * comparing it with price.
     */
    private Double walletBalance;   //可用余额
    /**
     * Read from the "price" extra with a default of 0, shown on screen, compared with
     * walletBalance and passed to the wallet dialog.
     */
    private Double price;
    private String receiverName;
    private String receiverPhone;

    private String receiverAddress;
    private String province;
    private String city;
    /**
     * Defaults to 1. A value of 2 makes onRefreshData build the full address, and for orderType 2
     * it picks the navigation branch in navigateAfterPay.
     */
    private int jumpType;

    /**
     * These ids and order types are only carried through to PaySuccessPage after a successful
     * payment.
     */
    private int productId;
    private int productOrderType;
    private int factoryId;
    private int factoryOrderType;
    private int orderFrom;
    private int shoppingFlag;

    /**
     * Code of the selected method: 0 means none yet. selectPayMethod sets 1, 2, 3, 4, 6, 8 or 9,
     * and the list reply sets the server's select_type. onClick acts on 1, 2, 3, 4, 8 and 9; any
     * other value makes the pay button only log the click.
     */
    private int payMethod;
    /**
     * Starts at 1 in onRefreshData until the status reply arrives; selectUnionPay sets it to 0.
     */
    private int cashStatus; //0-未设置，需要设置支付密码； 1-已设置；2-密码被锁
    private int isChildAccount; //0-不是，1-是
    private boolean isCartOrder;
    /**
     * Defaults to 1 and is sent with the pay and list requests. The values 2, 4 and 5 select their
     * own branches in navigateAfterPay.
     */
    private int orderType;
    /**
     * When it is 1, confirming the abandon dialog only closes the page, with no cart screen and no
     * detail refresh broadcast.
     */
    private int isOrder; //是否进过支付订单页面 0：没有 1：有

    /**
     * Null until the first payment list reply; loadCashStatus checks this before it marks the
     * wallet row.
     */
    private PaymentListAdapter paymentAdapter;
    /**
     * Replaced by the server's list on each successful list reply; the adapter is then rebuilt
     * around the new list.
     */
    private List<PaymentList> paymentList = new ArrayList<>();
    private ListView paymentListView;
    /**
     * True from the moment an AliPayTask is created until its onPostExecute, so a second tap on
     * the pay button only shows a toast while the SDK is running.
     */
    private boolean aliPayInProgress;
    /**
     * Set just before the external pay URL is opened. onResume then reloads the list, and the next
     * list reply clears it and only checks need_paid instead of rebuilding the rows.
     */
    private boolean aliPayReturning = false;    //支付宝支付后返回app
    /**
     * Set by openMerchantRegister so that onResume reloads the list; the next list reply clears it
     * and then rebuilds the rows as usual.
     */
    private boolean merchantRegisterReturning = false;  //商户入驻返回app

    /**
     * Analytics label sent when the pay button is clicked. It starts empty, selectPayMethod sets
     * it for each method, and onClick sets "Wallet" itself when the wallet is selected.
     */
    private String payTrackLabel = "";

    /**
     * Request body for getPaymentList, built once per refresh and reused by every reload.
     */
    private OrderSellDetailParams sellDetailParams;

    /**
     * Dialog that takes the wallet password. It is built with the order number, type and price, so
     * onRefreshData creates it only after reading those extras.
     */
    private PayPasswordDialog walletPayHelper;

    /**
     * Posted with the wake-up event in finishWithWakeup.
     */
    private int offerId;

    private boolean isUnionOrderPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("收银台");
        // Resets the selection and the running Alipay flag so that a refresh starts with no method
        // chosen until the server replies.
        payMethod = 0;
        cashStatus = 1;
        aliPayInProgress = false;
        price = getIntent().getDoubleExtra("price", 0);
        orderNum = getIntent().getStringExtra("order_num");
        receiverName = getIntent().getStringExtra("name");
        receiverPhone = getIntent().getStringExtra("phone");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        receiverAddress = getIntent().getStringExtra("address");
        productId = getIntent().getIntExtra("pid", 0);
        productOrderType = getIntent().getIntExtra("pOrderType", 0);
        factoryId = getIntent().getIntExtra("fid", 0);
        factoryOrderType = getIntent().getIntExtra("fOrderType", 0);
        orderFrom = getIntent().getIntExtra("order_from", 0);
        shoppingFlag = getIntent().getIntExtra("isShopping", 0);
        isUnionOrderPay = getIntent().getBooleanExtra("is_union_orderPay", false);
        orderType = getIntent().getIntExtra("type", 1);
        jumpType = getIntent().getIntExtra("jump_type",1);
        offerId = getIntent().getIntExtra("offer_id", 0);

        // The parts are joined with no separator: province "P", city "C" and address "Road 1" give
        // "PCRoad 1".
        if (jumpType == 2){
            receiverAddress = province + city + receiverAddress;
        }

        isCartOrder = shoppingFlag == 1;
        isOrder = getIntent().getIntExtra("is_order", 0);
        // The pattern forces two decimals and at least one integer digit, so a price of 1234.5
        // shows as ￥1234.50 and 0 shows as ￥0.00.
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        ((TextView)findViewById(R.id.lblPayPrice)).setText("￥" + decimalFormat.format(price));
        findViewById(R.id.lblPay).setOnClickListener(this);

        findViewById(R.id.textPhone).setOnClickListener(this);
        // 交易金额大于5万，显示客服电话
        if (price > 50000) {
            findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textPhone)).setText(GlobalState.currentUser.getService_tel());
        } else {
            // INVISIBLE rather than GONE keeps the space of the phone row in the layout.
            findViewById(R.id.layoutPhone).setVisibility(View.INVISIBLE);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("resetpwd");
        filter.addAction("com.hx.sobu.wechatpay");
        filter.addAction(UNIONPAY_SUCCESS_ACTION);
        // The flag argument only exists from API 33, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from within this app. Older versions get the same limit from a permission of
        // signature level that this app declares and holds, as androidx's ContextCompat does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, filter, AppConstants.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }

        // Created after price and orderNum are read because its constructor takes them.
        walletPayHelper = new PayPasswordDialog(this, 2, orderNum, orderType, price);

        paymentListView = (ListView)findViewById(R.id.listView);

        sellDetailParams = new OrderSellDetailParams(this,orderNum,orderType );
        // The two requests run concurrently. If the status reply comes first, paymentAdapter is
        // still null and only payMethod is set, and the later list reply overwrites payMethod with
        // the server's select_type.
        loadCashStatus();
        loadPaymentList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 支付宝支付返回app或者商户入驻返回app，请求列表查询是否支付成功
        if (aliPayReturning || merchantRegisterReturning) {
            Log.e("111", "onResume getPaymentList");
            loadPaymentList();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onRefreshData, so the receiver does not outlive the page.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Handles the three actions registered in onRefreshData: a password set elsewhere, a WeChat
     * payment result and a union-pay success.
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("resetpwd")) {
                // Mirrors the REQUEST_SET_PAY_PWD branch of onActivityResult. It marks the
                // password as set, refreshes the list and preselects the wallet only if the known
                // balance covers the price.
                cashStatus = 1;
                walletPayHelper.setPasswordMissing(false);
                walletPayHelper.showPayTips();
                loadPaymentList();
                if (walletBalance != null && walletBalance >= price) {
                    payMethod = 1;
                }
            } else if(action.equals("com.hx.sobu.wechatpay")) {
                // Sends a "pay" broadcast with the order number to other listeners before the
                // usual post-payment navigation.
                Intent payBroadcast = new Intent("pay");
                payBroadcast.putExtra("order_num", orderNum);
                sendBroadcast(payBroadcast);
                navigateAfterPay();
            } else if (action.equals(UNIONPAY_SUCCESS_ACTION)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("order_num", orderNum);
                // CashPage.super.finish() is used so the overridden finish() does not show the
                // abandon dialog.
                CashPage.this.setResult(RESULT_OK, resultIntent);
                CashPage.super.finish();
            }
        }
    };

    /**
     * Public entry point that runs the same post-payment navigation as the other payment paths.
     */
    public void onPaySucceeded() {
        navigateAfterPay();
    }

    @Override
    public void finish() {
        confirmAbandonPay();
    }

    /**
     * Only the right button is given a listener. On confirm, a page that was opened from the order
     * page just closes; a cart order reopens CartPage with "is_cash"; any other order broadcasts
     * "refresh_detail_action" before closing.
     */
    private void confirmAbandonPay() {
        IosDialog dialog = new IosDialog(this, 2, "确定要放弃付款？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                dialog.dismiss();
                if (isOrder != 1) {
                    if (shoppingFlag == 1){
                        Intent intent = new Intent(CashPage.this, CartPage.class);
                        intent.putExtra("is_cash",true);
                        startActivity(intent);
                        CashPage.super.finish();
                    }else {
                        sendBroadcast(new Intent("refresh_detail_action"));
                        CashPage.super.finish();
                    }
                }else {
                    CashPage.super.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Marks the password as unset and selects code 6, then reloads the list; the list reply
     * replaces payMethod with the server's select_type.
     */
    public void selectUnionPay(){
        cashStatus = 0;
        payMethod = 6;
        loadPaymentList();
    }

    /**
     * The SetPayPwdPage result comes back in onActivityResult under REQUEST_SET_PAY_PWD.
     */
    private void promptSetPayPassword() {
        IosDialog dialog = new IosDialog(this, 2, "请设置团服网支付密码");
        dialog.setRightButton("设置", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                dialog.dismiss();
                startActivityForResult(new Intent(CashPage.this, SetPayPwdPage.class), REQUEST_SET_PAY_PWD);
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard first; peekDecorView returns null if the window has no decor
        // view yet, hence the check.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        switch (v.getId()){
            case R.id.lblPay:
                // 统计支付
                if (payMethod == 1) {
                    payTrackLabel = "Wallet";
                }
                SystemUtils.logPaymentEvent(this, "Checkstand", "Pay", "Click", payTrackLabel);
                if (payMethod == 1) {
                    // A locked password (2) sends the user to set a new one, which also unlocks
                    // the wallet; otherwise the password dialog opens.
                    if (cashStatus == 2) {
                        // 支付密码被锁，提示设置支付密码，可解锁
                        promptSetPayPassword();
                    } else {
                        // 钱包支付
                        walletPayHelper.resetAndShow();
                    }
                } else if (payMethod == 4) {
                    // 对公转账
                    Intent companyTransferIntent = new Intent(this, CompanyTransferPage.class);
                    companyTransferIntent.putExtra("order_num", orderNum);
                    startActivityForResult(companyTransferIntent, REQUEST_COMPANY_TRANSFER);
                } else if (payMethod == 2) {
                    // 支付宝支付
                    if (!aliPayInProgress) {
                        payWithAliPayH5();
                    } else {
                        Toast.makeText(this, "支付宝启动中", Toast.LENGTH_SHORT).show();
                    }
                } else if (payMethod == 3) {
                    // 微信支付
                    payWithWeChat();
                } else if (payMethod == 8) {
                    // 支付宝转账
                    Intent aliTransferIntent = new Intent(this, AliPayTransferPage.class);
                    aliTransferIntent.putExtra("order_num", orderNum);
                    startActivityForResult(aliTransferIntent, REQUEST_ALI_TRANSFER);
                } else if (payMethod == 9) {
                    payWithAliPay();
                }
                break;

            case R.id.textPhone:
                PhoneUtils.callPhone(this, GlobalState.currentUser.getService_tel());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any child page are ignored.
        if (resultCode == RESULT_OK) {
            if (REQUEST_SET_PAY_PWD == requestCode) {
                cashStatus = 1;
                loadPaymentList();
                if (walletBalance >= price) {
                    payMethod = 1;
                }
            } else if (REQUEST_COMPANY_TRANSFER == requestCode) {
                // The company transfer page's success is passed back to this page's caller with
                // the order number.
                Intent intent = new Intent();
                intent.putExtra("order_num", orderNum);
                setResult(RESULT_OK, intent);
                super.finish();
            } else if (REQUEST_ALI_TRANSFER == requestCode) {
                super.finish();
            } else if (RESULT_REFRESH == requestCode) {
                navigateAfterPay();
            } else if (REQUEST_ALI_MABANK == requestCode) {
                Log.e("111", "onActivityResult ALI_MABANK_SUCCEED");
                navigateAfterPay();
            }
        }
    }

    /**
     * 微信支付
     */
    private void payWithWeChat() {
        // Posts the order type and number. A status of 2 from the server counts as already paid
        // and goes straight to navigateAfterPay, while STATUS_ERROR logs the user out.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String bodyJson = new Gson().toJson(new OrderBaseParams(this, orderType, orderNum));
        App.webConfig.payForWechat(bodyJson).enqueue(new Callback<PayFromWechatResp>() {
            @Override
            public void onResponse(Call<PayFromWechatResp> call, Response<PayFromWechatResp> response) {

                LoadingDialog.dismissDialogSilently();
                // Retrofit gives a null body for non-2xx replies or a body that cannot be parsed.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(CashPage.this);
                    } else if (status == 2) {
                        // 已支付
                        navigateAfterPay();
                    }
                    return;
                }

                JSONObject payInfo;
                IWXAPI wxapi;
                try {
                    // The order info must be a JSON object. If it has a "retcode" key no request
                    // is sent, and a missing field throws a JSONException that falls into the
                    // toast below.
                    payInfo = new JSONObject(response.body().getResult().getOrderInfo().toString());
                    if (!payInfo.has("retcode")) {
                        PayReq req = new PayReq();
                        req.appId = payInfo.getString("appid");
                        req.partnerId = payInfo.getString("partnerid");
                        req.prepayId = payInfo.getString("prepayid");
                        req.nonceStr = payInfo.getString("noncestr");
                        req.timeStamp = payInfo.getString("timestamp");
                        req.packageValue = payInfo.getString("package");
                        req.sign = payInfo.getString("sign");
                        // The API is created without an app id and then registered with the id
                        // from the server, so the id always matches the signed request. The
                        // payment result comes back later as the "com.hx.sobu.wechatpay"
                        // broadcast.
                        wxapi = WXAPIFactory.createWXAPI(CashPage.this, null);
                        wxapi.registerApp(req.appId);
                        wxapi.sendReq(req);
                    }
                } catch (Exception e) {
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                    showToastText("微信支付失败，请用别的支付方式");
                }

            }

            @Override
            public void onFailure(Call<PayFromWechatResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Uploads the error text tagged with the endpoint name so that the failure is
                // reported to the server.
                new UploadErrRequest(
                        CashPage.this, "OrderPay/payForWCPay", ThrowableUtil.toText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payWithAliPay() {
        // Handles payMethod 9: the server returns a URL rather than an SDK string, and it is
        // opened in whatever app handles ACTION_VIEW.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String bodyJson = new Gson().toJson(new OrderBaseParams(this, orderType, orderNum));
        App.webConfig.payForBankCard(bodyJson).enqueue(new Callback<PayFromAliPayResp>() {
            @Override
            public void onResponse(Call<PayFromAliPayResp> call, Response<PayFromAliPayResp> response) {

                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(CashPage.this);
                    } else if (status == 2) {
                        // 已支付
                        navigateAfterPay();
                    }
                    return;
                }

                // An empty order info leaves the page as it was after the loading dialog closes.
                if (!ThrowableUtil.isEmpty(response.body().getResult().getOrderInfo())) {
                    // Set before launching, so the onResume after the return reloads the list and
                    // can detect the payment through need_paid.
                    aliPayReturning = true;
                    final Uri uri = Uri.parse(response.body().getResult().getOrderInfo());
                    final Intent payIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivityForResult(payIntent, REQUEST_ALI_MABANK);
                }

            }

            @Override
            public void onFailure(Call<PayFromAliPayResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(
                        CashPage.this, "OrderPay/payForAli", ThrowableUtil.toText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 支付宝支付（SDK）
     */
    private void payWithAliPayH5() {
        // Handles payMethod 2 through the Alipay SDK: the server-signed order string goes to
        // AliPayTask, which calls the SDK off the main thread.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String bodyJson = new Gson().toJson(new OrderBaseParams(this, orderType, orderNum));
        App.webConfig.payForAlipay(bodyJson).enqueue(new Callback<PayFromAliPayResp>() {
            @Override
            public void onResponse(Call<PayFromAliPayResp> call, Response<PayFromAliPayResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(CashPage.this);
                    } else if (status == 2) {
                        // 已支付
                        navigateAfterPay();
                    }
                    return;
                }

                AliPayTask aliPayTask = new AliPayTask(CashPage.this, response.body().getResult().getOrderInfo().toString());
                aliPayTask.execute();
            }

            @Override
            public void onFailure(Call<PayFromAliPayResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(
                        CashPage.this, "OrderPay/payForAli", ThrowableUtil.toText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 支付状态检查
     */
    private void loadCashStatus() {
        // Fetches the wallet balance, the password status and whether this is a child account,
        // then decides whether the wallet can be preselected.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String bodyJson = new Gson().toJson(new CashOrderNumParams(this, orderNum));
        App.webConfig.getCashStatus(bodyJson).enqueue(new Callback<GetCashStatusResp>() {
            @Override
            public void onResponse(Call<GetCashStatusResp> call, Response<GetCashStatusResp> response) {

                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(CashPage.this);
                    }
                    return;
                }

                String balance = response.body().getResult().getBalance();
                // The balance arrives as a string and is converted here before it is compared with
                // price.
                walletBalance = Double.valueOf(balance);
                cashStatus = response.body().getResult().getIsCash();
                isChildAccount = response.body().getResult().getIs_child();

                if (isChildAccount == 1) {
                    // 业务员账号，不能钱包支付
                    onNoPaymentNeeded();
                } else if (cashStatus == 0) {
                    // 0-未设置支付密码
                    // 不可选钱包余额支付
                    walletPayHelper.setPasswordMissing(true);
                    // Updates the wallet dialog to show that the password is missing, so a wallet
                    // tap in selectPayMethod goes to password setup.
                    walletPayHelper.showPasswordMissing();
                    onNoPaymentNeeded();
                } else if (cashStatus == 1 || cashStatus == 2) {
                    // 1-已设置支付密码 2-密码被锁
                    walletPayHelper.showPayTips();
                    // For example, a balance of 120.00 and a price of 99.50 preselect the wallet,
                    // while a balance of 80.00 leaves payMethod unchanged.
                    if (walletBalance >= price) {
                        // 余额够付，选择钱包余额支付
                        payMethod = 1;
                        // The wallet row can only be marked once the list has loaded. The loop
                        // marks the type 1 row and unmarks every other row.
                        if (paymentAdapter != null) {
                            for (int i = 0; i < paymentList.size(); i++) {
                                paymentList.get(i).setSelect(paymentList.get(i).getType() == 1);
                            }
                            paymentAdapter.setItems(paymentList);
                        }
                    } else {
                        onNoPaymentNeeded();
                    }
                } else {
                    onNoPaymentNeeded();
                }
            }

            @Override
            public void onFailure(Call<GetCashStatusResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(
                        CashPage.this, "OrderWallet/get_cash_status", ThrowableUtil.toText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void onNoPaymentNeeded() {
    }

    /**
     * 获取支付方式列表
     */
    private void loadPaymentList() {
        // Asks the server for the payment methods and its default choice; also used to poll for
        // payment after returning from external pages.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getPaymentList(new Gson().toJson(sellDetailParams)).enqueue(new Callback<GetPaymentListResp>() {
            @Override
            public void onResponse(Call<GetPaymentListResp> call, Response<GetPaymentListResp> response) {

                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {

                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(CashPage.this);
                    }
                    return;
                }

                // After the external pay page, this reply is used only as a payment check:
                // need_paid 0 navigates on, and the rows are left as they were in every case.
                if (aliPayReturning) {
                    aliPayReturning = false;
                    if (response.body().getResult().getNeed_paid() == 0) {
                        // 已支付，进入支付结果页
                        navigateAfterPay();
                    }
                    return;
                }

                if (merchantRegisterReturning) {
                    merchantRegisterReturning = false;
                }

                // Clears the old list, which the old adapter still holds, before the reference is
                // switched to the server's new list.
                paymentList.clear();

                paymentList = response.body().getResult().getPaymentList();
                // The server's select_type becomes the selection. Only the first row with a
                // matching type is marked; if none matches, no row is marked but payMethod keeps
                // the value.
                payMethod = response.body().getResult().getSelect_type();
                for (int i = 0; i < paymentList.size(); i++) {
                    if (paymentList.get(i).getType() == response.body().getResult().getSelect_type()) {
                        paymentList.get(i).setSelect(true);
                        break;
                    }
                }
                // A new adapter is built on every reload, so rows are always bound to the current
                // list.
                paymentAdapter = new PaymentListAdapter(CashPage.this, paymentList);
                paymentListView.setAdapter(paymentAdapter);
            }

            @Override
            public void onFailure(Call<GetPaymentListResp> call, Throwable t) {

                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(
                        CashPage.this, "OrderPay/get_payment_list", ThrowableUtil.toText(t));
            }
        });
    }

    /**
     * 打开商户入驻页面
     */
    public void openMerchantRegister() {
        // Set before leaving so that onResume reloads the list when the user comes back from the
        // browser.
        merchantRegisterReturning = true;
        final Uri uri = Uri.parse(App.getWebList().getMerch_register_url());
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browserIntent);
    }

    /**
     * 选择支付方式
     *
     * @param method（自定义的数字，标明是那个付款方式。1-钱包余额 2-支付宝 3-微信 4-对公转账）
     * @param position
     */
    public void selectPayMethod(int method, int position) {
        // Besides the codes in the doc, 6, 8 and 9 are handled. For every code except 1, the row
        // at position in paymentList becomes the only marked row and the adapter is refreshed.
        switch (method) {
            case 1:
                //钱包支付
                ((TextView)findViewById(R.id.lblPay)).setText("付款");
                // The checks run in order: child account, missing password, locked password,
                // unknown balance, then balance against price. Only the last passing check selects
                // the wallet.
                if (isChildAccount == 1) {
                    IosDialog dialog = new IosDialog(this, "只有经理账号才能操作，业务员账号无权限操作");
                    dialog.setRightText("好的");
                    dialog.show();
                } else if (cashStatus == 0) {
                    // 0-未设置支付密码
                    walletPayHelper.resetAndShow();
                } else if (cashStatus == 2) {
                    // 2-密码被锁
                    promptSetPayPassword();
                } else if (walletBalance == null || price == null) {
                    showToastText("余额错误，请稍后再试");
                } else if (walletBalance >= price) {
                    // 剩余金额充足，可选
                    for (int i = 0; i < paymentList.size(); i++) {
                        paymentList.get(i).setSelect(false);
                    }
                    paymentList.get(position).setSelect(true);
                    paymentAdapter.setItems(paymentList);
                    payMethod = 1;
                } else {
                    // 剩余金额不足
                    showToastText("余额不足");
                }
                break;
            case 4:
                // 对公转账
                ((TextView)findViewById(R.id.lblPay)).setText("下一步");
                payTrackLabel = "CompanyTransfer";
                SystemUtils.logPaymentEvent(this, "Checkstand", "Pay", "Click", payTrackLabel);
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payMethod = 4;
                break;
            case 2:
                // 支付宝
                ((TextView)findViewById(R.id.lblPay)).setText("付款");
                payTrackLabel = "AliPay";
                SystemUtils.logPaymentEvent(this, "Checkstand", "Pay", "Click", payTrackLabel);
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payMethod = 2;
                break;
            case 3:
                // 微信
                ((TextView)findViewById(R.id.lblPay)).setText("付款");
                payTrackLabel = "WeChat";
                SystemUtils.logPaymentEvent(this, "Checkstand", "Pay", "Click", payTrackLabel);
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payMethod = 3;
                break;
            case 8:
                // 支付宝转账
                ((TextView)findViewById(R.id.lblPay)).setText("下一步");
                // Codes 8 and 6 both log under "UnionPay".
                payTrackLabel = "UnionPay";
                SystemUtils.logPaymentEvent(this, "Checkstand", "Pay", "Click", payTrackLabel);
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payMethod = 8;
                break;
            case 9:
                ((TextView)findViewById(R.id.lblPay)).setText("付款");
                payTrackLabel = "AliMyBank";
                SystemUtils.logPaymentEvent(this, "Checkstand", "Pay", "Click", payTrackLabel);
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payMethod = 9;
                break;
            case 6:
                ((TextView)findViewById(R.id.lblPay)).setText("下一步");
                payTrackLabel = "UnionPay";
                SystemUtils.logPaymentEvent(this, "Checkstand", "Pay", "Click", payTrackLabel);
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payMethod = 6;
                break;
        }
    }

    /**
     * 支付宝支付异步线程
     */
    private class AliPayTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Set from the server's order string and handed to the SDK unchanged.
         */
        private final String orderInfo;
        private String payResult;

        public AliPayTask(Context context, String orderInfo) {
            // Set in the constructor, which runs on the main thread before execute(), so the pay
            // button is blocked as soon as the task exists.
            aliPayInProgress = true;
            this.orderInfo = orderInfo;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A result status of "9000" from the SDK leads to navigateAfterPay; the other values
            // leave the page open.
            if (result) {
                PayResult payResult = new PayResult(this.payResult);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultStatus = payResult.getResultStatus();

                //跳转并刷新界面
                if (TextUtils.equals(resultStatus, "9000")) {
                    navigateAfterPay();
                } else if (TextUtils.equals(resultStatus, "8000")) {

                }
            }
            // Cleared after every attempt, so the user can tap pay again.
            aliPayInProgress = false;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // PayTask.pay blocks until the user leaves the Alipay flow, which is why it runs in
            // doInBackground; it always reports true, and the raw result is kept for
            // onPostExecute.
            PayTask alipay = new PayTask(CashPage.this);
            payResult = alipay.pay(orderInfo);
            return true;
        }
    }

    public boolean isWeChatInstalled() {
        // Scans every installed package for WeChat's package name and returns true on the first
        // match; an empty or null list gives false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageinfos = packageManager.getInstalledPackages(0);
        if (packageinfos != null) {
            for (int i = 0; i < packageinfos.size(); i++) {
                String packName = packageinfos.get(i).packageName;
                if (packName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支付完成后
     */
    private void navigateAfterPay() {

        // Every branch ends with super.finish() or a helper that calls it, so the abandon dialog
        // is never shown after a payment.
        if (orderType == 2) {
            // 采购单支付
            if(jumpType == 1){
                // 采购
                sendBroadcast(new Intent("refresh_purchase_detail"));
                super.finish();
            }else if (jumpType == 3){
                // 直接发起小额授权支付
                finishWithAuthPay();
            } else {
                // 销售单被采购商付款
                sendBroadcast(new Intent("webwiewreload"));
                super.finish();
            }
        } else if (orderType == 4) {
            // 商户入驻支付成功
            GlobalState.currentUser.setCanChangeRole(0);
            GlobalState.currentUser.setBondPayStatus(0);
            sendBroadcast(new Intent("margin"));
            super.finish();
        } else if (orderType == 5) {
            // 唤醒服务购买
            finishWithWakeup();
        } else {
            // 销售单采购商支付
            Intent intent = new Intent("pay");
            intent.putExtra("order_num", orderNum);
            sendBroadcast(intent);
            Intent pIntent = new Intent(this, PaySuccessPage.class);
            pIntent.putExtra("order_num",orderNum);
            pIntent.putExtra("name", receiverName);
            pIntent.putExtra("phone", receiverPhone);
            pIntent.putExtra("address", receiverAddress);
            pIntent.putExtra("pid", productId); //用于跳转询价单详情页
            pIntent.putExtra("pOrderType", productOrderType);
            pIntent.putExtra("fid",factoryId); //用于跳转询价单详情页
            pIntent.putExtra("fOrderType",factoryOrderType);
            pIntent.putExtra("order_from", orderFrom);
            pIntent.putExtra("is_cart_order",isCartOrder);
            pIntent.putExtra("isShopping",shoppingFlag);
            startActivity(pIntent);
            setResult(RESULT_OK);
            super.finish();
        }

    }

    private void finishWithWakeup() {
        // Unlike finishWithAuthPay, this sets RESULT_OK and passes offerId with the event.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new EventMessage<>(EventType.WAKEUP_SERVICE_FINISH,offerId));
        super.finish();
    }

    /**
     * 通知授权支付成功，并结束当前页面
     */
    private void finishWithAuthPay() {
        EventBus.getDefault().post(new EventMessage<>(EventType.AUTH_PAY_SUCCES));
        super.finish();
    }
}
