/*
 * Android screen shown after an order succeeds. It reads the fid, order type, order number and any
 * returned coupons from the launching intent, then fetches the buyer-side order detail to set up
 * the comment and reorder buttons in a header. When fid is non-zero it also loads similar products
 * into a two-column grid under that header. The header buttons stay disabled until the order
 * detail arrives, because both click paths read buyDetail. A broadcast receiver is registered in
 * onCreate and unregistered in onDestroy; it disables the comment button once a "comment"
 * broadcast names this order.
 */
package com.talvetec.tuanfu.ui.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.OtherEntity;
import com.talvetec.tuanfu.data.params.OrderBuyDetailParams;
import com.talvetec.tuanfu.data.params.SimilarProductParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.buydetailresp.BuyDetailResp;
import com.talvetec.tuanfu.data.response.buydetailresp.Data;
import com.talvetec.tuanfu.data.response.buydetailresp.Detail;
import com.talvetec.tuanfu.data.response.buydetailresp.ImgList;
import com.talvetec.tuanfu.data.response.getotherproductresp.Datum;
import com.talvetec.tuanfu.data.response.getotherproductresp.GetOtherProductResp;
import com.talvetec.tuanfu.data.response.orderresp.ReturnOrderCoupon;
import com.talvetec.tuanfu.ui.adapter.OtherEntityAdapter;
import com.talvetec.tuanfu.ui.adapter.PairedMarginItemDecoration;
import com.talvetec.tuanfu.ui.comment.PublishCommentPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the item-click listener for the product grid, and as the click listener for the two
 * header buttons through the overridden onClick.
 */
public class TradeSuccessPage extends Page implements OtherEntityAdapter.OnOtherEntityClickListener {

