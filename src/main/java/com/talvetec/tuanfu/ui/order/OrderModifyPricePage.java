/*
 * Lets the user change an order's total price and, for some shipping types, its freight, then
 * sends the change to the server. onInitData reads the order from Intent extras, sets the freight
 * field by shipType, and registers two text watchers. The freight watcher rewrites the total, and
 * the total watcher keeps totalActPrice and the confirm button in step. A confirm click runs a
 * per-type check, then confirmPrice shows a dialog, and its right button calls submitPrice. On
 * success that broadcasts "changeprice" and closes the page. The picker path, showFreightPicker
 * then onShipTypeChosen then applyShipType, can switch shipType to 2, 3 or 4 and reset freight.
 */
package com.talvetec.tuanfu.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.data.entity.FreightWay;
import com.talvetec.tuanfu.data.params.ModifyPriceParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.shopfreightresp.Result;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderModifyPricePage extends Page {
    @BindView(R.id.text_freight)
    EditText editFreight;
    @BindView(R.id.text_total_price)
    EditText editTotalPrice;
    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.textChangeWay)
    TextView textChangeWay;
    @BindView(R.id.text_yunfei_title)
    TextView textYunfeiTitle;
    private String[] freightOpt = new String[]{};
    private Result freightInfo;
    private int shipType;
    private String freightText, priceText, orderNum;
    private DecimalFormat priceFormat;
    /**
     * Boxed Doubles: each is assigned in onInitData before any listener can read it, so they are
     * non-null once the page is set up.
     */
    private Double totalActPrice, freight, orderTotalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_modify_price_pg);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because onInitData writes to the bound views.
        onInitData(savedInstanceState);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard after finishPage, using this activity's window token.
        finishPage();
        hideKeyboard(this);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("修改价格");
        freightText = getIntent().getStringExtra("yunfei");
        priceText = getIntent().getStringExtra("price");
        orderNum = getIntent().getStringExtra("order_num");
        shipType = getIntent().getIntExtra("ship_type_id",0);
        orderTotalAmount = getIntent().getDoubleExtra("order_total_amount",0.0);


        // A missing or non-numeric "yunfei" extra makes Double.valueOf throw, so the freight
        // starts at 0.0.
        try {
            freight = Double.valueOf(freightText);
        } catch (Exception e) {
            freight = 0.0;
        }
        totalActPrice = priceTextValue();
        // Locale.ROOT keeps '.' as the decimal separator whatever the device locale, and the
        // pattern keeps one integer digit and two decimals: 12.5 gives "12.50" and 0.5 gives
        // "0.50".
        priceFormat = new DecimalFormat("#####0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        editTotalPrice.setText(priceText);

        // Only types 1 and 2 show a numeric freight, and only type 2 lets it be edited. Types 3 to
        // 5 show a fixed label with freight disabled, and any other value leaves the layout
        // defaults.
        switch (shipType) {
            case 1:
                textYunfeiTitle.setText("运费：￥");
                editFreight.setText(freightText);
                editFreight.setEnabled(false);
                break;
            case 2:
                textYunfeiTitle.setText("运费：￥");
                editFreight.setText(freightText);
                editFreight.setEnabled(true);
                break;
            case 3:
                textYunfeiTitle.setText("运费：");
                editFreight.setText("运费到付");
                editFreight.setEnabled(false);
                break;
            case 4:
                textYunfeiTitle.setText("运费：");
                editFreight.setText("自提");
                editFreight.setEnabled(false);
                break;
            case 5:
                textYunfeiTitle.setText("运费：");
                editFreight.setText("卖家包邮");
                editFreight.setEnabled(false);
                break;
        }


        // Both watchers are added after the first setText calls, so the initial values do not fire
        // them.
        editFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." becomes "0.". The clear and append fire this watcher again inside the
                // call, and that nested call handles "0.".
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }
                if (s.toString().length() > 0) {
                    try {
                        freight = Double.valueOf(s.toString());
                        // The total is rebuilt from the original price text, not the current
                        // total: freight "10" with price "90" gives "100.00". Setting it fires the
                        // total watcher, which updates totalActPrice. A parse failure, as with a
                        // label such as the one applyShipType writes, leaves the total unchanged.
                        editTotalPrice.setText(priceFormat.format(freight + Double.valueOf(priceText)));
                    } catch (Exception ignored) {
                    }
                } else {
                    freight = 0.0;
                    // An empty freight puts the total back to the original price, as formatted by
                    // priceTextValue.
                    editTotalPrice.setText("" + priceFormat.format(priceTextValue()));
                }

            }
        });
        editTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }
                // A non-empty total enables the confirm button and gives it the filled background.
                // An empty one stores 0.0 and disables the button.
                if (s.toString().length() > 0) {
                    totalActPrice = Double.valueOf(s.toString());
                    textSure.setEnabled(true);
                    textSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                } else {
                    totalActPrice = 0.0;
                    textSure.setEnabled(false);
                    textSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
                }
            }
        });
    }


    @Override
    @OnClick({R.id.textChangeWay, R.id.text_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textChangeWay:
                showFreightPicker("更换运费方式", FreightWay.values(),
                        this::onShipTypeChosen);
                break;
            case R.id.text_sure:
                if (shipType == 1) {
                    confirmPrice();
                } else if (shipType == 2) {
                    // Only editable freight (type 2) is checked: with freight 10, a total of 10 is
                    // rejected and 10.01 is accepted. A shipType outside 1 to 5 does nothing.
                    if (totalActPrice > freight) {
                        confirmPrice();
                    } else {
                        showToastText("实收款必须大于运费");
                    }
                } else if (shipType == 3) {
                    confirmPrice();
                } else if (shipType == 4) {
                    confirmPrice();
                } else if (shipType == 5) {
                    confirmPrice();
                }
                break;
        }
    }

    private void onShipTypeChosen(Integer integer) {
        applyShipType(integer);
    }

    private void submitPrice() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Sends the order number, totalActPrice, freight and shipType as one JSON body. The
        // loading dialog is dismissed on every response and failure path.
        App.webConfig.changeOrderPrice(new Gson().toJson(new ModifyPriceParams(OrderModifyPricePage.this, orderNum, totalActPrice, freight, shipType))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                }else if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    // On success, listeners of the "changeprice" broadcast get the new price in
                    // the same two-decimal format and the order number, and then the page closes.
                    Intent intent = new Intent("changeprice");
                    intent.putExtra("price", priceFormat.format(totalActPrice));
                    intent.putExtra("order_num", orderNum);
                    OrderModifyPricePage.this.sendBroadcast(intent);
                    OrderModifyPricePage.this.finish();
                } else {
                    showToastText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and the throwable's text before the
                // loading dialog is dismissed.
                new UploadErrRequest(OrderModifyPricePage.this, "Order/change_price", ThrowableUtil.toString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void confirmPrice() {
        // Shows the total as typed, not reformatted, next to the original order amount formatted
        // to two decimals. Nothing is sent until the right button is pressed.
        IosDialog dialog = new IosDialog(this, 2, "￥" + editTotalPrice.getText().toString(), "确定要将订单改为这个价格？\n订单原价￥" + priceFormat.format(orderTotalAmount));
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                submitPrice();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The callback gets the chosen option's value, which applyShipType reads as 0, 1 or 2.
     */
    public void showFreightPicker(String title, OptionItem[] options, ValueConsumer<Integer> callback) {
        PairSelectDialog dialog = new PairSelectDialog(this, title, options,
                item -> invokeCallback(callback, item));
        dialog.show();
    }

    private static void invokeCallback(ValueConsumer callback, OptionItem item) {
        // Each option value must be an Integer, since the cast throws otherwise.
        callback.accept((Integer) item.getValue());
    }

    /**
     * Gives 0.0 when priceText is null or not numeric, so callers can always format the result.
     */
    private double priceTextValue() {
        try {
            return Double.valueOf(priceText);
        } catch (Exception e) {
            return 0.0;
        }
    }

    private void applyShipType(Integer integer) {
        // Picker value 0 maps to shipType 2, 1 maps to 3 and 2 maps to 4, and any other value
        // changes nothing. Clearing the field here fires the freight watcher's empty branch, which
        // zeroes freight and restores the original total.
        if (integer == 0) {
            editFreight.setText("");
            textYunfeiTitle.setText("运费：￥");
            editFreight.setEnabled(true);
            shipType = 2;
        } else if (integer == 1) {
            textYunfeiTitle.setText("运费：");
            editFreight.setText("运费到付");
            editFreight.setEnabled(false);
            shipType = 3;
            // The label text written just before fails to parse in the freight watcher, so freight
            // and the total are reset here explicitly.
            freight = 0.0;
            editTotalPrice.setText("" + priceFormat.format(priceTextValue()));
        } else if (integer == 2) {
            textYunfeiTitle.setText("运费：");
            editFreight.setText("自提");
            editFreight.setEnabled(false);
            shipType = 4;
            freight = 0.0;
            editTotalPrice.setText("" + priceFormat.format(priceTextValue()));
        }
    }
}
