/*
 * Runs either a single-seller order or a multi-shop cart order, choosing between them by whether
 * pro_ids is non-empty. That choice controls which section shows, how the total is computed, which
 * submit request is sent and what CashPage is told. In cart mode, the loaded shops and two arrays
 * (freight and ship type per shop) stay aligned by position. The adapter, CustomFreightPage
 * results and computeTotal all read or write them through onShipTypeChanged. The delivery address
 * comes from ChooseAddressPage, is required before either submit, and is copied into the request
 * and the cashier extras.
 */
package com.talvetec.tuanfu.ui.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.OrderParams;
import com.talvetec.tuanfu.data.params.OrderProductParams;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.data.response.getorderproductresp.Datum;
import com.talvetec.tuanfu.data.response.getorderproductresp.GetOrderProductResp;
import com.talvetec.tuanfu.data.response.ordernumresp.OrderNumResp;
import com.talvetec.tuanfu.data.response.sumitcartorderresp.SumitCartOrderResp;
import com.talvetec.tuanfu.ui.adapter.OrderShopAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.ChooseAddressPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order confirmation ("确认订单"). With "pro_ids" (type 5, from the cart) it loads the cart's products
 * per shop (OrderCart/get_order_product), lets the buyer pick each shop's freight and submits them
 * together (OrderCart/submit_cart_order). Otherwise it orders from one seller ("sellid"): the product
 * in "fid" with its price and amount, or (type 1) an amount and price the buyer types in
 * (Order/post_order). Either way the buyer picks the delivery address first, and CashPage opens with
 * the new order number.
 */
