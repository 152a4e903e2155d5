/*
 * Lets the user enter a margin top-up amount, checks it as it is typed, and creates a top-up order
 * on the server before handing payment to CashPage. The optional double extra "deduct_margin" sets
 * a minimum: above 0, the page shows the current margin from GlobalState and the shortfall, and
 * the next button stays disabled below that amount. A TextWatcher limits the text to two decimals
 * and mirrors it into params.money, which submitTopUpOrder serializes as the request body.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.MoneyParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.createsincerityorderresp.CreateSincerityOrderResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值保证金页面
 */
public class TopUpMarginPage extends Page {

    @BindView(R.id.layout_margin_top_up)
    LinearLayout layoutMarginTopUp;
    @BindView(R.id.text_remaining_margin)
    TextView textRemainingMargin;
    @BindView(R.id.text_deduct_margin)
    TextView textDeductMargin;
    @BindView(R.id.edit_top_up_price)
    EditText editTopUpPrice;
    @BindView(R.id.text_top_up_next)
    TextView textTopUpNext;
    @BindView(R.id.view_bottom)
    View viewBottom;
    private MoneyParams params;
    /**
     * Two decimals and at least one integer digit, e.g. 5 gives "5.00" and 0.5 gives "0.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#####0.00");
    /**
     * Shortfall from the intent; 0 when the extra is absent, which means no minimum.
     */
    private Double deductMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_up_margin_pg);
        // Binding must come before onInitData, which attaches the watcher to editTopUpPrice.
        ButterKnife.bind(this);
        setPageTitle("保证金");
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle fromSavedState) {
        super.onInitData(fromSavedState);
        params = new MoneyParams();
        deductMargin = getIntent().getDoubleExtra("deduct_margin", 0d);
        editTopUpPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." becomes "0."; setText fires this watcher again with "0.", and that
                // pass does the parsing, so this one returns early.
                if (s.toString().equals(".")) {
                    editTopUpPrice.setText("0.");
                    editTopUpPrice.setSelection(2);
                    return;
                } else if (s.toString().contains(".")) {
                    // Trims to two decimals: for "12.345" the dot is at 2 and 6 - 1 - 2 = 3 > 2,
                    // so the text becomes "12.34"; setText re-enters the watcher, and the rest of
                    // this pass uses the trimmed value.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editTopUpPrice.setText(s);
                        editTopUpPrice.setSelection(s.length());
                    }
                }
                if (s.toString().length() > 0) {
                    params.money = Double.valueOf(s.toString());
                    viewBottom.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // With a minimum of 50, an amount of 30 disables next and 50 or more enables
                    // it; without a minimum any non-empty amount enables it.
                    if (deductMargin > 0) {
                        if (params.money < deductMargin) {
                            textTopUpNext.setEnabled(false);
                            textTopUpNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
                        } else {
                            textTopUpNext.setEnabled(true);
                            textTopUpNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                        }
                    } else {
                        textTopUpNext.setEnabled(true);
                        textTopUpNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                    }
                } else {
                    // Empty text sets the amount to 0 and disables next, so no order is created
                    // from an empty field.
                    params.money = 0d;
                    viewBottom.setBackgroundColor(getResources().getColor(R.color.line));
                    textTopUpNext.setEnabled(false);
                    textTopUpNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The shortfall hint is filled and shown only when there is a minimum.
        if (deductMargin > 0) {
            textRemainingMargin.setText("您当前保证金为" + moneyFormat.format(GlobalState.currentUser.getSafe_price()) + "元！还差");
            textDeductMargin.setText("" + moneyFormat.format(deductMargin));
            editTopUpPrice.setHint("请输入金额(" + moneyFormat.format(deductMargin) + "元以上)");
            layoutMarginTopUp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick(R.id.text_top_up_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_top_up_next:
                submitTopUpOrder();
                break;
        }
    }

    //获取订单号
    private void submitTopUpOrder() {
        // No loading dialog is shown here; a null body or a non-OK status other than STATUS_ERROR
        // leaves the page as it is.
        App.webConfig.createSafePriceOrder(new Gson().toJson(params))
                .enqueue(new Callback<CreateSincerityOrderResp>() {
                    @Override
                    public void onResponse(Call<CreateSincerityOrderResp> call, Response<CreateSincerityOrderResp> response) {
                        if (response.body() == null) {
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            // Broadcasts "margin" before leaving, then passes the amount, the
                            // server's order number and type 4 to CashPage, which takes over
                            // payment.
                            TopUpMarginPage.this.sendBroadcast(new Intent("margin"));
                            String orderNum = response.body().getResult().getOrder_num();
                            Intent intent = new Intent(TopUpMarginPage.this, CashPage.class);
                            intent.putExtra("price", params.money);
                            intent.putExtra("order_num", orderNum);
                            intent.putExtra("type", 4);
                            startActivity(intent);
                            finish();
                        } else {
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(TopUpMarginPage.this);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateSincerityOrderResp> call, Throwable t) {
                        // A network failure is only reported through UploadErrRequest; the page
                        // shows no message.
                        new UploadErrRequest(TopUpMarginPage.this, "SafePrice/create_order", ThrowableUtil.describe(t));
                    }
                });
    }


    @Override
    public void finish() {
        // Hides the soft keyboard before closing, on every finish path including the one after an
        // order is created.
        hideKeyboard();
        super.finish();
    }
}
