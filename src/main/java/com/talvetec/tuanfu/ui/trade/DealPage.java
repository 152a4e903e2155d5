package com.talvetec.tuanfu.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.OrderParams;
import com.talvetec.tuanfu.data.params.OrderProductParams;
import com.talvetec.tuanfu.data.params.ProIdsFreightParams;
import com.talvetec.tuanfu.data.params.ProIdsParams;
import com.talvetec.tuanfu.data.params.shoppingMessageParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.data.response.getaddressresp.GetAddressResp;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认订单. Three ways in: a product bought at once (type 2/3, price, amount, fid, color),
 * a guaranteed deal with a seller typed in by hand (type 1, isChoose, sellid, name, margin) and the
 * cart (type 5, pro_ids, proIdsList). The order goes to Order/post_order, the cart to
 * OrderCart/submit_cart_order; the returned order number is paid on CashPage.
 */
public class DealPage extends Page {
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_FREIGHT = 2;

    private DecimalFormat priceFormat = new DecimalFormat("#####0.00");
    private int type;
    private int sellerId;
    private int fid;
    private int orderType;
    private int pOrderType;
    private int fOrderType;
    private int colorId;
    private int ruleType;
    private int orderSource;
    private int minAmount;
    private int limitNum;
    private double price;
    private boolean isChoose;
    private String orderNum;
    private String proIds;
    private List<ProIdsParams> proIdsList;
    private Data addressData;

    private List<Datum> shops = new ArrayList<>();
    private OrderShopAdapter shopAdapter;
    private int[] shipTypes = new int[0];
    private double[] freights = new double[0];

