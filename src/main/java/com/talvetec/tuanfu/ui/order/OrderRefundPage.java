/*
 * Android screen where a buyer applies for a refund on a sub-order, or edits one already applied
 * for. On start it reads the order identifier from the intent, or params from saved state, and
 * loadRefundInfo then fetches the refundable maximum, the order status and the product type,
 * filling the form and, for an existing refund, its earlier reason, amount and photos. Picker
 * dialogs write goods status, reason, refund type and refund way into the shared
 * OrderRefundParams. Picked photos are compressed and uploaded to OSS, and each list entry is
 * matched back by its local path. Submitting runs validateInput, which copies amount, message and
 * uploaded image paths into params, and then submitRefund posts params to the return-goods or
 * refund-only endpoint according to refundType.
 */
package com.talvetec.tuanfu.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.GridSpacingItemDecoration;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.enums.ReturnGoodsReasonEnum;
import com.talvetec.tuanfu.data.enums.ReturnReasonEnum;
import com.talvetec.tuanfu.data.enums.SevenDayReturnReasonEnum;
import com.talvetec.tuanfu.data.entity.GoodsStatusEnum;
import com.talvetec.tuanfu.data.entity.NotReceivedGoodsEnum;
import com.talvetec.tuanfu.data.entity.ReceivedGoodsEnum;
import com.talvetec.tuanfu.data.entity.RefundCaseEnum;
import com.talvetec.tuanfu.data.entity.RefundTypeEnum;
import com.talvetec.tuanfu.data.entity.RefundWayEnum;
import com.talvetec.tuanfu.data.params.OrderRefundParams;
import com.talvetec.tuanfu.data.params.OrderSubNumParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getsuborderrefundinforesp.GetSubOrderRefundInfoResp;
import com.talvetec.tuanfu.data.response.getsuborderrefundinforesp.Result;
import com.talvetec.tuanfu.data.response.orderrefundresp.OrderRefundResp;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own photo-adapter listener (add, delete, retry) and drag listener. imageList keeps
 * one blank entry at its end, and real photos sit before it.
 */
public class OrderRefundPage extends Page implements AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, ItemDragStartListener {
    /**
     * Values of refundType are 1 for refund only and 2 for return goods with refund. statusShipped
     * is compared with orderStatus from the loaded order.
     */
    private final static int refundOnlyType = 1;
    private final static int returnRefundType = 2;
    private final static int statusShipped = 3;
    /**
     * Counts the trailing blank entry in imageList, so 4 allows 3 real photos, which matches the
     * limit named in onAddClick's toast.
     */
    private static int maxImageCount = 4;
    private RecyclerView photoRecyclerView;
    private AddNewPurchasePhotoAdapter photoAdapter;
    private ArrayList<Imglist> imageList;
    private OrderRefundParams params;
    /**
     * When true, the typed amount is ignored and maxRefundPrice is submitted instead.
     * loadRefundInfo sets it for order status 2 or product type 3 and also disables the amount
     * field.
     */
    private boolean refundAll;
    private String freightText;
    /**
     * Set for a new refund. orderNumber is set instead when an existing refund is reopened, and
     * loadRefundInfo takes its prefill branch when orderNumber is non-empty.
     */
    private String orderNum;
    private String orderNumber;
    /**
     * Null until loadRefundInfo succeeds. It is the upper bound for the typed amount and the value
     * sent for a full refund.
     */
    private Double maxRefundPrice;
    private long payTime;
    /**
     * Chooses between the received and not-received reason lists for shipped refund-only orders. A
     * goods-status pick sets it, and an existing refund forces it to true.
     */
    private boolean goodsReceived = false;//是否收货
    /**
     * Starts from the intent extra and is later replaced by the loaded order's value. A value of 1
     * switches every reason dialog to its seven-day list.
     */
    private int sevenDayReturn;//7天退货标识
    private Result refundInfo;
    private int refundType;//退款类型:1仅退款,2退货退款
    private int orderStatus;//订单状态 3 已发货
    private int proType;//订单类型 1 剪样 2 大货 3 色卡 5 信用付订单
    /**
     * Keeps the amount a decimal with at most two fraction digits and allows no further digits
     * after a lone leading zero. Returning null accepts the typed text, and returning an empty
     * span drops it.
     */
    InputFilter priceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions arrive as an empty source and are accepted unchanged.
            if ("".equals(source.toString())) {
                return null;
            }

