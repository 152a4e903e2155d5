/*
 * Lets the buyer choose how to refund one sub-order. onInitData reads the order number from the
 * intent and starts an asynchronous request for refund info. The request's callback fills in the
 * title, type label and thumbnail, and sets which refund options are visible. Tapping an option
 * opens OrderRefundPage for a result, passing a type code, the order number and, for a money-only
 * refund, the order status. A RESULT_OK from that page closes this one as well. The fields result
 * and status are set only when a successful response arrives, so a tap before then sends status 0.
 */
package com.talvetec.tuanfu.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.OrderSubNumParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getsuborderrefundinforesp.GetSubOrderRefundInfoResp;
import com.talvetec.tuanfu.data.response.getsuborderrefundinforesp.Result;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseRefundTypePage extends Page {

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.layout_refund_goods)
    LinearLayout layoutRefundGoods;
    @BindView(R.id.layout_refund_money)
    LinearLayout layoutRefundMoney;

    /**
     * Comes from the "order_num" extra; it is sent in the info request and forwarded to
     * OrderRefundPage.
     */
    private String orderNum;
    /**
     * Holds the payload from the last successful info response; it is null until then.
     */
    private Result result;
    /**
     * Copied from the response; it decides which refund options are shown and is passed on with a
     * money-only refund.
     */
    private int status;

    /**
     * onActivityResult finishes this page only when the request with this code returns RESULT_OK.
     */
    public static final int REQUEST_REFUND_TYPE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_refund_type_pg);
        // Binding must come after setContentView so the annotated views exist, and before
        // onInitData, whose response callback writes to them.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("选择退款类型");

        orderNum = getIntent().getStringExtra("order_num");
        loadRefundInfo();
    }

    @Override
    @OnClick({R.id.layout_refund_goods, R.id.layout_refund_money})
    public void onClick(View v){
        // Goods return sends type 2, and money-only sends type 1 plus the current status. Both use
        // the same request code, so a successful result from either closes this page.
        switch (v.getId()){
            case R.id.layout_refund_goods:
                Intent intent = new Intent(ChooseRefundTypePage.this, OrderRefundPage.class);
                intent.putExtra("type", 2);
                intent.putExtra("order_num", orderNum);
                startActivityForResult(intent, REQUEST_REFUND_TYPE);
                break;
            case R.id.layout_refund_money:
                Intent refundMoneyIntent = new Intent(ChooseRefundTypePage.this, OrderRefundPage.class);
                refundMoneyIntent.putExtra("type", 1);
                refundMoneyIntent.putExtra("order_num", orderNum);
                refundMoneyIntent.putExtra("status", status); //状态
                startActivityForResult(refundMoneyIntent, REQUEST_REFUND_TYPE);
                break;

        }

    }


    /**
     * Shows a loading dialog, posts the order number as JSON and fills the views from the reply;
     * each callback path dismisses the dialog.
     */
    private void loadRefundInfo(){

        LoadingDialog.showDialog(ChooseRefundTypePage.this,
                getResources().getString(R.string.loading));

        App.webConfig.getSubOrderRefundInfo(new Gson().toJson(
                new OrderSubNumParams(ChooseRefundTypePage.this, orderNum))).enqueue(new Callback<GetSubOrderRefundInfoResp>() {
                    @Override
                    public void onResponse(Call<GetSubOrderRefundInfoResp> call, Response<GetSubOrderRefundInfoResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        // An empty body or a non-success status stops here, leaving result, status
                        // and the views as they were.
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }

                        if (response.body().getStatus() != AppConstants.SUCCESS) {
                            showToastText(response.body().getMsg());
                            return;
                        }
                        result = response.body().getResult();
                        status = response.body().getResult().getOrder().getStatus();
                        // The title view is shown only when the order has a non-empty title.
                        if (!TextUtils.isEmpty(result.getOrder().getTitle())) {
                            textTitle.setText(result.getOrder().getTitle());
                            textTitle.setVisibility(View.VISIBLE);
                        }
                        // Product type codes 1 to 4 set the label text; any other code leaves the
                        // label as laid out.
                        switch (result.getOrder().getProType()) {
                            case 1:
                                textType.setText("类型：剪样");
                                break;
                            case 2:
                                textType.setText("类型：大货");
                                break;
                            case 3:
                                textType.setText("类型：色卡");
                                break;
                            case 4:
                                textType.setText("类型：剪样");
                                break;
                        }

                        // Status 2 sets only the money option visible, so the goods option keeps
                        // its layout visibility; any other status sets both options visible.
                        if (status == 2) {
                            layoutRefundMoney.setVisibility(View.VISIBLE);
                        }else {
                            layoutRefundMoney.setVisibility(View.VISIBLE);
                            layoutRefundGoods.setVisibility(View.VISIBLE);
                        }

                        // The thumbnail path is resolved against the image base URL, with a
                        // loading drawable first and a fallback drawable if loading fails.
                        ImageLoader.loadWithResult(ChooseRefundTypePage.this, imgIcon,
                                UrlUtil.parseUri(result.getOrder().getProThumbImg(), AppConstants.imageUrl),
                                R.drawable.common_img_loading,
                                R.drawable.common_img_noimage);
                        // The seven-day no-reason notice shows only when the order's flag equals
                        // 1.
                        findViewById(R.id.tv_seven_no_reason).setVisibility(result.getOrder().getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);


                    }

                    @Override
                    public void onFailure(Call<GetSubOrderRefundInfoResp> call, Throwable t) {
                        // On a network failure the error is reported under this endpoint name,
                        // then the dialog is dismissed.
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(ChooseRefundTypePage.this, "Order/get_sub_order_refund_info", ThrowableUtil.getErrorInfo(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the refund request closes this page; any other result returns here
        // with the options still in place.
        if(Activity.RESULT_OK == resultCode){
            if(REQUEST_REFUND_TYPE == requestCode) {
                finish();
            }
        }
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
