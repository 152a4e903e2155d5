/*
 * Shows the payment-success screen. It reads the order and recipient details from the launching
 * Intent, then fills the status icon, the recipient labels and a highlighted anti-fraud notice.
 * For product or service orders from channel 0, it also fetches a similar-products list into a
 * grid. loadSimilarProducts runs that request asynchronously and passes a successful result to
 * showSimilarProducts, which replaces the products list that the grid's click handler indexes by
 * position. finish decides where the user goes next: cart order, union-order payment or any other
 * order.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.StyledTextBuilder;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.SimilarProductParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getotherproductresp.Datum;
import com.talvetec.tuanfu.data.response.getotherproductresp.GetOtherProductResp;
import com.talvetec.tuanfu.ui.adapter.OtherProductAdapter2;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.trade.CartPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaySuccessPage extends Page {
    private String orderNum;
    private boolean isCartOrder;//是否是我的采购单
    /**
     * Read from the is_union_orderPay extra; it switches the status icon to the half-paid image,
     * and finish then broadcasts the order number instead of reopening the cart.
     */
    private boolean isUnionOrderPay;

    private int pid;//商品ID
    private int pOrderType;
    private int fid;
    private int fOrderType;
    /**
     * Backing list for the grid; it starts empty and is swapped for the server list in
     * showSimilarProducts, so grid positions index into whichever list was last shown.
     */
    private List<Datum> products;
    private int pageNo;
    private int pageSize;
    private int orderFrom;//订单渠道
    private MyGridView otherGrid;
    private OtherProductAdapter2 productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("支付成功");

        // Every extra is read with a default, so a missing key gives false, 0 or null rather than
        // an error; a null name, phone or address prints as the text "null" after its label.
        isCartOrder = getIntent().getBooleanExtra("is_cart_order", false);
        isUnionOrderPay = getIntent().getBooleanExtra("is_union_orderPay", false);
        orderNum = getIntent().getStringExtra("order_num");
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");
        pid = getIntent().getIntExtra("pid", 0);
        pOrderType = getIntent().getIntExtra("pOrderType", 0);
        fid = getIntent().getIntExtra("fid", 0);
        fOrderType = getIntent().getIntExtra("fOrderType", 0);
        orderFrom = getIntent().getIntExtra("order_from", 0);

        int isShopping = getIntent().getIntExtra("isShopping", 0);

        // Only a value of exactly 1 hides the order-detail link; the default 0 and any other value
        // leave it visible.
        if (isShopping == 1) {
            findViewById(R.id.lblOrderDetail).setVisibility(View.GONE);
        }
        // Set before any request starts, so the click handler finds an empty list rather than null
        // even if loading later fails.
        products = new ArrayList<>();
        otherGrid = (MyGridView) findViewById(R.id.other_grid);
        // The half-paid icon is shown for union-order payments, and the success icon for
        // everything else.
        if (isUnionOrderPay)
            ((ImageView) findViewById(R.id.imgStatus)).setBackgroundDrawable(getResources().getDrawable(R.drawable.pay_ico_half));
        else
            ((ImageView) findViewById(R.id.imgStatus)).setBackgroundDrawable(getResources().getDrawable(R.drawable.pay_ico_success));
        ((TextView) findViewById(R.id.lblName)).setText("收货人：" + name);
        ((TextView) findViewById(R.id.lblPhone)).setText("联系方式：" + phone);
        ((TextView) findViewById(R.id.lblAddress)).setText("收货地址：" + address);

        // Builds the whole notice with its anti-fraud sentences picked out in the primary color;
        // the numeric argument is passed to StyledTextBuilder as given.
        SpannableStringBuilder safetyTips = StyledTextBuilder.highlight("付款成功后，示例网不会以付款异常、卡单、系统升级为由联系您。请勿泄露银行卡号、手机验证码，否则会造成钱款损失。谨防电话诈骗！"
                , "请勿泄露银行卡号、手机验证码，否则会造成钱款损失。谨防电话诈骗！", 29, getResources().getColor(R.color.colorPrimary));

        ((TextView) findViewById(R.id.lblPaySaveTips)).setText(safetyTips);

        // The page handles this click itself in onClick, which opens the order detail for
        // orderNum.
        findViewById(R.id.lblOrderDetail).setOnClickListener(this);

        //商品或服务下单且订单渠道为0时加载猜你想要
        if ((pid > 0 || fid > 0) && orderFrom == 0) {
            // Example: pid 0, fid 5 and order_from 0 still loads the list, while pid 7 with
            // order_from 1 does not.
            loadSimilarProducts();
        }

        // The grid gets an item click handler only when a product ID was passed; with only fid
        // set, the items are shown but clicking them does nothing.
        if (pid > 0) {
            otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(PaySuccessPage.this, ProductNewDetailPage.class);
                    // Reads products at click time, so it uses the list most recently installed by
                    // showSimilarProducts.
                    intent.putExtra("proid", products.get(position).getPid());
                    intent.putExtra("pic", products.get(position).getCover());
                    intent.putExtra("no_nav", true);
                    intent.putExtra("scene", 27);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void finish() {
        // Every branch ends in super.finish(); only the follow-up differs. A cart order reopens
        // CartPage with is_cash set, a union payment broadcasts action "pay" with the order
        // number, and anything else broadcasts "refresh_detail_action".
        if (isCartOrder) {
            Intent it = new Intent(this, CartPage.class);
            it.putExtra("is_cash", true);
            startActivity(it);
            super.finish();

        } else if (isUnionOrderPay) {
            Intent it = new Intent("pay");
            it.putExtra("order_num", orderNum);
            sendBroadcast(it);
            super.finish();
        } else {
            sendBroadcast(new Intent("refresh_detail_action"));
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblOrderDetail:
                SystemUtils.logClickEvent(PaySuccessPage.this, "PayComplete", "OrderDetail");
                Intent intent = new Intent(PaySuccessPage.this, OrderBuyDetailPage.class);
                intent.putExtra("order_num", orderNum);
                startActivity(intent);
                break;
        }
    }


    //加载猜你想要商品
    private void loadSimilarProducts() {
        // The dialog is dismissed in both onResponse and onFailure, so either outcome closes it.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<GetOtherProductResp> getOtherProductRespCall = App.webConfig.getOtherProduct(new Gson().toJson(new SimilarProductParams(PaySuccessPage.this, pageNo, pageSize)));
        getOtherProductRespCall.enqueue(new Callback<GetOtherProductResp>() {
            @Override
            public void onResponse(Call<GetOtherProductResp> call, Response<GetOtherProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                // A null body means nothing was parsed; the user sees a generic toast and the grid
                // stays as it was.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        showSimilarProducts(response.body().getResult().getData());
                    } else {
                        showToastText(response.body().getMsg());
                        // Any status other than OK shows the server message; STATUS_ERROR also
                        // logs the user out through GlobalState.
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(PaySuccessPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOtherProductResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure's stack trace together with the endpoint name before closing
                // the dialog.
                new UploadErrRequest(PaySuccessPage.this, "Order/get_other_product", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    //显示猜你想要商品
    private void showSimilarProducts(List<Datum> otherProducts) {
        // A null or empty result hides the grid, and the title_see header is made visible only on
        // the non-empty path.
        if (otherProducts == null || otherProducts.size() == 0) {
            findViewById(R.id.other_grid).setVisibility(View.GONE);
        } else {
            products = otherProducts;
            // A fresh adapter is created for each non-empty result and bound to the grid,
            // replacing any earlier one.
            productAdapter = new OtherProductAdapter2(this, products);
            otherGrid.setAdapter(productAdapter);
            findViewById(R.id.title_see).setVisibility(View.VISIBLE);
            findViewById(R.id.other_grid).setVisibility(View.VISIBLE);
            productAdapter.notifyDataSetChanged();
        }
    }

}