            // Example: dest "0" with "5" typed at position 1 is rejected, while "." passes and
            // gives "0.".
            if (dest.toString().equals("0") && dstart == 1
                    && !source.toString().equals(".")) {
                // dest has length 1 here, so dend is also 1 and the returned span is empty, which
                // drops the key.
                return dest.subSequence(dstart, dend);
            }

            // A trailing dot leaves no second element: "12." splits into one value, so the first
            // fraction digit is never limited.
            String[] values = dest.toString().split("\\.");
            if (values.length > 1) {
                String intD = values[0];
                int floatD = values[1].length() + 1;
                // floatD ends up as the current fraction length minus one, so it becomes positive
                // once two fraction digits exist.
                floatD = floatD - 2;
                // Only insertions after the integer part are limited. With dest "12.34", typing at
                // position 5 gives 2 < 5 and is cut, while typing at position 1 or 2 (just before
                // the dot) is allowed.
                if (intD.length() < dstart && floatD > 0) {
                    // Trims source by floatD characters from its end. A single typed digit with
                    // floatD 1 yields an empty span, so the third fraction digit never appears.
                    return source.subSequence(start, end - floatD);
                }
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onInitData, because onInitData finds and binds views from
        // it.
        setContentView(R.layout.apply_refund_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("申请退款");
        refundAll = false;
        // On a restored instance, only order_num and params are read back. The labels are rebuilt
        // from params, and refund info is not requested again in this branch.
        if (savedInstanceState != null) {
            this.orderNum = savedInstanceState.getString("order_num");
            this.params = (OrderRefundParams) savedInstanceState.getSerializable("params");
            ((EditText) findViewById(R.id.editExplain)).setText(params.message);
            // 订单退款类型 1 的时候是使用余额返回到我的账户 2 的时候是原路退回(默认)
            switch (params.type) {
                // These cases share constants with refundType, but they test params.type, which is
                // the refund way: 1 for wallet balance and 2 for the original route.
                case refundOnlyType:
                    ((TextView) findViewById(R.id.lblRefundType)).setText("钱包余额");
                    ((TextView) findViewById(R.id.lblRefundTypeTip)).setText("钱包余额（立即到账，实名认证后可用）");
                    break;
                case returnRefundType:
                    ((TextView) findViewById(R.id.lblRefundType)).setText("原路退回");
                    ((TextView) findViewById(R.id.lblRefundTypeTip)).setText("原路退回（2-10个工作日退至原支付方 ）");
                    break;
            }
            if (!TextUtils.isEmpty(params.refund_case)) {
                ((TextView) findViewById(R.id.lblRefundReason)).setText(params.refund_case);
            }
            refreshPromptUi();
        } else {
            // On a fresh start, order_num means a new refund and order_number means an existing
            // one. Either one builds params and starts loadRefundInfo, whose callback fills the
            // form later.
            this.orderNum = getIntent().getStringExtra("order_num");
            this.orderNumber = getIntent().getStringExtra("order_number");
            this.sevenDayReturn = getIntent().getIntExtra("seven_return_goods", 0);
            this.refundType = getIntent().getIntExtra("type", 0);
            imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(orderNum)) {//新订单退款
                this.params = new OrderRefundParams(this, orderNum);
                // A new refund defaults to the original-route refund way.
                this.params.type = 2;
                // 信息需要请求
                loadRefundInfo(orderNum);
            }
            if (!TextUtils.isEmpty(orderNumber)) {//已申请退款退款
                this.params = new OrderRefundParams(this, orderNumber);
                loadRefundInfo(orderNumber);
            }
        }
        // With neither identifier there is nothing to load, so the page closes before any click
        // listeners or the photo grid are set up.
        if (TextUtils.isEmpty(orderNum) && TextUtils.isEmpty(orderNumber)) {
            Toast.makeText(this, "该订单信息不存在", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            findViewById(R.id.lblRefundReason).setOnClickListener(this);
            findViewById(R.id.lblRefundType).setOnClickListener(this);
            findViewById(R.id.lblSubmit).setOnClickListener(this);
            findViewById(R.id.lblGoodsStatus).setOnClickListener(this);
            findViewById(R.id.text_refund_type).setOnClickListener(this);
            ((EditText) findViewById(R.id.editRefundPrice)).setFilters(new InputFilter[]{priceFilter});
            ((EditText) findViewById(R.id.editRefundPrice)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().equals(".")) {
                        // Replacing the text re-runs the filter with an empty dest, which accepts
                        // "0.". It also re-enters this watcher, which stops because the text is no
                        // longer ".".
                        s.clear();
                        s.append("0.");
                    }
                }
            });
            photoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
            // 4dp converted to pixels, used as the item spacing of the four-column photo grid.
            float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            photoRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) spacing, 5));
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
            photoRecyclerView.setLayoutManager(mGridLayoutManager);
            // The single blank Imglist is the trailing non-photo entry. New photos are inserted
            // before it, and validateInput counts size minus one as real photos.
            imageList = new ArrayList<>();
            Imglist imglist = new Imglist();
            imageList.add(imglist);
            photoAdapter = new AddNewPurchasePhotoAdapter(this, imageList, this, true);
            photoAdapter.setOnPhotoActionListener(this);
            photoRecyclerView.setAdapter(photoAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblRefundReason:
                // For shipped refund-only orders, the reason list depends on goodsReceived, so a
                // goods status must be picked first. orderStatus stays 0 until refund info loads,
                // and until then this check is skipped.
                if (orderStatus == statusShipped && refundType == refundOnlyType) {
                    if (params.goods_status > 0) {
                        showRefundReasonDialog(refundType);
                    } else {
                        showToastText("请先选择货物状态");
                    }
                } else {
                    showRefundReasonDialog(refundType);
                }
                break;
            case R.id.lblSubmit:
                submit();
                break;
            case R.id.lblGoodsStatus://货物状态
                showGoodsStatusDialog();
                break;
            case R.id.text_refund_type:
                showRefundTypeDialog();
                break;
        }
    }

    /**
     * 删除图片并刷新界面
     *
     * @param pos
     */
    private void removeImageAndRefresh(int pos) {
        // Out-of-range positions are ignored instead of throwing. Unlike removeImageAt, this
        // method does not notify the adapter.
        if (pos < 0 || pos >= imageList.size()) {
            return;
        }
        imageList.remove(pos);
        refreshPromptUi();
    }

    private void submit() {
        // Validation also writes amount, message and image paths into params, so it must run
        // before submitRefund serializes them.
        if (validateInput()) {
            // refundType picks the endpoint: 2 uses the return-goods endpoint, and any other value
            // uses the refund-only endpoint.
            submitRefund(refundType);
        }
    }

    /**
     * 显示货物状态
     */
    public void showGoodsStatusDialog() {
        new PairSelectDialog(this, "请选择货物状态", GoodsStatusEnum.values(), this::onGoodsStatusSelected).show();
    }

    /**
     * 货物状态选中
     *
     * @param item
     */
    @SuppressWarnings("unchecked")
    private void onGoodsStatusSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblGoodsStatus)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblGoodsStatus)).setText((CharSequence) item.getKey());
        // The stored refund_case is compared with the new key. When they differ, the reason label
        // goes back to its placeholder, because the reason lists depend on goods status.
        if (!TextUtils.isEmpty(params.refund_case)) {//重置申请原因
            if (!params.refund_case.equals(item.getKey())) {
                ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.black_light));
                ((TextView) findViewById(R.id.lblRefundReason)).setText("请选择");
            }
        }
        // The goods-status key is stored in refund_case, so the next status pick compares against
        // it. A later reason pick overwrites it.
        params.refund_case = (String) item.getKey();
        int status = (int) item.getValue();
        // Option value 1 maps to goods_status 2 (not received), and any other value maps to 1
        // (received), following the 1-received, 2-not-received convention noted in loadRefundInfo.
        if (status == 1) {
            params.goods_status = 2;
            goodsReceived = false;
        } else {
            params.goods_status = 1;
            goodsReceived = true;
        }
    }

    /**
     * Picks one of six reason enums from the refund type, shipping, goodsReceived and
     * sevenDayReturn. For example, refund only, shipped, received and seven-day 1 gives
     * ReturnGoodsReasonEnum. Any type other than 1, including 0 when the intent gave none, uses
     * the return-goods lists.
     */
    public void showRefundReasonDialog(int type) {
        if (type == refundOnlyType) {
            if (orderStatus == statusShipped) {
                if (goodsReceived) {
                    if (sevenDayReturn == 1) {
                        new PairSelectDialog(this, "请选择退款原因", ReturnGoodsReasonEnum.values(), this::onShippedReasonSelected).show();
                    } else {
                        new PairSelectDialog(this, "请选择退款原因", ReceivedGoodsEnum.values(), this::onReceivedReasonSelected).show();
                    }
                    // 收到货物
                } else {
                    if (sevenDayReturn == 1) {
                        new PairSelectDialog(this, "请选择退款原因", ReturnReasonEnum.values(), this::onRefundOnlyReasonSelected).show();
                    } else {
                        new PairSelectDialog(this, "请选择退款原因", NotReceivedGoodsEnum.values(), this::onNotReceivedReasonSelected).show();
                    }
                }// 未收到货物
            } else {
                if (sevenDayReturn == 1) {
                    new PairSelectDialog(this, "请选择退款原因", SevenDayReturnReasonEnum.values(), this::onSevenDayReasonSelected).show();
                } else {
                    new PairSelectDialog(this, "请选择退款原因", RefundCaseEnum.values(), this::onDefaultReasonSelected).show();
                }
                // 除发货后的其它原因
            }
        } else {
            if (sevenDayReturn == 1) {
                new PairSelectDialog(this, "请选择退款原因", ReturnGoodsReasonEnum.values(), this::onReturnReasonSelected).show();
            } else {
                new PairSelectDialog(this, "请选择退款原因", ReceivedGoodsEnum.values(), this::onCaseReasonSelected).show();
            }
            // 所有退货数据
        }
    }

    /**
     * This and every reason handler below do the same work: show the chosen key in dark text and
     * store it in params.refund_case, which validateInput requires to be non-empty.
     */
    private void onShippedReasonSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) item.getKey());
        params.refund_case = (String) item.getKey();
    }

    private void onReceivedReasonSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) item.getKey());
        params.refund_case = (String) item.getKey();
    }

    private void onRefundOnlyReasonSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) item.getKey());
        params.refund_case = (String) item.getKey();
    }

    private void onNotReceivedReasonSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) item.getKey());
        params.refund_case = (String) item.getKey();
    }

    private void onSevenDayReasonSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) item.getKey());
        params.refund_case = (String) item.getKey();
    }
    private void onDefaultReasonSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) item.getKey());
        params.refund_case = (String) item.getKey();
    }

    private void onReturnReasonSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) item.getKey());
        params.refund_case = (String) item.getKey();
    }

    private void onCaseReasonSelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundReason)).setText((CharSequence) item.getKey());
        params.refund_case = (String) item.getKey();
    }

    public void showRefundTypeDialog() {
        // The result goes to onRefundTypeSelected.
        new PairSelectDialog(this, "请选择退款类型", RefundTypeEnum.values(), this::onRefundTypeSelected).show();
    }

    private void onRefundTypeSelected(OptionItem item) {
        ((TextView) findViewById(R.id.text_refund_type)).setText((CharSequence) item.getKey());
        // The new value steers the reason lists, the goods-status requirement and the submit
        // endpoint. A reason chosen earlier is kept.
        refundType = (int) item.getValue();
    }

    public void showRefundWayDialog() {
        new PairSelectDialog(this, "请选择退款方式", RefundWayEnum.values(), this::onRefundWaySelected).show();
    }

    @SuppressWarnings("unchecked")
    private void onRefundWaySelected(OptionItem item) {
        ((TextView) findViewById(R.id.lblRefundType)).setTextColor(getResources().getColor(R.color.text_333333));
        ((TextView) findViewById(R.id.lblRefundType)).setText((CharSequence) item.getKey());
        // Sets the refund way: 1 for wallet balance, 2 for the original route.
        params.type = (int) item.getValue();
    }

    private boolean validateInput() {
        // On the first failed check, a toast is shown and false is returned. Otherwise
        // total_price, message and oss_img_list are filled into params.
        String refundPrice = ((EditText) findViewById(R.id.editRefundPrice)).getText().toString();
        // Any exception in this block ends in the invalid-amount toast. Examples are a non-numeric
        // amount from Double.valueOf, or unboxing a null maxRefundPrice before refund info has
        // loaded.
        try {
            if (refundPrice == null || refundPrice.isEmpty()) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return false;
            }
            double refundAmount = 0;
            // For full refunds the typed value is ignored and the server maximum is sent.
            // refundAmount stays 0, so both amount checks below are skipped.
            if (refundAll)
                refundPrice = maxRefundPrice + "";
            if (!refundAll)
                refundAmount = Double.valueOf(refundPrice);
            if (orderStatus == statusShipped && refundType == refundOnlyType) {//订单状态 3 已发货 且退款类型为仅退款时才需判断
                if (params.goods_status == 0) {
                    Toast.makeText(this, "请选择货物状态", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // The reason check runs before the amount range checks, so its toast wins when both
            // fail.
            if (params.refund_case.isEmpty()) {
                Toast.makeText(this, "请选择退款原因", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!refundAll && refundAmount <= 0) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Example: with maxRefundPrice 50.0 and input "60", the toast names 50.0 元 as the
            // limit.
            if (refundAmount > maxRefundPrice) {
                Toast.makeText(this, "您最多可退款" + maxRefundPrice + "元", Toast.LENGTH_SHORT).show();
                return false;
            }
            // For a full refund this is maxRefundPrice as text; for example, 12.5 becomes "12.5".
            params.total_price = refundPrice;
            params.message = ((EditText) findViewById(R.id.editExplain)).getText().toString();
            int count = 0;
            List<String> imgList = new ArrayList<>();
            // Only entries with an OSS path are sent. The trailing blank entry has none, and
            // neither do pending uploads or failed ones, because a failure resets the path to
            // empty.
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextUtils.isEmpty(imageList.get(i).getOssPath())) {
                    imgList.add(imageList.get(i).getOssPath());
                    count++;
                }
            }
            // Serialized as a JSON array of the collected OSS path strings.
            params.oss_img_list = new Gson().toJson(imgList);

            // When photos are present, every entry except the trailing blank must be uploaded. For
            // example, 3 photos (size 4) with 2 paths shows a toast asking the user to wait for 1
            // more.
            if (imageList.size() > 1) {
                if (count == imageList.size() - 1) {
                    return true;
                } else {
                    showToastText("您还有" + (imageList.size() - 1 - count) + "张图片未上传成功，请等待");
                    return false;
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void submitRefund(int type) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<OrderRefundResp> request;
        if (type == 2) {//返回货物退款
            request = App.webConfig.applyReturnGoods(new Gson().toJson(params));
        } else//仅退款
            request = App.webConfig.setRefund(new Gson().toJson(params));
        // Both callbacks dismiss the loading dialog. A null body shows a toast and leaves the page
        // open.
        request.enqueue(new Callback<OrderRefundResp>() {
            @Override
            public void onResponse(Call<OrderRefundResp> call, Response<OrderRefundResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    int id = response.body().getResult().getRefundId();
                    Intent intent = new Intent();
                    // pre_id carries the new refund id back to the caller and into the detail URL.
                    intent.putExtra("pre_id", id);
                    setResult(Activity.RESULT_OK, intent);

                    // The "refund" broadcast tells listeners which order number has a new refund.
                    Intent intentRefundSuccess = new Intent("refund");
                    intentRefundSuccess.putExtra("order_num", params.order_num);
                    sendBroadcast(intentRefundSuccess);

                    Intent refundDetailIntent = new Intent(OrderRefundPage.this, WebViewActivity.class);
                    // The refund detail page is opened with the session token and the refund id as
                    // query parameters.
                    refundDetailIntent.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + id);
                    startActivity(refundDetailIntent);

                    finish();
                    sendBroadcast(new Intent("closewebview"));
                } else {
                    showToastText(response.body().getMsg());
                    // After the server message is shown, STATUS_ERROR also logs the user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(OrderRefundPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderRefundResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderRefundPage.this, "OrderProcess/setRefund", ThrowableUtil.getStackTraceText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from onAddClick.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            ArrayList<String> datalist = data.getStringArrayListExtra("datalist");
            if (datalist != null && datalist.size() > 0) {
                for (int i = 0; i < datalist.size(); i++) {
                    // Each picked image is compressed first, and files for which compression
                    // returns null are skipped.
                    File file = BitmapUtils.compressImage(datalist.get(i));
                    if (file != null) {
                        // Inserting at size minus one keeps the blank entry last. The compressed
                        // path is also the upload key that the upload callbacks look up through
                        // indexOfThumb.
                        imageList.add(imageList.size() - 1, new Imglist(file.getPath()));
                        photoAdapter.notifyDataSetChanged();
                        uploadImage(file.getPath());
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("order_num", this.orderNum);
        // 退款信息未加载时没有可退金额
        if (this.maxRefundPrice != null) {
            outState.putDouble("price", this.maxRefundPrice);
        }
        // The current field text is copied into params, so the serialized params carry the typed
        // amount and message.
        params.total_price = ((EditText) findViewById(R.id.editRefundPrice)).getText().toString();
        params.message = ((EditText) findViewById(R.id.editExplain)).getText().toString();
        outState.putSerializable("imageList", imageList);
        outState.putSerializable("params", params);
        outState.putBoolean("refundAll", refundAll);
        outState.putString("yunfei", freightText);
        super.onSaveInstanceState(outState);
    }

    //获取子订单的退款信息
    private void loadRefundInfo(final String order_num) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Retrofit delivers this callback on the main thread. Until it arrives, clicks that depend
        // on orderStatus or maxRefundPrice act as for an unloaded order.
        App.webConfig.getSubOrderRefundInfo(new Gson().toJson(new OrderSubNumParams(this, order_num))).enqueue(new Callback<GetSubOrderRefundInfoResp>() {
            @Override
            public void onResponse(Call<GetSubOrderRefundInfoResp> call, Response<GetSubOrderRefundInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    refundInfo = response.body().getResult();
                    payTime = refundInfo.getOrder().getPayTime();
                    freightText = refundInfo.getOrder().getYunfei();//运费
                    // The maximum refundable amount caps validateInput and is the value sent for a
                    // full refund.
                    maxRefundPrice = Double.valueOf(refundInfo.getRefundPrice());
                    proType = refundInfo.getOrder().getProType();
                    orderStatus = response.body().getResult().getOrder().getStatus();
                    // For an existing refund, the form is prefilled from the earlier refund, and
                    // the goods status is forced to received.
                    if (!TextUtils.isEmpty(orderNumber)) {//已经申请过退款
                        params.goods_status = 1;
                        goodsReceived = true;
                        params.type = refundInfo.getRefund().getType();
                        params.refund_case = refundInfo.getRefund().getReason();
                        params.message = refundInfo.getRefund().getRemark();
                        params.total_price = refundInfo.getRefund().getRePrice();
                        // Earlier photos become entries whose OSS path and thumbnail are both the
                        // stored thumb image, so validateInput counts them as uploaded. A blank
                        // entry is appended last.
                        if (refundInfo.getRefund().getOssImgList() != null && refundInfo.getRefund().getOssImgList().size() > 0) {
                            imageList.clear();
                            List<String> ossPath = new ArrayList<>();
                            for (int i = 0; i < refundInfo.getRefund().getOssImgList().size(); i++) {
                                Imglist imglist = new Imglist();
                                imglist.setOssPath(refundInfo.getRefund().getOssImgList().get(i).getThumbImg());
                                imglist.setThumbImg(refundInfo.getRefund().getOssImgList().get(i).getThumbImg());
                                imageList.add(imglist);
                            }
                            Imglist imglist = new Imglist();
                            imageList.add(imglist);
                            photoAdapter.notifyDataSetChanged();
                            // The value set here is replaced by validateInput, which rebuilds
                            // oss_img_list from imageList before any submit.
                            params.oss_img_list = new Gson().toJson(ossPath);
                        }

                        refundType = refundInfo.getRefund().getRefundType();
                        ((TextView) findViewById(R.id.lblGoodsStatus)).setTextColor(getResources().getColor(R.color.text_333333));
                        // Because goods_status was just set to 1, a refund-only refund shows the
                        // received label here.
                        if (refundType == refundOnlyType) {
                            //货物状态 1-收到货物 2-未收到货物
                            if (params.goods_status == 1) {
                                ((TextView) findViewById(R.id.lblGoodsStatus)).setText("已收到货");
                            } else if (params.goods_status == 2) {
                                ((TextView) findViewById(R.id.lblGoodsStatus)).setText("未收到货");
                            }
                        }
                        if (!TextUtils.isEmpty(params.refund_case)) {
                            ((TextView) findViewById(R.id.lblRefundReason)).setTextColor(getResources().getColor(R.color.text_333333));
                            ((TextView) findViewById(R.id.lblRefundReason)).setText(params.refund_case);
                        }
                        // params.type is the refund way: 1 for wallet balance and 2 for the
                        // original route.
                        if (params.type == 1) {
                            ((TextView) findViewById(R.id.lblRefundType)).setText("钱包余额");
                        } else if (params.type == 2) {
                            ((TextView) findViewById(R.id.lblRefundType)).setText("原路退回");
                        }
                        if (!TextUtils.isEmpty(params.message)) {
                            ((TextView) findViewById(R.id.editExplain)).setText(params.message);
                        }
                        if (refundInfo.getRefund().getOssImgList() != null) {
                            int size = refundInfo.getRefund().getOssImgList().size();
                        }
                        // For shipped orders the refund-type row is shown, so the user can switch
                        // between refund only and return with refund.
                        if (orderStatus == statusShipped) {//订单状态 3 已发货
                            findViewById(R.id.layout_refund_type).setVisibility(View.VISIBLE);
                            findViewById(R.id.view_refund_bottom).setVisibility(View.VISIBLE);
                            if (refundType == refundOnlyType)
                                ((TextView) findViewById(R.id.text_refund_type)).setText("仅退款");
                            else
                                ((TextView) findViewById(R.id.text_refund_type)).setText("退货退款");
                        }
                        ((EditText) findViewById(R.id.editRefundPrice)).setText(refundInfo.getRefund().getRePrice());
                    } else {
                        ((EditText) findViewById(R.id.editRefundPrice)).setText(refundInfo.getRefundPrice());//退款金额
                        // For a new refund, the goods-status row appears only for shipped
                        // refund-only orders, which are the case where validateInput demands a
                        // status.
                        if (orderStatus == statusShipped && refundType == refundOnlyType) {
                            // 只有仅退款时可选择货物状态
                            findViewById(R.id.layout_goods_type).setVisibility(View.VISIBLE);
                            findViewById(R.id.view_goods_bottom).setVisibility(View.VISIBLE);
                        }
                    }
                    //全款退
                    if (orderStatus == 2) {
                        // Order status 2 forces a full refund: the amount field is locked, and
                        // validateInput sends maxRefundPrice.
                        refundAll = true;
                        findViewById(R.id.editRefundPrice).setEnabled(false);
                    }
                    if (!TextUtils.isEmpty(refundInfo.getOrder().getTitle())) {
                        ((TextView) findViewById(R.id.text_title)).setText(refundInfo.getOrder().getTitle());
                        findViewById(R.id.text_title).setVisibility(View.VISIBLE);
                    }
                    // proType 3 also forces a full refund. Type 4 shares the label of type 1, and
                    // any other value leaves the label unchanged.
                    switch (refundInfo.getOrder().getProType()) {
                        case 1:
                            ((TextView) findViewById(R.id.text_type)).setText("类型：剪样");
                            break;
                        case 2:
                            ((TextView) findViewById(R.id.text_type)).setText("类型：大货");
                            break;
                        case 3:
                            ((TextView) findViewById(R.id.text_type)).setText("类型：色卡");
                            refundAll = true;
                            findViewById(R.id.editRefundPrice).setEnabled(false);
                            break;
                        case 4:
                            ((TextView) findViewById(R.id.text_type)).setText("类型：剪样");
                            break;
                    }
                    ImageLoader.loadAny(OrderRefundPage.this, (ImageView) findViewById(R.id.imgIcon), UrlUtil.parseUri(refundInfo.getOrder().getProThumbImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    // The hint shows the maximum in both branches. The shipping amount is added
                    // only when the shipping refund is non-empty and is not the text "0.00".
                    if (!TextUtils.isEmpty(refundInfo.getRefundShipPrice()) && !refundInfo.getRefundShipPrice().equals("0.00")) {
                        ((TextView) findViewById(R.id.text_freight)).setText("最多可退￥" + refundInfo.getRefundPrice() + "(含运费￥" + refundInfo.getRefundShipPrice() + ")");
                        findViewById(R.id.text_freight).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) findViewById(R.id.text_freight)).setText("最多可退￥" + refundInfo.getRefundPrice());
                        findViewById(R.id.text_freight).setVisibility(View.VISIBLE);
                    }
                    // Credit-payment orders lock the refund way to the original route by disabling
                    // its label and forcing params.type to 2. Any other product type re-enables
                    // the label.
                    if (proType == 5) {//信用付订单
                        findViewById(R.id.layoutRefundPrompt).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.lblRefundPrompt)).setText("信用付订单退款只可原路退回，退款成功后需还剩余利息");
                        findViewById(R.id.lblRefundType).setEnabled(false);
                        params.type = 2;
                        ((TextView) findViewById(R.id.lblRefundType)).setText("原路退回");
                        ((TextView) findViewById(R.id.lblRefundTypeTip)).setText("原路退回（2-10个工作日退至原支付方 ）");
                    } else {
                        findViewById(R.id.layoutRefundPrompt).setVisibility(View.GONE);
                        findViewById(R.id.lblRefundType).setEnabled(true);
                    }
                    // The loaded flag replaces the intent's seven_return_goods, which changes
                    // which reason lists appear.
                    sevenDayReturn = refundInfo.getOrder().getSeven_return_goods();
                } else {
                    showToastText(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<GetSubOrderRefundInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(OrderRefundPage.this, "Order/get_sub_order_refund_info", ThrowableUtil.getStackTraceText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onDeleteClick(int position) {
        removeImageAt(position);
    }

    public void removeImageAt(int pos) {
        // The position comes from the adapter's delete callback and is not range-checked here. The
        // change is then pushed to the grid.
        imageList.remove(pos);
        photoAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAddClick() {
        // Trace: with only the blank entry (size 1), up to 3 more may be picked; size 3 allows 1
        // more; size 4 shows the limit toast. The max extra is 3.
        if (imageList.size() < maxImageCount) {
            Intent intent = new Intent(context, MultipleImagePage.class);
            intent.putExtra("count", maxImageCount - imageList.size());
            intent.putExtra("max", maxImageCount - 1);
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        } else {
            showToastText("最多只能添加3张照片");
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onStartSwipe(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onRetryClick(int pos) {
        // Retry clears the failure flag and uploads the entry's thumbnail path again. The
        // callbacks find the entry by that same path.
        imageList.get(pos).setUploadFailed(false);
        photoAdapter.notifyDataSetChanged();
        uploadImage(imageList.get(pos).getThumbImg());
    }

    private void uploadImage(final String thumb) {
        // Every callback moves to the UI thread through runOnUiThread, because each one touches
        // imageList or the grid's views.
        OssUploader.upload(thumb, "refund", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int count, final String thumbPath, final String ossPath) {
                OrderRefundPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Recording the OSS path is what lets validateInput count this photo as
                        // uploaded.
                        markImageUploaded(thumbPath, ossPath);
                        photoAdapter.notifyDataSetChanged();
                        // The item may be off screen, so both view lookups can return null.
                        if (findPercentView(thumbPath) != null) {
                            findPercentView(thumbPath).setText("");
                        }
                        ProgressBar mProgressBar = findProgressBar(thumbPath);
                        if (mProgressBar != null) {
                            mProgressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int count, final String thumbPath, ClientException clientException, ServiceException serviceException) {
                OrderRefundPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.uploadLogcat(OrderRefundPage.this);
                        // A failed entry keeps an empty OSS path, so validateInput still counts it
                        // as pending until a retry succeeds.
                        int position = indexOfThumb(thumbPath);
                        if (position != -1) {
                            imageList.get(position).setUploadFailed(true);
                            imageList.get(position).setUploaded(true);
                            imageList.get(position).setOssPath("");
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String thumbPath, int index) {
                OrderRefundPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar mProgressBar = findProgressBar(thumbPath);
                        TextView percent;
                        if (mProgressBar != null) {
                            Log.e("progress", "" + progress);
                            // The bar is set to the remaining share: 30% uploaded gives 70.
                            mProgressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        percent = findPercentView(thumbPath);
                        if (percent != null) {
                            percent.setText(progress + "%");
                            // At 100% the percent text is cleared.
                            if (progress == 100)
                                percent.setText("");
                        }
                    }
                });
            }
        }, App.ossClient);
    }

    /**
     * Returns null when the path is not in the list or when the item is not laid out. In that case
     * findViewHolderForAdapterPosition returns null, and the resulting exception is caught.
     */
    private ProgressBar findProgressBar(String thumbPath) {
        int position = indexOfThumb(thumbPath);
        if (position == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder holder = photoRecyclerView.findViewHolderForAdapterPosition(position);
            return (ProgressBar) holder.itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same lookup as findProgressBar, but for the percent label.
     */
    private TextView findPercentView(String thumbPath) {
        int position = indexOfThumb(thumbPath);
        if (position == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder holder = photoRecyclerView.findViewHolderForAdapterPosition(position);
            return (TextView) holder.itemView.findViewById(R.id.percent);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first entry whose thumbnail path equals thumb, or -1. Entries with a null path
     * are skipped.
     */
    private int indexOfThumb(String thumb) {
        for (int i = 0; i < imageList.size(); i++) {
            String path = imageList.get(i).getThumbImg();
            if (path != null && path.equals(thumb))
                return i;
        }
        return -1;
    }

    /**
     * Unlike indexOfThumb, this updates every entry with a matching path, setting the OSS path,
     * marking it uploaded and clearing the failure flag.
     */
    private void markImageUploaded(String thumb, String ossPath) {
        int size = imageList.size();
        for (int i = 0; i < size; i++) {
            String t = imageList.get(i).getThumbImg();
            if (t != null && t.equals(thumb)) {
                imageList.get(i).setOssPath(ossPath);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
            }
        }
    }

    private void refreshPromptUi() {
    }
}