    private RecyclerView recyclerView;
    private OtherEntityAdapter adapter;
    /**
     * The same list instance goes to both the item decoration and the adapter. showSimilarProducts
     * refills it in place with clear and add, so it must never be reassigned after onCreate.
     */
    private List<OtherEntity> productList;
    private View headerView;
    private int fid, orderType;
    private String orderNum;
    private SimilarProductParams similarParams;
    /**
     * Stays null until loadBuyerDetail gets a STATUS_OK response; onClick dereferences it without
     * a check.
     */
    private Data buyDetail;
    private TextView commentButton, oneMoreOrderButton;
    /**
     * This initial empty list is replaced by the intent extra in onCreate, which may leave it
     * null.
     */
    List<ReturnOrderCoupon> returnCoupons=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_success_layout);
        onRefreshData();
        Bundle bundle = getIntent().getExtras();
        // A missing extra yields 0, which means no similar-products request is made and the title
        // stays in its layout state.
        fid = bundle.getInt("fid", 0);
        orderType = bundle.getInt("order_type", 0);
        orderNum = bundle.getString("order_num");
        productList = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.guess_you_like);
        recyclerView.addItemDecoration(new PairedMarginItemDecoration(this, productList));
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header takes the full span count (2) and every product takes one column, so
                // products fill rows in pairs under the header.
                return adapter.isHeaderPosition(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        headerView = LayoutInflater.from(this).inflate(R.layout.trade_success_header, recyclerView, false);
        commentButton = (TextView) headerView.findViewById(R.id.comment_now);
        oneMoreOrderButton = (TextView) headerView.findViewById(R.id.one_more_order);
        commentButton.setOnClickListener(this);
        oneMoreOrderButton.setOnClickListener(this);
        // These stay disabled until loadBuyerDetail stores buyDetail; clicking earlier would
        // dereference a null order detail in onClick.
        commentButton.setEnabled(false);
        oneMoreOrderButton.setEnabled(false);
        adapter = new OtherEntityAdapter(headerView, productList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Only a non-zero fid triggers the similar-products request and reveals the "you like"
        // title in the header.
        if (fid != 0) {
            loadSimilarProducts();
            headerView.findViewById(R.id.you_like_title).setVisibility(View.VISIBLE);
        }
        loadBuyerDetail();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment");
        // This registration must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(orderStatusReceiver, intentFilter);
        returnCoupons= (List<ReturnOrderCoupon>) getIntent().getSerializableExtra("return_coupon_key");
        // Coupons passed in by the launching screen are forwarded at once to ReturnBackCouponPage,
        // which opens on top of this page.
        if (returnCoupons!=null&&returnCoupons.size()>0){
            Intent intent = new Intent(context, ReturnBackCouponPage.class);
            intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
            startActivity(intent);
        }

    }

    @Override
    public void onItemClick(int position) {
        if (productList.size() == 0) {
            return;
        }
        // The handler subtracts one from the adapter position before using it as a productList
        // index. For example, a tap at position 3 opens productList.get(2).
        position = position - 1;
        if (position < productList.size()) {
            Intent intent = new Intent(TradeSuccessPage.this, ProductNewDetailPage.class);
            intent.putExtra("proid", productList.get(position).getPid());
            intent.putExtra("pic", productList.get(position).getCover());
            // The reorder path in onClick passes the same scene value 29 when it opens the detail
            // page.
            intent.putExtra("scene", 29);
            startActivity(intent);
        }
    }

    private void loadBuyerDetail() {
        // The dialog is dismissed in both onResponse and onFailure, so every outcome of the
        // request closes it.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getBuyerDetail(new Gson().toJson(new OrderBuyDetailParams(this, orderNum))).enqueue(new Callback<BuyDetailResp>() {
            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // The detail must be stored before the buttons are enabled, because a click
                    // reads it immediately.
                    buyDetail = response.body().getResult().getData();
                    commentButton.setEnabled(true);
                    oneMoreOrderButton.setEnabled(true);
                    // A cart order with more than one line item hides the reorder button and
                    // returns early, so it skips the stock check below.
                    if (buyDetail.getIsCart() == 1 && buyDetail.getDetail().size() > 1) {//购物车原商品数量为1的时候可以
                        oneMoreOrderButton.setVisibility(View.GONE);
                        return;
                    }
                    // Only the first detail line decides here. The button shows only when that
                    // item is in stock (1) and its product id is positive. Types 1 and 4 share one
                    // label; a type outside 1–4 keeps the label from the layout.
                    if (buyDetail.getDetail().get(0).getInStock() == 1 && buyDetail.getDetail().get(0).getProId() > 0) {
                        oneMoreOrderButton.setVisibility(View.VISIBLE);
                        switch (buyDetail.getDetail().get(0).getType()) {
                            case 1:
                                oneMoreOrderButton.setText("向他买大货");
                                break;
                            case 2:
                                oneMoreOrderButton.setText("再来一单");
                                break;
                            case 3:
                                oneMoreOrderButton.setText("向他买米样");
                                break;
                            case 4:
                                oneMoreOrderButton.setText("向他买大货");
                                break;
                        }
                    } else {
                        oneMoreOrderButton.setVisibility(View.GONE);
                    }
                } else {
                    // Any non-OK status closes this page. STATUS_ERROR also shows the server
                    // message and logs the user out before finishing.
                    if (status == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(TradeSuccessPage.this);
                    }
                    finish();
                }

            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The endpoint path and stack trace are sent through UploadErrRequest. The page
                // stays open with both buttons still disabled.
                new UploadErrRequest(TradeSuccessPage.this,"OrderInfo/get_buyer_detail", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base Page's handling runs first, then this switch handles the two header buttons by
        // view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.comment_now:
                Intent intent = new Intent(this, PublishCommentPage.class);
                intent.putExtra("uid", buyDetail.getSellerId());
                // PublishCommentPage receives orderbuyresp.Detail objects, so each buydetailresp
                // Detail is copied field by field into that type.
                List<com.talvetec.tuanfu.data.response.orderbuyresp.Detail> commentProducts = new ArrayList<com.talvetec.tuanfu.data.response.orderbuyresp.Detail>();
                for (int i = 0; i < buyDetail.getDetail().size(); i++) {
                    // Only lines flagged is_comment == 1 are included; for example, three lines
                    // flagged 1, 0, 1 give two entries. Each copy takes the thumbnail of the
                    // line's first image, so that image list must not be empty.
                    if (buyDetail.getDetail().get(i).getIs_comment() == 1) {
                        Detail mdetail = buyDetail.getDetail().get(i);
                        com.talvetec.tuanfu.data.response.orderbuyresp.Detail newDetail = new com.talvetec.tuanfu.data.response.orderbuyresp.Detail();
                        newDetail.setTitle(mdetail.getTitle());
                        newDetail.setOrderPic(mdetail.getImgList().get(0).getThumbImg());
                        newDetail.setOrderSubNum(mdetail.getOrderSubNum());
                        newDetail.setType(mdetail.getType());
                        commentProducts.add(newDetail);
                    }
                }
                intent.putExtra("product_list", (Serializable) commentProducts);
                intent.putExtra("order_num", orderNum);
                startActivity(intent);
                break;
            case R.id.one_more_order:
                // Type 2 opens DealPage prefilled from the old order, while types 1, 3 and 4 open
                // the product detail page. Any other type does nothing.
                if (buyDetail.getDetail().get(0).getProId() > 0) {//货源还存在
                    switch (buyDetail.getDetail().get(0).getType()) {
                        case 2:
                            Intent dealIntent = new Intent(TradeSuccessPage.this, DealPage.class);
                            dealIntent.putExtra("order_num", buyDetail.getOrderNum());
                            dealIntent.putExtra("fid", buyDetail.getDetail().get(0).getProId());
                            dealIntent.putExtra("order_num", buyDetail.getOrderNum());
                            dealIntent.putExtra("type", buyDetail.getDetail().get(0).getType());
                            dealIntent.putExtra("ruleType", buyDetail.getRuleType());
                            dealIntent.putExtra("limitNum", buyDetail.getDetail().get(0).getLimitNum());
                            dealIntent.putExtra("shipMent", buyDetail.getShipType());
                            dealIntent.putExtra("isSample", buyDetail.getDetail().get(0).getType() == 4);
                            dealIntent.putExtra("order_source", 5);
                            dealIntent.putExtra("image", buyDetail.getDetail().get(0).getImgList().get(0).getThumbImg());
                            dealIntent.putExtra("title", buyDetail.getDetail().get(0).getTitle());
                            dealIntent.putExtra("OriginalPrice", buyDetail.getDetail().get(0).getPrice());
                            dealIntent.putExtra("price", Double.valueOf(buyDetail.getDetail().get(0).getProPrice()));
                            dealIntent.putExtra("is_pro", true);
                            dealIntent.putExtra("order_type", 1);
                            dealIntent.putExtra("pOrderType", 1);
                            dealIntent.putExtra("fOrderType", 0);
                            dealIntent.putExtra("sellid", buyDetail.getSellerId());
                            dealIntent.putExtra("is_pro", true);
                            // The amount sent is the larger of the minimum order quantity and the
                            // previous amount. A minimum of 50 with a previous 30 sends 50; a
                            // minimum of 10 with a previous 30 sends 30.
                            if (buyDetail.getDetail().get(0).getMinOrderNum() > buyDetail.getDetail().get(0).getAmount()) {
                                dealIntent.putExtra("amount", buyDetail.getDetail().get(0).getMinOrderNum());
                            } else dealIntent.putExtra("amount", buyDetail.getDetail().get(0).getAmount());
                            dealIntent.putExtra("minamount", buyDetail.getDetail().get(0).getMinOrderNum());
                            dealIntent.putExtra("unit", buyDetail.getDetail().get(0).getUnit());
                            dealIntent.putExtra("price", Double.valueOf(buyDetail.getDetail().get(0).getProPrice()));
                            dealIntent.putExtra("store_name", buyDetail.getSellerName());
                            startActivity(dealIntent);
                            break;
                        case 1:
                        case 3:
                        case 4:
                            Intent productDetailIntent = new Intent(this, ProductNewDetailPage.class);
                            productDetailIntent.putExtra("proid", buyDetail.getDetail().get(0).getProId());
                            productDetailIntent.putExtra("order_num", buyDetail.getOrderNum());
                            productDetailIntent.putExtra("is_offer_detail", true);
                            productDetailIntent.putExtra("scene", 29);
                            startActivity(productDetailIntent);
                            break;
                    }
                } else {
                    // When the product id is zero or negative, DealPage opens in choose mode with
                    // type 1, the seller id, order source 13 and the old order number.
                    Intent dealIntent = new Intent(this, DealPage.class);
                    dealIntent.putExtra("type", 1);
                    dealIntent.putExtra("sellid", buyDetail.getSellerId());
                    dealIntent.putExtra("isChoose", true);
                    dealIntent.putExtra("order_source", 13);
                    dealIntent.putExtra("order_num", buyDetail.getOrderNum());
                    startActivity(dealIntent);
                }
                break;
        }
    }


    /**
     * Reacts only when both the action and the order_num extra match this page's order. It then
     * disables the comment button and recolors it, so an already-commented order cannot be
     * reviewed again here.
     */
    private BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("comment") && intent.getStringExtra("order_num").equals(orderNum)) {
                commentButton.setEnabled(false);
                commentButton.setBackgroundColor(getResources().getColor(R.color.hit));
            }
        }
    };

    /**
     * The request uses the fid and orderType from the intent. A non-OK status never closes the
     * page: it always shows the server message and logs out only on STATUS_ERROR.
     */
    private void loadSimilarProducts() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getOtherProduct(new Gson().toJson(new SimilarProductParams(this, fid, orderType))).enqueue(new Callback<GetOtherProductResp>() {
            @Override
            public void onResponse(Call<GetOtherProductResp> call, Response<GetOtherProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    showSimilarProducts(response.body().getResult().getData());
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(TradeSuccessPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOtherProductResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(TradeSuccessPage.this,"Order/get_other_product", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * A null or empty result leaves the current list and grid unchanged.
     */
    private void showSimilarProducts(List<Datum> products) {
        if (products == null || products.size() == 0) {
            return;
        }
        productList.clear();
        for (int i = 0; i < products.size(); i++) {
            // Each Datum becomes an OtherEntity through a Gson round trip. Fields whose JSON names
            // match are carried over, and any others keep OtherEntity's defaults.
            OtherEntity mproduct = new Gson().fromJson(new Gson().toJson(products.get(i)), OtherEntity.class);
            productList.add(mproduct);
        }
        // The contents changed in place, so only the adapter needs telling; the decoration already
        // holds the same list.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate, so it no longer holds this page or touches
        // its views after destruction.
        unregisterReceiver(orderStatusReceiver);
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
