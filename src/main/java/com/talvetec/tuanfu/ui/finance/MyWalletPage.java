/*
 * Shows the signed-in user's wallet: the total, withdrawable and pending amounts, the margin
 * amount for sellers, and entry points to the detail, security, certification, withdrawal, margin
 * and quick-receipt pages. onCreate binds the views and sets up the role-dependent layout through
 * onRefreshData. Every onResume then requests the balance and certification status from the
 * server, and the responses are written into this page's fields and into GlobalState.currentUser.
 * The click handler later reads those stored values, so its decisions, such as whether withdrawal
 * needs verification first, depend on the last successful responses. Most clicks arrive through
 * onClick; the quick-receipt entry goes through its ButterKnife binding instead.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.params.AuthParam;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.talvetec.tuanfu.data.response.getuserbalanceresp.GetUserBalanceResp;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWalletPage extends Page {
    /**
     * Set from the balance response. Any nonzero value lets the withdraw entry skip the
     * verification prompt even when neither of the other two checks passes.
     */
    private int isSimpleCert; // 简单资质认证
    @BindView(R.id.layoutQuickReceipted)
    LinearLayout layoutQuickReceipted;
    /**
     * Badge on the quick-receipt entry. It stays visible until the user opens that entry once.
     */
    @BindView(R.id.viewNewQuickReceipted)
    View viewNewQuickReceipted;
    /**
     * Always prints two decimals and at least one integer digit: 500.0 becomes "500.00" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
    /**
     * Forwarded to MarginPage. It holds the empty string until a successful balance response
     * replaces it.
     */
    private String safePriceNotice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_pg);
        // Must run before onRefreshData, which uses the bound layoutQuickReceipted and
        // viewNewQuickReceipted fields.
        ButterKnife.bind(this);
        onRefreshData();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // This page is itself the listener for these seven views, and onClick below tells them
        // apart by id.
        findViewById(R.id.layoutBalance).setOnClickListener(this);
        findViewById(R.id.layoutWithDraw).setOnClickListener(this);
        findViewById(R.id.layoutMoneyDetail).setOnClickListener(this);
        findViewById(R.id.layoutSafeCenter).setOnClickListener(this);
        findViewById(R.id.layoutAuth).setOnClickListener(this);
        findViewById(R.id.lblWillBeMoney).setOnClickListener(this);
        findViewById(R.id.layoutMargin).setOnClickListener(this);

        // Roles 1 and 5 are buyers; everyone else sees the seller layout
        if (GlobalState.currentUser.getRole() != 1 && GlobalState.currentUser.getRole() != 5) {
            findViewById(R.id.layoutSeller).setVisibility(View.VISIBLE);
            // Sellers get the margin and quick-receipt entries and no certification entry, and
            // text_role reads merchant certification.
            findViewById(R.id.layoutAuth).setVisibility(View.GONE);
            findViewById(R.id.view_cer_top).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_role)).setText("商户认证");
            findViewById(R.id.layoutMargin).setVisibility(View.VISIBLE);
            layoutQuickReceipted.setVisibility(View.VISIBLE);
            // A stored 0 means the quick-receipt entry has not been opened yet, so the badge is
            // shown. onViewClicked writes 1 to this preference.
            if (SystemUtils.getIntPref(this, "com.hx.sobu.quick_receipted_tips") == 0) {
                viewNewQuickReceipted.setVisibility(View.VISIBLE);
            }
        } else {
            // The buyer branch hides the seller, margin and quick-receipt entries but does not
            // change layoutAuth's visibility.
            findViewById(R.id.layoutSeller).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_role)).setText("采购商认证");
            findViewById(R.id.layoutMargin).setVisibility(View.GONE);
            layoutQuickReceipted.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layoutQuickReceipted)
    public void onViewClicked() {
        // Marks the entry as seen, so later onRefreshData calls no longer show the badge. The
        // badge is also hidden right away.
        if (SystemUtils.getIntPref(this, "com.hx.sobu.quick_receipted_tips") == 0) {
            SystemUtils.putIntPref(this, "com.hx.sobu.quick_receipted_tips", 1);
        }
        viewNewQuickReceipted.setVisibility(View.GONE);
        startActivity(new Intent(this, QuickReceiptedPage.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutMoneyDetail:
                SystemUtils.logClickEvent(this, "MyWallet", "FinancialDetail");
                startActivity(new Intent(MyWalletPage.this, CapitalSubsidiaryPage.class));
                break;
            case R.id.layoutSafeCenter:
                SystemUtils.logClickEvent(this, "MyWallet", "SecurityCenter");
                // With no payment password (0), the security entry opens the password setup page
                // with type 0 instead of the security center.
                if (GlobalState.currentUser.getPayPass() == 0) {
                    Intent intent = new Intent(MyWalletPage.this, SetPayPwdPage.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MyWalletPage.this, SafeCenterPage.class));
                }
                break;
            case R.id.layoutAuth:
                SystemUtils.logClickEvent(this, "MyWallet", "Certification");
                // Passes true here, while the withdraw prompt's call to fetchAuthStatus passes
                // false.
                new AuthStatusRequest(MyWalletPage.this, true).fetchAuthStatus();
                break;
            case R.id.layoutWithDraw:
                SystemUtils.logClickEvent(this, "MyWallet", "Withdraw");
                // Withdrawing requires a verified identity and a payment password
                if (GlobalState.currentUser.getUser_verify() != 1 && GlobalState.currentUser.getCertStatus() != 1 && isSimpleCert == 0) {
                    final IosDialog verifyDialog = new IosDialog(MyWalletPage.this, 2, "示例平台",
                            "为了您的账户安全，请先实名认证。");
                    verifyDialog.setLeftText("以后再说");
                    verifyDialog.setRightButton("马上去认证", new IosDialog.ButtonClickListener() {
                        @Override
                        public void OnClick(IosDialog dialog, View v) {
                            new AuthStatusRequest(MyWalletPage.this, false).fetchAuthStatus();
                            dialog.dismiss();
                        }
                    });
                    verifyDialog.show();
                } else {
                    if (GlobalState.currentUser.getPayPass() == 0) {
                        IosDialog setPwdDialog = new IosDialog(MyWalletPage.this, 2, "您尚未设置支付密码，请先设置");
                        setPwdDialog.setRightButton("设置密码", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(MyWalletPage.this, SetPayPwdPage.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            }
                        });
                        setPwdDialog.show();
                    } else {
                        Intent intent = new Intent(MyWalletPage.this, WithDrawPage.class);
                        // balance is the withdrawable amount string from the last successful
                        // balance response, passed on unchanged.
                        intent.putExtra("balance", balance);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.layoutBalance: {
                SystemUtils.logClickEvent(this, "MyWallet", "RuleInfo");
                sendBroadcast(new Intent("closewebview"));
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getBalanceDesc());
                startActivity(intent);
                break;
            }
            case R.id.lblWillBeMoney:
                SystemUtils.logClickEvent(this, "MyWallet", "Gathering");
                // Informational only: pending money can be withdrawn after the buyer confirms
                // receipt. No action is attached to the button.
                IosDialog dialog = new IosDialog(MyWalletPage.this, "待收款需买家确认收货后方能提现");
                dialog.setRightText("知道了");
                dialog.show();
                break;
            case R.id.layoutMargin: {
                Intent intent = new Intent(MyWalletPage.this, MarginPage.class);
                // The scene is given twice, as an extra and through RequestCodes.setCurrentScene.
                // deduct_margin and safe_price_notice carry values from the last balance response.
                intent.putExtra("scene", RequestCodes.SHARE_ELEVEN);
                RequestCodes.setCurrentScene(RequestCodes.SHARE_ELEVEN);
                intent.putExtra("deduct_margin", needSafePrice);
                intent.putExtra("safe_price_notice", safePriceNotice);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again on every resume, so the amounts and certification flags pick up
        // changes made on pages opened from here.
        loadBalance();
        loadAuthStatus();
    }

    /**
     * Amount strings exactly as the server returned them. They are displayed without reformatting.
     */
    private String balance, toBeTotal, totalBalance;
    /**
     * Boxed Double taken from the response and forwarded to MarginPage as deduct_margin.
     */
    private Double needSafePrice;

    private void loadBalance() {
        LoadingDialog.showDialog(MyWalletPage.this, getResources().getString(R.string.loading));
        BaseRequest request = new BaseRequest(this);
        Gson gson = new Gson();
        // The request body is the BaseRequest serialized to JSON by Gson. The response is handled
        // asynchronously in the callback.
        App.webConfig.getUserBalance(gson.toJson(request)).enqueue(new Callback<GetUserBalanceResp>() {
            @Override
            public void onResponse(Call<GetUserBalanceResp> call, Response<GetUserBalanceResp> response) {
                LoadingDialog.dismissDialogSilently();
                // With no body nothing is updated, so the labels and stored values keep what the
                // previous response set.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    isSimpleCert = response.body().getResult().getIs_simple_cert();
                    safePriceNotice = response.body().getResult().getSafe_price_notice();
                    needSafePrice = response.body().getResult().getNeedSafePrice();
                    // Both margin values are also cached in GlobalState.currentUser, and the label
                    // below reads the cached value back.
                    GlobalState.currentUser.setSafe_price(response.body().getResult().getSafePrice());
                    GlobalState.currentUser.setDeductMargin(response.body().getResult().getNeedSafePrice());
                    // A margin of 500.0 shows "500.00"; zero or a negative value clears the label.
                    if (GlobalState.currentUser.getSafe_price() > 0) {
                        ((TextView) findViewById(R.id.text_margin)).setText("" + decimalFormat.format(GlobalState.currentUser.getSafe_price()));
                    } else {
                        ((TextView) findViewById(R.id.text_margin)).setText("");
                    }
                    balance = response.body().getResult().getBalance();
                    toBeTotal = response.body().getResult().getToBeTotal();
                    totalBalance = response.body().getResult().getTotalBalance();

                    ((TextView) findViewById(R.id.lblTotal)).setText("" + totalBalance);
                    ((TextView) findViewById(R.id.lblWillBeMoney)).setText("待收款(元)\n\n" + toBeTotal);
                    ((TextView) findViewById(R.id.lblBalance)).setText("可提现(元)\n\n" + balance);
                } else {
                    // Any non-OK status shows the server's message, and STATUS_ERROR also signs
                    // the user out.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(MyWalletPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserBalanceResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The failure report names the endpoint path and carries the stack trace text.
                new UploadErrRequest(MyWalletPage.this, "OrderWallet/get_user_balance", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    public void loadAuthStatus() {
        LoadingDialog.showDialog(MyWalletPage.this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        // Asks for the current user's certification status by uid.
        App.webConfig.getUserCert(gson.toJson(new AuthParam(this, GlobalState.currentUser.getUid()))).enqueue(new Callback<GetAuthStatusResp>() {
            @Override
            public void onResponse(Call<GetAuthStatusResp> call, Response<GetAuthStatusResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(MyWalletPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Only these two flags are stored, and they are what the withdraw check reads.
                    int cert_status = response.body().getResult().getCertStatus();
                    int user_verify = response.body().getResult().getUserVerify();
                    GlobalState.currentUser.setCertStatus(cert_status);
                    GlobalState.currentUser.setUser_verify(user_verify);
                } else if (status == AppConstants.STATUS_ERROR) {
                    Toast.makeText(MyWalletPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    GlobalState.logout(MyWalletPage.this);
                }
            }

            @Override
            public void onFailure(Call<GetAuthStatusResp> call, Throwable t) {
                Toast.makeText(MyWalletPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(MyWalletPage.this, "Certification/get_user_cert", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected Theme createTheme(int themeRes) {
        // Supplies no Theme object for this page.
        return null;
    }

}