public class DealPage extends Page {
    /**
     * The custom freight code also carries the shop position in its upper bits, so that the result
     * can be matched to its shop.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_CUSTOM_FREIGHT = 2;

    /**
     * A non-empty value selects cart mode everywhere in this page.
     */
    private String proIds;
    /**
     * Defaults to 1 and is passed through to OrderParams.
     */
    private int type;
    private int sellerId;
    /**
     * Null until an address is picked. Both submits are blocked while it is null, and fillAddress
     * and openCashier dereference it.
     */
    private Data address;
    private EditText amountEdit;
    private EditText priceEdit;
    private EditText messageEdit;
    private TextView totalLabel;
    private ListView shopList;
    private OrderShopAdapter shopAdapter;
    /**
     * These three are parallel by shop position and are rebuilt together in loadCartProducts.
     */
    private final List<Datum> shops = new ArrayList<>();
    /**
     * The arrays start empty, so onShipTypeChanged ignores every position until the shops have
     * loaded.
     */
    private double[] freights = new double[0];
    private int[] shipTypes = new int[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_page);
        setPageTitle("确认订单");
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        proIds = intent.getStringExtra("pro_ids");
        sellerId = intent.getIntExtra("sellid", 0);
        amountEdit = (EditText) findViewById(R.id.edtAmount);
        priceEdit = (EditText) findViewById(R.id.edtPrice);
        messageEdit = (EditText) findViewById(R.id.edtMessage);
        totalLabel = (TextView) findViewById(R.id.lblTotalPrice);
        shopList = (ListView) findViewById(R.id.listOrder);
        // Uses store_name when that extra exists, otherwise name. A null result shows as empty.
        String storeName = intent.getStringExtra(intent.hasExtra("store_name") ? "store_name" : "name");
        ((TextView) findViewById(R.id.lblStoreName)).setText(storeName == null ? "" : storeName);
        ((TextView) findViewById(R.id.lblTitle)).setText(intent.getStringExtra("title"));
        // Takes amount, falling back to order_num, then 0. Only positive values prefill the field.
        int amount = intent.getIntExtra("amount", intent.getIntExtra("order_num", 0));
        if (amount > 0) {
            amountEdit.setText(String.valueOf(amount));
        }
        double price = intent.getDoubleExtra("price", 0);
        if (price > 0) {
            priceEdit.setText(String.valueOf(price));
        }
        // Only afterTextChanged matters: any edit to amount or price recomputes the total.
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotal();
            }
        };
        amountEdit.addTextChangedListener(totalWatcher);
        priceEdit.addTextChangedListener(totalWatcher);
        findViewById(R.id.layoutAddress).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        // Cart mode hides the single-product inputs and shows the shop list instead.
        boolean cart = !TextUtils.isEmpty(proIds);
        findViewById(R.id.layoutSingle).setVisibility(cart ? View.GONE : View.VISIBLE);
        shopList.setVisibility(cart ? View.VISIBLE : View.GONE);
        if (cart) {
            shopAdapter = new OrderShopAdapter(this, shops);
            shopList.setAdapter(shopAdapter);
            loadCartProducts();
        }
        // Shows the starting total. In cart mode this is ￥0.00 until the products load.
        updateTotal();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layoutAddress) {
            Intent intent = new Intent(this, ChooseAddressPage.class);
            intent.putExtra("type", 1);
            // Passes the current address id so the chooser can mark it, or 0 when none is picked
            // yet.
            intent.putExtra("id", address == null ? 0 : address.getAddressId());
            startActivityForResult(intent, REQUEST_ADDRESS);
        } else if (v.getId() == R.id.btnSubmit) {
            // An address is required in both modes before anything is sent.
            if (address == null) {
                showToastText("请选择收货地址");
            } else if (!TextUtils.isEmpty(proIds)) {
                submitCartOrder();
            } else {
                submitOrder();
            }
        }
    }

    private void loadCartProducts() {
        App.webConfig.getOrderProduct(new Gson().toJson(new OrderProductParams(this, proIds))).enqueue(new Callback<GetOrderProductResp>() {
            @Override
            public void onResponse(Call<GetOrderProductResp> call, Response<GetOrderProductResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        // STATUS_ERROR logs the user out, after the server message has been shown.
                        GlobalState.logout(context);
                    }
                    return;
                }
                // The loaded list replaces any earlier one, and a null result leaves it empty.
                shops.clear();
                if (response.body().getResult() != null) {
                    shops.addAll(response.body().getResult());
                }
                // New arrays sized to the shops keep the positions in step with the list.
                freights = new double[shops.size()];
                shipTypes = new int[shops.size()];
                for (int i = 0; i < shops.size(); i++) {
                    shipTypes[i] = shops.get(i).getShopShipType();
                    // Only custom freight (type 2) gets a preset amount, parsed from the shop's
                    // custom freight. Other types start at 0 here, and type 1 is priced from
                    // ship_ment in computeTotal.
                    freights[i] = shipTypes[i] == 2 ? parse(shops.get(i).getCustomFreight()) : 0;
                }
                // Refreshes the rows first, then resizes the list, because the height is measured
                // from the adapter's current rows.
                shopAdapter.notifyDataSetChanged();
                fitListViewHeight(shopList);
                updateTotal();
            }

            @Override
            public void onFailure(Call<GetOrderProductResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
            }
        });
    }

    /**
     * Called by OrderShopAdapter when a shop's freight choice changes: shipType 1 platform freight,
     * 2 custom freight (the amount in freight), 3 freight collect, 4 pick-up, 5 seller pays.
     */
    public void onShipTypeChanged(double freight, int shipType, int position) {
        // Positions outside the arrays are ignored, which includes every call made before the
        // shops have loaded.
        if (position < 0 || position >= shipTypes.length) {
            return;
        }
        freights[position] = freight;
        shipTypes[position] = shipType;
        shopAdapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * Opens CustomFreightPage for one shop; its result becomes that shop's custom freight.
     */
    public void openCustomFreight(int position, boolean isSendPay) {
        // position must be a valid index into shops.
        Datum shop = shops.get(position);
        Intent intent = new Intent(this, CustomFreightPage.class);
        // Passes the shop's current freight, or 0.0 if the arrays are shorter than the position.
        intent.putExtra("price", freights.length > position ? freights[position] : 0.0);
        intent.putExtra("list", (Serializable) shop.getDetail());
        intent.putExtra("store_name", shop.getShopName());
        intent.putExtra("is_shoppingcar", true);
        intent.putExtra("is_send_pay", isSendPay);
        intent.putExtra("pos", position);
        // The position is packed above the low 8 bits. Position 3 gives 2 + (3 << 8) = 770.
        startActivityForResult(intent, REQUEST_CUSTOM_FREIGHT + (position << 8));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing in either case.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            // The label is updated only when an address came back.
            address = (Data) data.getSerializableExtra("address");
            if (address != null) {
                ((TextView) findViewById(R.id.lblAddress)).setText(address.getUsername() + " " + address.getPhone() + "\n"
                        + address.getProvince() + address.getCity() + address.getAddress());
            }
        } else if ((requestCode & 0xff) == REQUEST_CUSTOM_FREIGHT) {
            int position = requestCode >> 8;
            double freight = data.getDoubleExtra("price", 0.0);
            onShipTypeChanged(freight, 2, position);
        }
    }

    /**
     * Null, empty or unparseable text counts as 0, and surrounding spaces are trimmed first.
     */
    private double parse(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * In cart mode, each shop adds its total price plus its freight. A shop totalling "100" with
     * type 1 and ship_ment "8" adds 108; with type 2 and freight 15 it adds 115.
     */
    private double computeTotal() {
        if (!TextUtils.isEmpty(proIds)) {
            double total = 0;
            for (int i = 0; i < shops.size(); i++) {
                // Platform freight (ship type 1) is the shop's ship_ment; the others carry their own amount.
                total += parse(shops.get(i).getTotalPrice()) + (shipTypes[i] == 1 ? parse(shops.get(i).getShipMent()) : freights[i]);
            }
            return total;
        }
        // In single mode the total is amount times unit price, so "3" and "12.5" give 37.5.
        return parse(amountEdit.getText().toString()) * parse(priceEdit.getText().toString());
    }

    private void updateTotal() {
        // Two decimals, so 37.5 shows as ￥37.50.
        totalLabel.setText(String.format("￥%.2f", computeTotal()));
    }

    /**
     * Copies the seven address fields that both submit paths send.
     */
    private void fillAddress(OrderParams params) {
        params.province = address.getProvince();
        params.province_id = address.getProvinceId();
        params.city = address.getCity();
        params.city_id = address.getCityId();
        params.detail_address = address.getAddress();
        params.consignee = address.getUsername();
        params.contact_phone = address.getPhone();
    }

    private void submitOrder() {
        // The amount is truncated toward zero, so "2.9" orders 2.
        int amount = (int) parse(amountEdit.getText().toString());
        double price = parse(priceEdit.getText().toString());
        // Both the amount and the unit price must be positive.
        if (amount <= 0 || price <= 0) {
            showToastText("请填写数量和单价");
            return;
        }
        Intent intent = getIntent();
        // The seller comes from sellid and is 0 if the extra is absent.
        OrderParams params = new OrderParams(this, type, sellerId);
        fillAddress(params);
        params.amount = amount;
        params.price = price;
        // These four ids come from the launch intent and default to 0.
        params.f_id = intent.getIntExtra("fid", 0);
        params.order_type = intent.getIntExtra("order_type", 0);
        params.color_id = intent.getIntExtra("color_id", 0);
        params.order_source = intent.getIntExtra("order_source", 0);
        params.buyer_message = messageEdit.getText().toString();
        // The total is computed here because only the order number is read back from this
        // response.
        final double total = amount * price;
        App.webConfig.postOrder(new Gson().toJson(params)).enqueue(new Callback<OrderNumResp>() {
            @Override
            public void onResponse(Call<OrderNumResp> call, Response<OrderNumResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.STATUS_OK || response.body().getResult() == null) {
                    showToastText(response.body().getMsg());
                } else {
                    openCashier(response.body().getResult().getOrderNum(), total);
                }
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
            }
        });
    }

    private void submitCartOrder() {
        // Nothing is sent until the cart products have loaded.
        if (shops.isEmpty()) {
            return;
        }
        // The body starts from the product-id params. From an OrderParams serialization, only the
        // seven address keys are copied across.
        JsonObject params = new Gson().toJsonTree(new OrderProductParams(this, proIds)).getAsJsonObject();
        OrderParams addressParams = new OrderParams(this, type, 0);
        fillAddress(addressParams);
        JsonObject addressJson = new Gson().toJsonTree(addressParams).getAsJsonObject();
        for (String key : new String[]{"province", "province_id", "city", "city_id", "detail_address", "consignee", "contact_phone"}) {
            params.add(key, addressJson.get(key));
        }
        // Both arrays are sent as JSON strings in shop order, for example "[1,2]" and
        // "[0.0,15.0]".
        params.addProperty("ship_types", new Gson().toJson(shipTypes));
        params.addProperty("freights", new Gson().toJson(freights));
        params.addProperty("buyer_message", messageEdit.getText().toString());
        // Kept as a fallback in case the server does not return a usable total.
        final double total = computeTotal();
        App.webConfig.submitCartOrder(params.toString()).enqueue(new Callback<SumitCartOrderResp>() {
            @Override
            public void onResponse(Call<SumitCartOrderResp> call, Response<SumitCartOrderResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.STATUS_OK || response.body().getResult() == null) {
                    showToastText(response.body().getMsg());
                } else {
                    // The server's total is used when it parses to a positive value, otherwise the
                    // local total.
                    double price = parse(response.body().getResult().getTotalOrderPrice());
                    openCashier(response.body().getResult().getOrderNum(), price > 0 ? price : total);
                }
            }

            @Override
            public void onFailure(Call<SumitCartOrderResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
            }
        });
    }

    /**
     * The confirmation page closes after opening the cashier, so going back does not return to it.
     */
    private void openCashier(String orderNum, double price) {
        Intent intent = new Intent(this, CashPage.class);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("price", price);
        intent.putExtra("name", address.getUsername());
        intent.putExtra("phone", address.getPhone());
        intent.putExtra("province", address.getProvince());
        intent.putExtra("city", address.getCity());
        intent.putExtra("address", address.getProvince() + " " + address.getCity() + " " + address.getAddress());
        // pid and fid are read again from the launch intent, 0 when absent.
        intent.putExtra("pid", getIntent().getIntExtra("pid", 0));
        intent.putExtra("fid", getIntent().getIntExtra("fid", 0));
        // A cart order (1) goes back to the cart when paid or abandoned.
        intent.putExtra("isShopping", TextUtils.isEmpty(proIds) ? 0 : 1);
        startActivity(intent);
        finish();
    }

    /**
     * Sizes a list inside a scrolling page to the sum of its rows' heights, so that it shows all
     * rows without scrolling itself.
     */
    public static void fitListViewHeight(ListView listView) {
        // A zero offset adds nothing beyond the rows and dividers.
        fitListViewHeightWithOffset(listView, 0);
    }

    /**
     * Like fitListViewHeight, plus offset pixels.
     */
    public static void fitListViewHeightWithOffset(ListView listView, int offset) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter, the height is left untouched.
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh (no convertView) just to be measured.
            View item = adapter.getView(i, null, listView);
            // Once the list has a width, rows are measured within it. Before layout they are
            // measured at their natural width.
            item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth() : 0,
                    listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows. Three rows of 100px with a 1px divider and offset 0
        // give 302.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1) + offset;
        listView.setLayoutParams(params);
    }
}
