/*
 * Lets the user enter a freight charge for one order and hands it back to the calling screen.
 * onInitData reads the order's items, store name, current price and flags from intent extras, then
 * fills the header and the item list. When a shop id is given it fetches the shop's freight
 * caption from the server; otherwise it shows the caption passed in. A text watcher keeps price,
 * the formatted total and the confirm button's enabled state in step with the input. Tapping
 * confirm returns price under the "price" extra with RESULT_OK and closes the page.
 */
package com.talvetec.tuanfu.ui.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AcceptParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getorderproductresp.Detail;
import com.talvetec.tuanfu.data.response.shopfreightresp.ShopFreightResp;
import com.talvetec.tuanfu.ui.adapter.ProductAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义运费
 */

public class CustomFreightPage extends Page {

    @BindView(R.id.edit_freight)
    EditText editFreight;
    @BindView(R.id.listOrder)
    MyListView listOrder;
    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.textPrice)
    TextView textPrice;
    @BindView(R.id.text_store_name)
    TextView textStoreName;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.text_freight_caption)
    TextView textFreightCaption;
    @BindView(R.id.view_dotted)
    View viewDotted;
    /**
     * Always two decimals and at least one integer digit: 0.5 shows as "0.50" and 12 as "12.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#####0.00");
    /**
     * Current freight. It starts from the "price" extra, the text watcher rewrites it on every
     * edit, and it is the value returned on confirm.
     */
    private Double price;
    private List<Detail> details;
    private ProductAdapter orderAdapter;
    private String storeName;
    private boolean isShoppingCart;
    private boolean isSendPay;
    private String freightCaption;
    /**
     * Order index from the "pos" extra, used only in the store-name label when the page is opened
     * from the cart.
     */
    private int position;
    /**
     * A value above 0 makes the caption come from the server instead of the freight_caption extra.
     */
    private int shopId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_freight_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setTitle("运费");
        details = new ArrayList<>();
        price = getIntent().getDoubleExtra("price", 0.0);
        details = (List<Detail>) getIntent().getSerializableExtra("list");
        storeName = getIntent().getStringExtra("store_name");
        isShoppingCart = getIntent().getBooleanExtra("is_shoppingcar", false);
        isSendPay = getIntent().getBooleanExtra("is_send_pay", false);
        freightCaption = getIntent().getStringExtra("freight_caption");
        position = getIntent().getIntExtra("pos", 0);
        shopId = getIntent().getIntExtra("shop_id", 0);
        if(!isShoppingCart){
            // Outside the cart there is a single order, so the label is numbered 1; from the cart
            // it uses position, so pos 2 gives order 2.
            textStoreName.setText("订单1："+ storeName);
        }else{
            textStoreName.setText("订单"+position+"："+ storeName);
        }

        textNum.setText("" + details.size());
        // The confirm button starts enabled only for a positive preset price. The watcher is
        // attached further down, so this setText does not trigger it.
        if (price > 0.0) {
            editFreight.setText("" + price);
            // The field keeps Double's own text, such as "12.5", while the total shows "12.50".
            textPrice.setText("" + priceFormat.format(price));
            textSure.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
            textSure.setEnabled(true);
        } else {
            textSure.setBackgroundDrawable(getResources().getDrawable(R.color.line));
            textSure.setEnabled(false);
        }
        if(shopId > 0){
            loadShopFreight();
        }else{
            if (!TextUtils.isEmpty(freightCaption)) {
                textFreightCaption.setText("注：" + freightCaption);
            }else{
                viewDotted.setVisibility(View.GONE);
                textFreightCaption.setVisibility(View.GONE);
            }
        }
        // For a send-pay order the freight is read-only: the field is disabled and the bottom bar
        // is hidden.
        if(isSendPay){
            editFreight.setBackgroundDrawable(getResources().getDrawable(R.color.white));
            editFreight.setEnabled(false);
            layoutBottom.setVisibility(View.GONE);
        }
        orderAdapter = new ProductAdapter(this, details);
        listOrder.setAdapter(orderAdapter);

        editFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "." or "0" alone is rewritten to "0.", and changing s here runs the
                // watcher again. "0." parses as 0.0, so confirm stays disabled until a non-zero
                // digit follows, as in "0.5".
                if (s.toString().equals(".") || s.toString().equals("0")) {
                    s.clear();
                    s.append("0.");
                }
                if (s.toString().length() > 0) {
                    // Example: "3.456" sets price to 3.456 and shows "3.46"; only a positive value
                    // enables confirm.
                    price = Double.valueOf(s.toString());
                    textPrice.setText(priceFormat.format(price));
                    if (price > 0.0) {
                        textSure.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
                        textSure.setEnabled(true);
                    } else {
                        textSure.setBackgroundDrawable(getResources().getDrawable(R.color.line));
                        textSure.setEnabled(false);
                    }
                } else {
                    // An empty field resets price to 0 and clears the total, so confirm cannot
                    // return an old value.
                    price = 0.0;
                    textPrice.setText("");
                    textSure.setBackgroundDrawable(getResources().getDrawable(R.color.line));
                    textSure.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.text_sure})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_sure) {
            Intent intent = new Intent();
            // price is whatever the field last produced; the button is enabled only while that
            // value is above 0.
            intent.putExtra("price", price);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    private void loadShopFreight() {
        // The shop id is sent as JSON through AcceptParams to fetch the shop's freight setting.
        String json = new Gson().toJson(new AcceptParams(shopId));

        Call<ShopFreightResp> call = App.webConfig.getShopFreightSetting(json);
        call.enqueue(new Callback<ShopFreightResp>() {
            @Override
            public void onResponse(Call<ShopFreightResp> call, Response<ShopFreightResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();

                if (status == AppConstants.STATUS_OK) {
                    // The server caption replaces any freight_caption extra; an empty caption
                    // hides both the note and the dotted divider.
                    if (!TextUtils.isEmpty(response.body().getResult().getFreightCaption())) {
                        textFreightCaption.setText("注：" + response.body().getResult().getFreightCaption());
                    }else{
                        viewDotted.setVisibility(View.GONE);
                        textFreightCaption.setVisibility(View.GONE);
                    }
                } else {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR also logs the user out after its message is shown.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopFreightResp> call, Throwable t) {
                // On a network failure the caption views are left as they are; only a toast and an
                // error report follow.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(CustomFreightPage.this, "Freight/get_shop_freight_setting",
                        ThrowableUtil.getStackTrace(t));
            }
        });

    }
}