    private EditText editAmount;
    private EditText editPrice;
    private EditText editMessage;
    private TextView lblTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_pg);
        setPageTitle(getString(R.string.deal_title));
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        Intent in = getIntent();
        type = in.getIntExtra("type", 1);
        sellerId = in.getIntExtra("sellid", 0);
        fid = in.getIntExtra("fid", 0);
        orderType = in.getIntExtra("order_type", 0);
        pOrderType = in.getIntExtra("pOrderType", 0);
        fOrderType = in.getIntExtra("fOrderType", 0);
        colorId = in.getIntExtra("color_id", 0);
        ruleType = in.getIntExtra("ruleType", 0);
        orderSource = in.getIntExtra("order_source", 0);
        minAmount = in.getIntExtra("minamount", in.getIntExtra("order_num", 0));
        limitNum = in.getIntExtra("limitNum", 0);
        price = in.getDoubleExtra("price", 0);
        isChoose = in.getBooleanExtra("isChoose", false);
        // "order_num" is an int (minimum order) from the product pages and a String (the order
        // bought again) from the order pages.
        orderNum = in.getStringExtra("order_num");
        proIds = in.getStringExtra("pro_ids");
        proIdsList = (List<ProIdsParams>) in.getSerializableExtra("proIdsList");

        editAmount = (EditText) findViewById(R.id.editAmount);
        editPrice = (EditText) findViewById(R.id.editPrice);
        editMessage = (EditText) findViewById(R.id.editMessage);
        lblTotal = (TextView) findViewById(R.id.lblTotal);
        findViewById(R.id.layoutAddress).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);

        String name = in.getStringExtra("store_name") != null ? in.getStringExtra("store_name") : in.getStringExtra("name");
        ((TextView) findViewById(R.id.lblStoreName)).setText(name == null ? "" : name);
        ((TextView) findViewById(R.id.lblTitle)).setText(in.getStringExtra("title") == null ? "" : in.getStringExtra("title"));
        String color = in.getStringExtra("color");
        String unit = in.getStringExtra("unit");
        ((TextView) findViewById(R.id.lblSpec)).setText((color == null ? "" : color) + (unit == null ? "" : " " + unit));
        if (!TextUtils.isEmpty(in.getStringExtra("image"))) {
            ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon),
                    UrlUtil.parseUri(in.getStringExtra("image"), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
        int amount = in.getIntExtra("amount", minAmount);
        if (amount > 0) {
            editAmount.setText(String.valueOf(amount));
        }
        if (isChoose || price <= 0) {
            // A deal with a seller: the buyer types the total price himself.
            editPrice.setVisibility(View.VISIBLE);
        } else {
            editPrice.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.lblPrice)).setText("￥" + priceFormat.format(price));
        }

        ListView shopList = (ListView) findViewById(R.id.listOrder);
        shopAdapter = new OrderShopAdapter(this, shops);
        shopList.setAdapter(shopAdapter);
        if (type == 5) {
            findViewById(R.id.layoutProduct).setVisibility(View.GONE);
            loadOrderProducts();
        }
        loadDefaultAddress();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutAddress) {
            Intent intent = new Intent(this, ChooseAddressPage.class);
            if (addressData != null) {
                intent.putExtra("id", addressData.getAddressId());
            }
            startActivityForResult(intent, REQUEST_ADDRESS);
        } else if (view.getId() == R.id.btnSubmit) {
            if (addressData == null) {
                showToastRes(R.string.deal_no_address);
            } else if (type == 5) {
                submitCartOrder();
            } else {
                submitOrder();
            }
        }
    }

    /**
     * The cart's products, grouped by shop.
     */
    private void loadOrderProducts() {
        if (proIdsList != null) {
            ((TextView) findViewById(R.id.lblAmountTotal)).setText(getString(R.string.deal_cart_count, proIdsList.size()));
        }
        App.webConfig.getOrderProduct(new Gson().toJson(new OrderProductParams(this, proIds))).enqueue(new Callback<GetOrderProductResp>() {
            @Override
            public void onResponse(Call<GetOrderProductResp> call, Response<GetOrderProductResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<GetOrderProductResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(DealPage.this, "OrderCart/get_order_product", ThrowableUtil.stackTraceOf(t));
            }
        });
    }

    private void loadDefaultAddress() {
        App.webConfig.getDefaultAddress(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetAddressResp>() {
            @Override
            public void onResponse(Call<GetAddressResp> call, Response<GetAddressResp> response) {
                if (response.body() != null && response.body().getStatus() == AppConstants.STATUS_OK
                        && response.body().getResult() != null && response.body().getResult().getData() != null) {
                    addressData = response.body().getResult().getData();
                    fillAddress();
                }
            }

            @Override
            public void onFailure(Call<GetAddressResp> call, Throwable t) {
                new UploadErrRequest(DealPage.this, "OrderAddress/get_default_address", ThrowableUtil.stackTraceOf(t));
            }
        });
    }

    private void fillAddress() {
        ((TextView) findViewById(R.id.lblConsignee)).setText(addressData.getUsername() + "  " + addressData.getPhone());
        ((TextView) findViewById(R.id.lblAddress)).setText(addressData.getProvince() + addressData.getCity()
                + (addressData.getDetailAddress() != null ? addressData.getDetailAddress() : addressData.getAddress()));
    }

    private String detailAddress() {
        return addressData.getDetailAddress() != null ? addressData.getDetailAddress() : addressData.getAddress();
    }

    private void submitOrder() {
        int amount = TextUtils.isEmpty(editAmount.getText()) ? 0 : Integer.valueOf(editAmount.getText().toString());
        if (amount <= 0 || amount < minAmount) {
            showToastText(getString(R.string.deal_min_amount, Math.max(minAmount, 1)));
            return;
        }
        if (limitNum > 0 && amount > limitNum) {
            showToastText(getString(R.string.deal_limit_amount, limitNum));
            return;
        }
        final OrderParams params = new OrderParams(this, type, sellerId);
        if (editPrice.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(editPrice.getText())) {
                showToastRes(R.string.deal_no_price);
                return;
            }
            params.price = Double.valueOf(editPrice.getText().toString());
        } else {
            params.price = price;
        }
        params.f_id = fid;
        params.order_type = orderType != 0 ? orderType : (fid != 0 ? fOrderType : pOrderType);
        params.amount = amount;
        params.color_id = colorId;
        params.rule_id = ruleType;
        params.order_source = orderSource;
        params.order_num = orderNum;
        params.province_id = addressData.getProvinceId();
        params.province = addressData.getProvince();
        params.city_id = addressData.getCityId();
        params.city = addressData.getCity();
        params.detail_address = detailAddress();
        params.consignee = addressData.getUsername();
        params.contact_phone = addressData.getPhone();
        params.buyer_message = editMessage.getText().toString();
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.postOrder(new Gson().toJson(params)).enqueue(new Callback<OrderNumResp>() {
            @Override
            public void onResponse(Call<OrderNumResp> call, Response<OrderNumResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    Double total = response.body().getResult().getTotal_order_price();
                    openCashPage(response.body().getResult().getOrderNum(), total != null ? total : params.price * (isChoose ? 1 : params.amount), false);
                } else {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout3(DealPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {
                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(DealPage.this, "Order/post_order", ThrowableUtil.stackTraceOf(t));
            }
        });
    }

    private void submitCartOrder() {
        CartOrderParams params = new CartOrderParams(this);
        List<ProIdsFreightParams> products = new ArrayList<>();
        List<shoppingMessageParams> messages = new ArrayList<>();
        if (proIdsList != null) {
            for (ProIdsParams p : proIdsList) {
                ProIdsFreightParams f = new ProIdsFreightParams();
                f.pro_id = p.pro_id;
                f.pro_type = p.pro_type;
                f.shop_id = p.shop_id;
                f.amount = p.amount;
                f.order_type = p.order_type;
                products.add(f);
            }
            shoppingMessageParams message = new shoppingMessageParams();
            message.message = editMessage.getText().toString();
            messages.add(message);
        }
        params.pro_ids = new Gson().toJson(products);
        params.message = new Gson().toJson(messages);
        params.order_source = orderSource;
        params.province_id = addressData.getProvinceId();
        params.province = addressData.getProvince();
        params.city_id = addressData.getCityId();
        params.city = addressData.getCity();
        params.detail_address = detailAddress();
        params.consignee = addressData.getUsername();
        params.contact_phone = addressData.getPhone();
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.submitCartOrder(new Gson().toJson(params)).enqueue(new Callback<SumitCartOrderResp>() {
            @Override
            public void onResponse(Call<SumitCartOrderResp> call, Response<SumitCartOrderResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    String total = response.body().getResult().getTotalOrderPrice();
                    openCashPage(response.body().getResult().getOrderNum(), TextUtils.isEmpty(total) ? 0 : Double.valueOf(total), true);
                } else {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout3(DealPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<SumitCartOrderResp> call, Throwable t) {
                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(DealPage.this, "OrderCart/submit_cart_order", ThrowableUtil.stackTraceOf(t));
            }
        });
    }

    private void openCashPage(String newOrderNum, double total, boolean isCart) {
        Intent intent = new Intent(this, CashPage.class);
        intent.putExtra("price", total);
        intent.putExtra("order_num", newOrderNum);
        intent.putExtra("name", addressData.getUsername());
        intent.putExtra("phone", addressData.getPhone());
        intent.putExtra("province", addressData.getProvince());
        intent.putExtra("city", addressData.getCity());
        intent.putExtra("address", detailAddress());
        intent.putExtra("pid", getIntent().getIntExtra("pid", fid));
        intent.putExtra("pOrderType", pOrderType);
        intent.putExtra("fid", fid);
        intent.putExtra("fOrderType", fOrderType);
        intent.putExtra("order_from", 1);
        intent.putExtra("isShopping", isCart ? 1 : 0);
        intent.putExtra("is_cart_order", isCart);
        intent.putExtra("seller_id", sellerId);
        startActivity(intent);
        finish();
    }

    /**
     * A shop's freight choice from OrderShopAdapter: the freight, the ship type (1 to 5) and the row.
     */
    public void onShipTypeChanged(double freight, int shipType, int position) {
        if (position < 0 || position >= shipTypes.length) {
            return;
        }
        shipTypes[position] = shipType;
        freights[position] = freight;
        refreshTotal();
    }

    /**
     * Opens the freight of one shop: read-only from the tips icon, editable otherwise.
     */
    public void openCustomFreight(int position, boolean readOnly) {
        Datum datum = shops.get(position);
        Intent intent = new Intent(this, CustomFreightPage.class);
        intent.putExtra("list", (Serializable) datum.getDetail());
        intent.putExtra("store_name", datum.getShopName());
        intent.putExtra("is_shoppingcar", type == 5);
        intent.putExtra("is_send_pay", readOnly);
        intent.putExtra("pos", position + 1);
        intent.putExtra("price", position < freights.length ? freights[position] : 0.0);
        startActivityForResult(intent, REQUEST_FREIGHT + position * 10);
    }

    private void refreshTotal() {
        double total = 0;
        for (int i = 0; i < shops.size(); i++) {
            if (!TextUtils.isEmpty(shops.get(i).getTotalPrice())) {
                total += Double.valueOf(shops.get(i).getTotalPrice());
            }
            total += freights[i];
        }
        lblTotal.setText("￥" + priceFormat.format(total));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            Data address = (Data) data.getSerializableExtra("address");
            if (address != null) {
                addressData = address;
                fillAddress();
            }
        } else if (requestCode % 10 == REQUEST_FREIGHT) {
            onShipTypeChanged(data.getDoubleExtra("price", 0.0), 2, requestCode / 10);
            shopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives a list inside a scroll view the height of all its rows.
     */
    public static void fitListViewHeight(ListView listView) {
        fitListViewHeightWithOffset(listView, 0);
    }

    public static void fitListViewHeightWithOffset(ListView listView, int offset) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + offset;
        listView.setLayoutParams(params);
    }

    /**
     * OrderCart/submit_cart_order: the products with each shop's freight, the messages and the
     * address.
     */
    private static class CartOrderParams extends BaseRequest {
        public String pro_ids;
        public String message;
        public int order_source;
        public int province_id;
        public int city_id;
        public String province;
        public String city;
        public String detail_address;
        public String consignee;
        public String contact_phone;

        CartOrderParams(DealPage page) {
            super(page);
        }
    }
}
