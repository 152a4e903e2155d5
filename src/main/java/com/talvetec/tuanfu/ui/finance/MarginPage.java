/*
 * Shows the user's margin deposit and lets them pay one, withdraw it, cancel a pending withdrawal
 * or top it up. onInitData reads the intent extras and starts two asynchronous requests.
 * loadPayInfo fills priceOptions and the banner; loadMarginInfo stores safePriceResult and
 * switches between the pay layout (layoutMargin1) and the existing-margin layout (layoutMargin2).
 * onClick routes taps: the price tiles write the chosen amount into payParams.money, text_next
 * creates an order and hands off to CashPage, and the withdrawal row goes through confirmWithdraw
 * to withdraw. A broadcast with action "margin" closes the page; its receiver is registered in
 * onInitData and unregistered in onDestroy.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.params.MoneyParams;
import com.talvetec.tuanfu.data.params.WithdrawParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.createsincerityorderresp.CreateSincerityOrderResp;
import com.talvetec.tuanfu.data.response.safepricecontent.Result;
import com.talvetec.tuanfu.data.response.safepricecontent.SafePriceContentResp;
import com.talvetec.tuanfu.data.response.safepricepayinforesp.ActivityInfo;
import com.talvetec.tuanfu.data.response.safepricepayinforesp.Data;
import com.talvetec.tuanfu.data.response.safepricepayinforesp.SafePricePayInfoResp;
import com.talvetec.tuanfu.data.response.userinforesp.UserInfoResp;
import com.talvetec.tuanfu.newlogin.forms.UserInfoCallback;
import com.talvetec.tuanfu.newlogin.forms.UserSession;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.dialog.OnConfirmListener;
import com.talvetec.tuanfu.ui.dialog.SafePriceDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//这里负责保证金的页面显示
public class MarginPage extends Page {
    /**
     * Request body for createSafePriceOrder. money holds the selected amount, and 0 means no
     * selection; showPriceOptions and the price tiles overwrite it.
     */
    private MoneyParams payParams;
    @BindView(R.id.check_price_1)
    View checkPrice1;
    @BindView(R.id.check_price_2)
    View checkPrice2;
    @BindView(R.id.check_price_3)
    View checkPrice3;
    @BindView(R.id.text_price_1)
    TextView text_price_1;
    @BindView(R.id.text_price_2)
    TextView text_price_2;
    @BindView(R.id.text_price_3)
    TextView text_price_3;
    @BindView(R.id.text_price_1_activity)
    TextView text_activtiy_1;
    @BindView(R.id.text_price_2_activity)
    TextView text_activtiy_2;
    @BindView(R.id.text_price_3_activity)
    TextView text_activtiy_3;
    @BindView(R.id.text_next)
    TextView textNext;
    @BindView(R.id.layout_margin_1)
    LinearLayout layoutMargin1;
    @BindView(R.id.layout_margin_2)
    LinearLayout layoutMargin2;
    @BindView(R.id.text_margin)
    TextView textMargin;
    @BindView(R.id.text_top_up)
    TextView textTopUp;
    @BindView(R.id.tv_withdraw_tip)
    AppCompatTextView tvWithdrawTip;
    @BindView(R.id.text_skip)
    TextView textSkip;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.imgBanner)
    ImageView imgBanner;
    @BindView(R.id.text_price_recommend)
    TextView text_recommend;
    /**
     * Starts at 0.0 and is only compared with 0 in the text_next branch, to choose which toast
     * appears when no amount is selected.
     */
    private Double inputMoney = 0.0;
    /**
     * At least one integer digit and exactly two decimals, so 2000 becomes "2000.00" and 0.5
     * becomes "0.50"; DecimalFormat rounds HALF_EVEN by default.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#####0.00");
    /**
     * Taken from the "is_skip" extra. It only decides whether the skip text or the back arrow is
     * visible, and both of them finish the page.
     */
    private boolean isSkip;
    private String jumpUrl;
    /**
     * Amounts from the pay-info response in server order. Indices 0 to 2 back the three price
     * tiles, and any later entries have no tile.
     */
    private List<Double> priceOptions;
    private String safePriceNotice = "";
    /**
     * Read from the current user at init and forwarded unchanged to TopUpMarginPage as
     * "deduct_margin".
     */
    private Double deductMargin;
    /**
     * Scene code from the intent, defaulting to 0, attached to the "Show" analytics event.
     */
    private int scene;
    /**
     * Stays null until a successful loadMarginInfo response sets it. The top-up button, the
     * withdrawal row and confirmWithdraw all read it.
     */
    private Result safePriceResult = null;
    /**
     * Closes this page when another component sends a broadcast with action "margin".
     */
    private BroadcastReceiver marginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("margin")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.margin_pg);
        // Must follow setContentView, because the bound views are looked up in the layout just
        // set; onInitData uses those views, so it runs after binding.
        ButterKnife.bind(this);
        setPageTitle("保证金");
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        payParams = new MoneyParams();
        payParams.money = 0.0;
        Intent intent = getIntent();
        // Dereferences GlobalState.currentUser, so a logged-in user must exist before this page
        // opens.
        deductMargin = GlobalState.currentUser.getDeductMargin();
        isSkip = intent.getBooleanExtra("is_skip", false);
        safePriceNotice = intent.getStringExtra("safe_price_notice");
        scene = intent.getIntExtra("scene",0);
        SystemUtils.logSceneEvent(context,"SafeMoney","Show",scene);
        // The skip text and the back arrow are mutually exclusive entry points, and both only
        // finish the page.
        if (isSkip) {
            textSkip.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgBanner.getLayoutParams();
        // Keeps a 375:140 aspect ratio using integer arithmetic, e.g. a 1080 px wide screen gives
        // 1080*140/375 = 403 px.
        layoutParams.height = SystemUtils.getScreenWidth(this) * 140 / 375;
        imgBanner.setLayoutParams(layoutParams);
        priceOptions = new ArrayList<>();
        // Both loads run concurrently, and each shows and dismisses the shared loading dialog on
        // its own; either response may arrive first.
        loadPayInfo();
        loadMarginInfo();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("margin");
        // Registered once per onCreate; onDestroy unregisters it.
        registerReceiver(marginReceiver, intentFilter);
    }


    @Override
    @OnClick({R.id.check_price_1, R.id.check_price_2, R.id.check_price_3, R.id.text_skip, R.id.imgBanner, R.id.layout_withdrawal, R.id.text_next, R.id.margin_mask, R.id.text_top_up, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_next:
                // An order is created only when an amount is set, either by a tile tap or by the
                // preset from showPriceOptions; otherwise only a toast is shown.
                if (payParams.money > 0) {
                    createMarginOrder();
                } else if (inputMoney > 0) {
                    showToastText("请输入10000以上1000的倍数");
                } else {
                    showToastText("请选择保证金金额");
                }
                break;
            case R.id.check_price_1:
                // The index matches the order in which showPriceOptions appended the server data.
                // A tap before that many entries are loaded does nothing.
                if (priceOptions.size() < 1) break;
                payParams.money = priceOptions.get(0);
                // The tapped tile gets the checked background and the other two go gray. The next
                // button is then enabled and restyled; the other two tile branches repeat this
                // pattern.
                checkPrice1.setBackgroundResource(R.drawable.layout_redius_safeprice_check);
                checkPrice2.setBackgroundResource(R.drawable.layout_redius_gray);
                checkPrice3.setBackgroundResource(R.drawable.layout_redius_gray);
                textNext.setEnabled(true);
                textNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                break;
            case R.id.check_price_2:
                if (priceOptions.size() < 2) break;
                payParams.money = priceOptions.get(1);
                checkPrice1.setBackgroundResource(R.drawable.layout_redius_gray);
                checkPrice2.setBackgroundResource(R.drawable.layout_redius_safeprice_check);
                checkPrice3.setBackgroundResource(R.drawable.layout_redius_gray);
                textNext.setEnabled(true);
                textNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                break;
            case R.id.check_price_3:
                if (priceOptions.size() < 3) break;
                payParams.money = priceOptions.get(2);
                checkPrice1.setBackgroundResource(R.drawable.layout_redius_gray);
                checkPrice2.setBackgroundResource(R.drawable.layout_redius_gray);
                checkPrice3.setBackgroundResource(R.drawable.layout_redius_safeprice_check);
                textNext.setEnabled(true);
                textNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                break;
            case R.id.text_skip:
            case R.id.btn_back:
                finish();
                break;
            case R.id.imgBanner:
                // jumpUrl is set only by showActivityBanner when the activity image URL is
                // non-empty, so without a banner a tap does nothing.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", jumpUrl);
                    startActivity(intent);
                }
                break;
            case R.id.text_top_up:

                // An auditing value of 1 is the same condition under which loadMarginInfo labels
                // this button as cancel. In that state the tap cancels the pending withdrawal
                // instead of opening the top-up page.
                if (safePriceResult.getAuditing() == 1) {
                    cancelWithdraw();
                } else {
                    Intent intent = new Intent(this, TopUpMarginPage.class);
                    intent.putExtra("deduct_margin", deductMargin);
                    startActivity(intent);
                }
                break;
            case R.id.layout_withdrawal:
                // Uses the server-provided notice as the dialog text when present, and falls back
                // to the built-in confirmation text otherwise.
                if (!TextUtils.isEmpty(safePriceResult.getSafe_price_notice())) {
                    confirmWithdraw(safePriceResult.getSafe_price_notice());
                } else {
                    confirmWithdraw("确认将保证金提取至余额？\n提取后部分功能不可使用。");
                }
                break;
            case R.id.margin_mask:
                Intent intent = new Intent(context, WebViewActivity.class);
                // The description page opens only when the web link list is loaded; otherwise the
                // tap is ignored.
                if (App.getWebList() != null) {
                    intent.putExtra("url", App.getWebList().getSafeMoneyDesc());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends a bare BaseRequest to give up the pending withdrawal. On success it shows the server
     * message, resets the local bond pay status to 0 and reloads the margin info so the layout and
     * button label refresh. STATUS_ERROR logs the user out; other statuses and an empty body do
     * nothing.
     */
    private void cancelWithdraw() {
        App.webConfig.giveUpSafePricePickUp(new Gson().toJson(new BaseRequest())).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    GlobalState.currentUser.setBondPayStatus(0);
                    loadMarginInfo();
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(MarginPage.this);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new UploadErrRequest(MarginPage.this, "SafePrice/create_order", ThrowableUtil.toMessage(t));
            }
        });
    }

    private void createMarginOrder() {
        // Uses the app's current scene, except that a real bond pay status of 3 forces
        // SHARE_TWELVE.
        payParams.scene = RequestCodes.getCurrentScene();
        if (GlobalState.currentUser.getBondPayStatusReal() == 3) {
            payParams.scene = RequestCodes.SHARE_TWELVE;
        }
        App.webConfig.createSafePriceOrder(new Gson().toJson(payParams)).enqueue(new Callback<CreateSincerityOrderResp>() {
            @Override
            public void onResponse(Call<CreateSincerityOrderResp> call, Response<CreateSincerityOrderResp> response) {
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // The order number, the chosen amount and type 4 go to CashPage. This page
                    // then finishes, so going back from payment skips it.
                    String order_num = response.body().getResult().getOrder_num();
                    final Intent intent = new Intent(MarginPage.this, CashPage.class);
                    intent.putExtra("price", payParams.money);
                    intent.putExtra("order_num", order_num);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                    finish();
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(MarginPage.this);
                }
            }

            @Override
            public void onFailure(Call<CreateSincerityOrderResp> call, Throwable t) {
                new UploadErrRequest(MarginPage.this, "SafePrice/create_order", ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * is_show_rule carries the caller's rule_notice value to the server. On success the page
     * closes, the platform code resets to 0 and user info is fetched again. On any other status
     * the server message is shown, and STATUS_ERROR also logs out.
     */
    private void withdraw(int is_show_rule) {
        WithdrawParams withdrawParams = new WithdrawParams();
        withdrawParams.is_show_rule = is_show_rule;
        App.webConfig.withdrawVoucher(new Gson().toJson(withdrawParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    finish();
                    App.getInstance().setPlatformCode(0);
                    UserSession.fetchUserInfo(context);
                    UserSession userSession = new UserSession();
                    userSession.setListener(new UserInfoCallback() {
                        @Override
                        public void onUserInfoResponse(Response<UserInfoResp> response) {
                        }
                    });
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MarginPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new UploadErrRequest(MarginPage.this, "SafePrice/withdraw_voucher", ThrowableUtil.toMessage(t));
            }
        });
    }

    public void confirmWithdraw(String notice) {
        // A rule_notice of 1 uses SafePriceDialog with analytics on both buttons; any other value
        // uses a plain two-button IosDialog. Either confirm calls withdraw with the same
        // rule_notice value.
        if (safePriceResult.getRule_notice() == 1) {
            SafePriceDialog dialog = new SafePriceDialog(notice);
            dialog.setSureListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {

                    // The dialog is dismissed before the request starts, so a slow response leaves
                    // no dialog open.
                    dialog.dismiss();
                    withdraw(safePriceResult.getRule_notice());
                    SystemUtils.logEventWithName(context,"SafeMoney","CancelApplication","Click");
                }
            });
            dialog.setCancelListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Cancelling only records the analytics event; nothing is sent to the server.
                    SystemUtils.logEventWithName(context,"SafeMoney","CancelWithdraw","Click");
                }
            });
            dialog.show(getSupportFragmentManager(), "margin_dialog");
        } else {
            IosDialog iosDialog = new IosDialog(this, 2, "提取至余额", notice);
            iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog dialog, View data) {
                    dialog.dismiss();
                    withdraw(safePriceResult.getRule_notice());
                }
            });
            iosDialog.show();
        }
    }

    /**
     * Loads the selectable amounts and optional activity banner. On STATUS_OK the banner is shown
     * only when activityInfo is present, and the price options are always passed on, even if null.
     * STATUS_ERROR shows the message and logs out; other statuses only dismiss the loading dialog.
     */
    private void loadPayInfo() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getSafePricePayInfo(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<SafePricePayInfoResp>() {
            @Override
            public void onResponse(Call<SafePricePayInfoResp> call, Response<SafePricePayInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    if (response.body().getResult().getActivityInfo() != null) {
                        showActivityBanner(response.body().getResult().getActivityInfo());
                    }
                    showPriceOptions(response.body().getResult().getData());
                } else if (status == AppConstants.STATUS_ERROR) {
                    showToastText(response.body().getMsg());
                    GlobalState.logout(MarginPage.this);
                }
            }

            @Override
            public void onFailure(Call<SafePricePayInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MarginPage.this, "Certification/get_user_cert", ThrowableUtil.toMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Loads the user's current margin state. A price above 0 selects the existing-margin layout,
     * and a price of 0 or below shows the pay layout. Only STATUS_OK updates safePriceResult, so a
     * failed reload keeps the previous value.
     */
    private void loadMarginInfo() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getSafePriceContent(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<SafePriceContentResp>() {
            @Override
            public void onResponse(Call<SafePriceContentResp> call, Response<SafePriceContentResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    safePriceResult = response.body().getResult();
                    if (safePriceResult.getPrice() > 0) {
                        // 保证金存在
                        if (safePriceResult.getAuditing() == 1) {
                            textTopUp.setText("取消提取");
                            (findViewById(R.id.layout_withdrawal)).setVisibility(View.GONE);
                            (findViewById(R.id.iv_withdrawing)).setVisibility(View.VISIBLE);
                        } else {
                            (findViewById(R.id.layout_withdrawal)).setVisibility(View.VISIBLE);
                            (findViewById(R.id.iv_withdrawing)).setVisibility(View.GONE);
                            textTopUp.setText("充值");
                        }
                        layoutMargin1.setVisibility(View.GONE);
                        layoutMargin2.setVisibility(View.VISIBLE);
                        // Shows the balance with two decimals, e.g. 1500 becomes "1500.00".
                        textMargin.setText("" + priceFormat.format(safePriceResult.getPrice()));
                        // The withdraw tip follows the same rule_notice flag that makes
                        // confirmWithdraw pick SafePriceDialog.
                        tvWithdrawTip.setVisibility(safePriceResult.getRule_notice() == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        // 没保证金
                        layoutMargin1.setVisibility(View.VISIBLE);
                        layoutMargin2.setVisibility(View.GONE);
                    }
                } else if (status == AppConstants.STATUS_ERROR) {
                    showToastText(response.body().getMsg());
                    GlobalState.logout(MarginPage.this);
                }
            }

            @Override
            public void onFailure(Call<SafePriceContentResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(MarginPage.this, "Certification/get_user_cert", ThrowableUtil.toMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Appends to priceOptions without clearing it, so tile indices line up only because this runs
     * once per page. Only the first entry presets payParams.money, which lets text_next create an
     * order before any tile is tapped. Tile 1 gets the bare number, tiles 2 and 3 get a currency
     * prefix plus a title, and a null list changes nothing.
     */
    private void showPriceOptions(List<Data> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                priceOptions.add(Double.valueOf(data.get(i).getPrice()));
                switch (i) {
                    case 0:
                        text_price_1.setText(String.valueOf(data.get(i).getPrice()));
                        payParams.money = data.get(i).getPrice();
                        break;
                    case 1:
                        text_price_2.setText("￥ " + data.get(i).getPrice());
                        text_activtiy_2.setText(data.get(i).getTitle());
                        break;
                    case 2:
                        text_price_3.setText("￥ " + data.get(i).getPrice());
                        text_activtiy_3.setText(data.get(i).getTitle());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A non-empty image URL shows the banner, hides the recommendation text and stores the
     * click-through URL. The image path goes through UrlUtil.parseUri together with
     * AppConstants.imageUrl, with loading and no-image placeholders. An empty URL hides the banner
     * and shows the recommendation text instead.
     */
    private void showActivityBanner(ActivityInfo activityInfo) {
        if (!TextUtils.isEmpty(activityInfo.getImgUrl())) {
            imgBanner.setVisibility(View.VISIBLE);
            ImageLoader.loadWithResult(this, imgBanner, UrlUtil.parseUri(activityInfo.getImgUrl(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            text_recommend.setVisibility(View.GONE);
            this.jumpUrl = activityInfo.getImgJumpUrl();
        } else {
            imgBanner.setVisibility(View.GONE);
            text_recommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onInitData.
        unregisterReceiver(marginReceiver);
    }

    @Override
    protected Theme createTheme(int id) {
        return null;
    }
}
