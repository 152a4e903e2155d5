/*
 * Runs the screen where a seller opens an order for one buyer: price, shipment mode and fee,
 * message and proof photos. Each price edit posts offParams for a server quote, and the returned
 * total and discount are shown. Photos upload to OSS as soon as they are picked. Submitting posts
 * orderParams, sends the buyer a custom IM order message and opens the success page. orderParams,
 * offParams, shipTypeIndex, totalPrice and imageEntities are shared by the watchers, click
 * handlers and network callbacks, and onInitData must have built them before any listener fires.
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
import com.talvetec.circle.theme.IconTitleBar;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SpaceItemDecoration;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.MessageSender;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.data.entity.ChatOrderLinkEntity;
import com.talvetec.tuanfu.data.entity.OpenFreightWay;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.params.OrderOffParams;
import com.talvetec.tuanfu.data.params.SellerOrderParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.ordernumresp.OrderNumResp;
import com.talvetec.tuanfu.data.response.orderruleresp.OrderRuleResp;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.UploadPhotoAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.upload.OssUploader;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开单页面
 */
public class SellerDealPage extends Page implements UploadPhotoAdapter.OnPhotoActionListener {
    /**
     * Holds the id of the chosen order-type button (textCut or textBig). It starts at 0, so the
     * onClick(textCut) at the end of onInitData always applies the first selection.
     */
    private int selectedViewId;

    private List<View> viewList;
    private List<View> pendingViews;
    private List<ImageView> imageViews;

    /**
     * A value of 0 or less from the launching Intent aborts the page in onInitData.
     */
    private int buyerId;
    private String buyerName, buyerHead;
    /**
     * Posted as JSON when the order is placed, and saved whole in onSaveInstanceState so it
     * survives recreation.
     */
    private SellerOrderParams orderParams;
    /**
     * Posted as JSON to the order-rule endpoint to get the discounted total for the price typed so
     * far.
     */
    private OrderOffParams offParams;
    /**
     * Picker index of the shipment mode: 0 means a seller-typed fee, and any other value means a
     * fixed mode whose fee counts as 0.
     */
    private int shipTypeIndex = 0;
    /**
     * Always prints two decimals, e.g. 108.5 prints as "108.50" and 7 as "7.00".
     */
    private DecimalFormat priceFormat;
    private boolean fromChat;
    /**
     * Starts true, is flipped by imgAgreeDeal and gates submission from lblDeal.
     */
    private boolean agreeDeal;
    private String shipType;
    private String orderRuleType;
    /**
     * Holds the server total from the last successful refreshPrice, or 0 while no price is
     * entered, and is read by the freight watcher.
     */
    private Double totalPrice = 0.0;

    //图片选择部分
    private final static int maxImageCount = 7;
    /**
     * The last entry is the empty add-photo slot, and new photos are inserted in front of it. With
     * maxImageCount at 7, that leaves room for six real photos.
     */
    private ArrayList<UploadImageEntity> imageEntities;
    /**
     * Collects server image ids of removed photos.
     */
    private ArrayList<Integer> deletedImgIds;
    private UploadPhotoAdapter photoAdapter;
    private RecyclerView photoRecyclerView;
    /**
     * Gap between grid cells in dp, converted to pixels in onInitData.
     */
    private final static int photoSpacing = 2;
    /**
     * Request code that ties the MultipleImagePage result back to onActivityResult.
     */
    private final static int requestPickImage = 2;

    /**
     * The full setup runs through onInitData, with the restore bundle passed on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_deal_pg);
        onInitData(savedInstanceState);
    }

    /**
     * The title bar icon opens the order FAQ in a WebViewActivity, then broadcasts "closewebview".
     */
    @Override
    protected TitleBarConfig createPresenter() {
        return new IconTitleBar(R.drawable.title_ico_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webview = new Intent(SellerDealPage.this, WebViewActivity.class);
                webview.putExtra("url", App.getWebList().getOrderFaq());
                startActivity(webview);
                sendBroadcast(new Intent("closewebview"));
            }
        });
    }

    /**
     * Every field and listener is built here. On restore, the ids and orderParams come from the
     * bundle. Otherwise they come from the Intent with defaults type 1 and ship_type 2, which
     * matches shipTypeIndex 0.
     */
    @Override
    public void onInitData(Bundle savedState) {
        super.onInitData(savedState);
        setPageTitle("一键开单");
        this.agreeDeal = true;
        imageEntities = new ArrayList<>();
        viewList = new ArrayList<>();
        pendingViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        priceFormat = new DecimalFormat("#####0.00");
        if (savedState != null) {
            buyerId = savedState.getInt("buyer_id", 0);
            orderParams = (SellerOrderParams) savedState.getSerializable("params");
            buyerName = savedState.getString("buyer_name");
            buyerHead = savedState.getString("head");
            fromChat = savedState.getBoolean("from_chat");
            shipTypeIndex = savedState.getInt("ship_type_index", 0);

        } else {
            buyerId = getIntent().getIntExtra("buyer_id", 0);
            buyerName = getIntent().getStringExtra("buyer_name");
            buyerHead = getIntent().getStringExtra("head");
            fromChat = getIntent().getBooleanExtra("from_chat", false);
            // Only the Intent path checks the buyer. On failure, finish() plus return skips all
            // view setup.
            if (buyerId <= 0) {
                Toast.makeText(this, "用户信息错误", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            orderParams = new SellerOrderParams(this, buyerId);
            orderParams.type = 1;
            orderParams.ship_type = 2;
            orderParams.b_id = getIntent().getIntExtra("bid", 0);
            orderParams.order_source = getIntent().getIntExtra("order_source", 0);
        }
        // A new quote request is built on both paths, so its price stays empty until the price
        // field is edited again.
        offParams = new OrderOffParams(this, 1);
        offParams.order_type = 2;

        photoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        // 2 dp is turned into device pixels, e.g. 4 px at a density of 2.0.
        float hPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, photoSpacing, getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new SpaceItemDecoration((int) hPadding));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(manager);

        // Restored images are reused when present. Otherwise the list holds only the add slot.
        imageEntities = new ArrayList<>();
        deletedImgIds = new ArrayList<>();
        ArrayList<UploadImageEntity> savedImages = savedState != null
                ? (ArrayList<UploadImageEntity>) savedState.getSerializable("images") : null;
        if (savedImages != null && !savedImages.isEmpty()) {
            imageEntities.addAll(savedImages);
        } else {
            imageEntities.add(new UploadImageEntity());
        }
        photoAdapter = new UploadPhotoAdapter(this, imageEntities);
        photoAdapter.setListener(this);
        photoRecyclerView.setAdapter(photoAdapter);
        // Restored entries with a local file that is not yet uploaded start a new upload. Failed
        // uploads are flagged as uploaded in the failure callback, so they are not retried here.
        for (UploadImageEntity entity : imageEntities) {
            if (!TextUtils.isEmpty(entity.getLocalPath()) && !entity.isUploaded()) {
                uploadImage(entity.getLocalPath());
            }
        }
        // Runs after the adapter is attached, because refreshPhotoTips reads the adapter's item
        // count.
        refreshPhotoTips();

        ((TextView) findViewById(R.id.textPlaceOrderName)).setText(buyerName);
        findViewById(R.id.textCut).setOnClickListener(this);
        findViewById(R.id.textBig).setOnClickListener(this);
        findViewById(R.id.lblDeal).setOnClickListener(this);
        findViewById(R.id.imgAgreeDeal).setOnClickListener(this);
        findViewById(R.id.lblDealProtocol).setOnClickListener(this);
        findViewById(R.id.imgShowRule).setOnClickListener(this);
        findViewById(R.id.textChangeWay).setOnClickListener(this);
        ((EditText) findViewById(R.id.lblPrice)).setFilters(new InputFilter[]{priceFilter});
        ((EditText) findViewById(R.id.lblPrice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // A lone "." becomes "0.", which parses to 0.0. The append fires this watcher again
            // with the new text.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }
                // Any non-empty text asks the server for a new quote. With no text, the discount
                // row is cleared and only a positive shipment fee is shown as the total.
                if (s.toString().length() > 0) {
                    // The text is parsed and turned back into a string, e.g. "12.5" becomes 12.5
                    // and then "12.5", and "0." becomes "0.0".
                    Double price = Double.valueOf(s.toString());
                    offParams.price = price + "";
                    refreshPrice();
                } else {
                    // totalPrice is reset so the freight watcher no longer adds a stale product
                    // total.
                    findViewById(R.id.layoutOff).setVisibility(View.GONE);
                    totalPrice = 0.0;
                    if (orderParams.shipment > 0) {
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + priceFormat.format(orderParams.shipment));
                    } else {
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("");
                    }
                    ((TextView) findViewById(R.id.lblSavePrice)).setText("");
                }
            }
        });
        ((EditText) findViewById(R.id.lblExpress)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recomputes the shown total from totalPrice plus the fee. The fee is only parsed when
            // the custom mode is active.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }
                if (s.toString().length() > 0) {
                    // In custom mode the text is the fee, e.g. totalPrice 100 and fee "8.5" show
                    // "合计：￥108.50". Other modes put a label such as "运费到付" in this field, so the
                    // fee is forced to 0 rather than parsed.
                    if (shipTypeIndex == 0) {
                        orderParams.shipment = Double.valueOf(s.toString());
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + priceFormat.format(totalPrice + orderParams.shipment));
                    } else {
                        orderParams.shipment = 0.0;
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + priceFormat.format(totalPrice));
                    }
                } else {
                    // Clearing the field zeroes the fee, and the total then shows totalPrice alone
                    // if it is positive.
                    orderParams.shipment = 0.0;
                    if (totalPrice > 0) {
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + priceFormat.format(totalPrice));
                    } else {
                        ((TextView) findViewById(R.id.lblPayPrice)).setText("");
                    }
                }
            }
        });
        // Selects the textCut order type at start-up, which sets type 1 on both parameter objects.
        onClick(findViewById(R.id.textCut));
    }

    /**
     * Keeps the price to a well-formed amount with at most two decimals. Returning null accepts
     * the typed text, and returning an empty sequence rejects it.
     */
    InputFilter priceFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned destination, int dstart, int dend) {
            String sourceText = source.toString();
            // An empty source is a deletion and is always allowed.
            if ("".equals(sourceText)) {
                return null;
            }
            // When the field holds just "0", only input that cannot form a leading-zero number is
            // let through.
            if (destination.toString().equals("0")) {
                // A digit typed right after the 0 (dstart 1) falls to the outer else, which
                // returns the empty range destination[1,1). This stops "05".
                if (dstart != 1 || sourceText.equals(".")) {
                    // A second "0" typed in front of the 0 falls to the else below and is
                    // rejected, which stops "00". Another digit in front, e.g. "5" giving "50", is
                    // accepted.
                    if (dstart != 0 || !source.equals("0")) {
                        String[] arg = destination.toString().split("\\.");
                        if (arg.length > 1) {
                            int tempLength = arg[1].length() + 1;
                            String args = arg[0];
                            if (args.equals("0")) {
                                if (source.equals("0") && dstart == 0) {
                                    return source.subSequence(dstart, dend);
                                } else if (dstart == 1) {
                                    return source.subSequence(dstart, dend);
                                }
                            }

                            int nd = tempLength - 2;
                            int nl = args.length();
                            if (nl < dstart && nd > 0) {
                                return source.subSequence(start, end - nd);
                            }
                        }
                        return null;
                    } else {
                        return destination.subSequence(dstart, dend);
                    }

                } else {
                    return destination.subSequence(dstart, dend);
                }
            } else {
                // For any other text, the part before the dot and the decimals already typed
                // decide the outcome. Text without a dot, or ending in a dot, splits into one part
                // and is accepted.
                String[] arg = destination.toString().split("\\.");
                if (arg.length > 1) {
                    String args = arg[0];
                    int tempLength = arg[1].length() + 1;
                    // With integer part "0", a "0" typed at position 0 or a character typed at
                    // position 1 returns an empty range. This blocks "00.5" and "05.5".
                    if (args.equals("0")) {
                        if (source.equals("0") && dstart == 0) {
                            return source.subSequence(dstart, dend);
                        } else if (dstart == 1) {
                            return source.subSequence(dstart, dend);
                        }
                    }

                    // nd is the number of decimals minus one. For "12.34", nd is 1 and nl is 2.
                    // Typing "5" at dstart 5 passes nl < dstart, and source.subSequence(0, 0)
                    // rejects it. For "12.3", nd is 0, so the second decimal is accepted.
                    int nd = tempLength - 2;
                    int nl = args.length();
                    if (nl < dstart && nd > 0) {
                        return source.subSequence(start, end - nd);
                    }
                }
            }

            return null;
        }
    };

    /**
     * The type buttons only act when the selection changes. They set the same type on offParams
     * and orderParams, and the quote is refetched only on the next price edit.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textBig:
                if (selectedViewId != v.getId()) {
                    findViewById(R.id.textBig).setBackgroundDrawable(getResources().getDrawable(R.drawable.freight_type_choose));
                    findViewById(R.id.textCut).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_one));
                    ((TextView) findViewById(R.id.lblAddPhotoTips)).setText("请上传与买家协商好的出库单、合同、样布或色卡等一切有关交易的凭证。（最多可上传6张）");
                    selectedViewId = v.getId();
                    // Type 2 goes with the textBig button, and later becomes chat link type 5 in
                    // placeOrder.
                    offParams.type = 2;
                    orderParams.type = 2;
                }
                break;
            case R.id.textCut:
                if (selectedViewId != v.getId()) {
                    findViewById(R.id.textCut).setBackgroundDrawable(getResources().getDrawable(R.drawable.freight_type_choose));
                    findViewById(R.id.textBig).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_one));
                    ((TextView) findViewById(R.id.lblAddPhotoTips)).setText("请上传与买家协商好的样布或色卡等一切有关交易的凭证。（最多可上传6张）");
                    selectedViewId = v.getId();
                    offParams.type = 1;
                    orderParams.type = 1;
                }
                break;

            // When the agreement is unchecked, the tap does nothing and only the button's grey
            // colour shows it.
            case R.id.lblDeal:
                if (agreeDeal) {
                    submitOrder();
                }
                break;
            case R.id.lblDealProtocol:
                Intent protocol = new Intent(SellerDealPage.this, WebViewActivity.class);
                protocol.putExtra("url", AppConstants.webUrlInverse + "page/module/protocol.html?type=coopeRation");
                startActivity(protocol);
                sendBroadcast(new Intent("closewebview"));
                break;
            // Swaps the checkbox icon and the submit colour before the flag is flipped, so the
            // branch reads the old state.
            case R.id.imgAgreeDeal:
                if (agreeDeal) {
                    ((ImageView) v).setImageResource(R.drawable.common_ico_uncheck);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.black_light));
                } else {
                    ((ImageView) v).setImageResource(R.drawable.common_ico_check);
                    findViewById(R.id.lblDeal).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                agreeDeal = !agreeDeal;
                break;
            case R.id.imgShowRule:
                Intent rule = new Intent(SellerDealPage.this, WebViewActivity.class);
                // The discount rules page gets the current uid and token as query parameters.
                rule.putExtra("url", App.getWebList().getDiscountRules() + "?uid=" +
                        GlobalState.currentUser.getUid() + "&token=" + GlobalState.getToken());
                startActivity(rule);
                sendBroadcast(new Intent("closewebview"));
                break;
            case R.id.textChangeWay:
                SystemUtils.logClickEvent(SellerDealPage.this, "Order", "ChangeShipment");
                // The picker hands back the chosen OpenFreightWay value as an Integer index.
                showFreightPicker("更换运费方式", OpenFreightWay.values(), integer -> {
                    onFreightWaySelected(integer);
                });
                break;
        }
    }

    private void onFreightWaySelected(Integer integer) {
        setFreightWay(integer);
    }

    /**
     * Maps picker index to ship_type: 0 gives 2, 1 gives 3, 2 gives 5 and any other index gives 4.
     * The fee field is enabled only for index 0.
     */
    private void setFreightWay(Integer integer) {
        // Set before the text changes below, because setText runs the freight watcher, which reads
        // shipTypeIndex to decide whether to parse the text or force the fee to 0.
        shipTypeIndex = integer;
        if (integer == 0) {
            orderParams.ship_type = 2;
            // Clearing the text makes the watcher zero the fee until the seller types one.
            findViewById(R.id.lblExpress).setEnabled(true);
            ((EditText) findViewById(R.id.lblExpress)).setText("");
        } else if (integer == 1) {
            orderParams.ship_type = 3;
            findViewById(R.id.lblExpress).setEnabled(false);
            ((EditText) findViewById(R.id.lblExpress)).setText("运费到付");
        } else if (integer == 2) {
            orderParams.ship_type = 5;
            findViewById(R.id.lblExpress).setEnabled(false);
            ((EditText) findViewById(R.id.lblExpress)).setText("卖家包邮");
        } else {
            orderParams.ship_type = 4;
            findViewById(R.id.lblExpress).setEnabled(false);
            ((EditText) findViewById(R.id.lblExpress)).setText("自提");
        }
    }

    /**
     * Only entries with a non-empty OSS path are sent. This leaves out the add entry, failed
     * uploads and uploads still running; with none uploaded the order is not placed. The paths go
     * out as a JSON array string.
     */
    private void submitOrder() {
        if (validateInput()) {
            List<String> list = new ArrayList<>();
            for (int x = 0; x < imageEntities.size(); x++) {
                if (!TextUtils.isEmpty(imageEntities.get(x).getOssPath())) {
                    list.add(imageEntities.get(x).getOssPath());
                }
            }
            if (list.isEmpty()) {
                Toast.makeText(this, "图片尚未上传完成，请稍候或重试", Toast.LENGTH_SHORT).show();
                return;
            }
            orderParams.oss_img_list = new Gson().toJson(list);
            placeOrder();
        }
    }

    /**
     * Checks the fee, the price and the photo count in that order, stops at the first failure with
     * a toast, and on success copies the price and message into orderParams.
     */
    private boolean validateInput() {
        String message = ((EditText) findViewById(R.id.editMessage)).getText().toString();
        String price = ((EditText) findViewById(R.id.lblPrice)).getText().toString();
        Double cut = 0.0;
        // The custom fee must lie in (0, 10000), e.g. 9999.99 passes and 10000 fails. In the other
        // modes the fee is not checked.
        if (shipTypeIndex == 0) {
            if (orderParams.shipment <= 0.00) {
                Toast.makeText(this, "自定义运费不能为0", Toast.LENGTH_SHORT).show();
                return false;
            } else if (orderParams.shipment >= 10000.00) {
                Toast.makeText(this, "自定义运费不能大于9999.99", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // An empty or non-numeric price throws NumberFormatException and gets the same toast as a
        // price of zero or less. "0." parses to 0.0 and is rejected.
        try {
            cut = Double.valueOf(Double.valueOf(price));
            if (cut <= 0) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A list of one entry holds only the add slot, so at least one photo entry is needed.
        // Whether it has finished uploading is checked later in submitOrder.
        if (imageEntities.size() <= 1) {
            Toast.makeText(this, "请添加照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The raw field text is sent as the price, and line breaks are removed from the message.
        orderParams.price = price;
        orderParams.seller_message = message.replaceAll("\n", "");
        return true;
    }

    /**
     * Each returned path is compressed first. Files that fail to compress (null) are skipped, and
     * each accepted file starts its own upload at once.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestPickImage == requestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    ArrayList<String> imagePathList = data.getStringArrayListExtra("datalist");
                    if (imagePathList != null && imagePathList.size() > 0) {
                        for (int x = 0; x < imagePathList.size(); x++) {
                            File file = BitmapUtils.compressImage(imagePathList.get(x));
                            if (file != null) {
                                UploadImageEntity imageEntity = new UploadImageEntity();
                                imageEntity.setLocalPath(file.getPath());
                                // Inserting at size() - 1 keeps the add slot last, e.g. with two
                                // photos and the slot (size 3), the new photo goes to index 2.
                                imageEntities.add(imageEntities.size() - 1, imageEntity);
                                refreshPhotoTips();
                                photoAdapter.notifyDataSetChanged();
                                uploadImage(file.getPath());
                            }
                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Notifies the adapter, then shows the tips label only while the adapter reports exactly one
     * item.
     */
    private void refreshPhotoTips() {
        photoAdapter.notifyDataSetChanged();
        if (photoAdapter.getItemCount() == 1) {
            findViewById(R.id.lblAddPhotoTips).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblAddPhotoTips).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first entry whose local path equals the path, or -1. Entries with a null path
     * are skipped.
     */
    private int indexOfLocalPath(String path) {
        for (int x = 0; x < imageEntities.size(); x++) {
            String p = imageEntities.get(x).getLocalPath();
            if (p != null && p.equals(path)) {
                return x;
            }
        }
        return -1;
    }

    /**
     * Every entry with the same local path is updated, so duplicates all get the OSS URL. A
     * non-empty OSS path is what makes submitOrder include a photo.
     */
    private void markUploaded(String path, String ossUrl) {
        for (int x = 0; x < imageEntities.size(); x++) {
            if (imageEntities.get(x).getLocalPath().equals(path)) {
                imageEntities.get(x).setOssPath(ossUrl);
                imageEntities.get(x).setUploaded(true);
                imageEntities.get(x).setUploadFailed(false);
            }
        }
    }

    /**
     * Shows a loading dialog and posts orderParams as JSON. Success sends the chat message,
     * broadcasts "deal", opens SellerOrderSuccessPage and finishes with RESULT_OK.
     */
    private void placeOrder() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getSellerOrders(new Gson().toJson(orderParams)).enqueue(new Callback<OrderNumResp>() {
            @Override
            public void onResponse(Call<OrderNumResp> call, Response<OrderNumResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Every branch ends with the dialog already dismissed, because the dismiss runs
                // first.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    String orderNum = response.body().getResult().getOrderNum();
                    String message = orderParams.seller_message;
                    if (TextUtils.isEmpty(message)) {
                        message = "";
                    }
                    // Order type 1 gives chat link type 4, and any other type gives 5.
                    int stype = 5;
                    if (orderParams.type == 1) {
                        stype = 4;
                    }
                    //消息title
                    ChatOrderLinkEntity chatOrderLinkEntity = new ChatOrderLinkEntity(orderNum, stype, true, "",
                            response.body().getResult().getUserName(), Double.valueOf(orderParams.price) + orderParams.shipment + "");
                    chatOrderLinkEntity.setMsgTitle(message);
                    chatOrderLinkEntity.setImgUrl("");
                    // The link's amount is price plus fee as text, e.g. "100" and 8.5 give
                    // "108.5". The message title is the seller message, or "" when there is none.
                    sendOrderMessage(chatOrderLinkEntity);
                    Intent deal = new Intent("deal");
                    sendBroadcast(deal);
                    Intent success = new Intent(SellerDealPage.this, SellerOrderSuccessPage.class);
                    success.putExtra("order_num", orderNum);
                    // The buyer's id, name and head are sent under the keys the success page reads
                    // ("seller_id", "seller_name", "head").
                    success.putExtra("seller_id", orderParams.buyer_id);
                    success.putExtra("seller_name", buyerName);
                    success.putExtra("head", buyerHead);
                    success.putExtra("from_chat", fromChat);
                    success.putExtra("shareLink", response.body().getResult().getShareLink());
                    success.putExtra("title", "【搜布】" + GlobalState.currentUser.getName() + "给你开单了!");
                    success.putExtra("content", "待付款订单生成，赶紧来付款吧！");
                    success.putExtra("url", response.body().getResult().getShareLink());
                    success.putExtra("image", UrlUtil.resolveUrl("", AppConstants.imageUrl));
                    success.putExtra("score", response.body().getResult().getScore());
                    startActivity(success);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToastText(response.body().getMsg());
                    // A non-OK status shows the server message. STATUS_ERROR also logs the user
                    // out.
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SellerDealPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {
                // Reports the stack trace under "Order/seller_order" as well as showing the toast.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SellerDealPage.this, "Order/seller_order", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Sends the order link as a custom IM message to the buyer, whose id is orderParams.buyer_id
     * as text. MessageSender.sendIfLoggedIn controls the send.
     */
    public void sendOrderMessage(ChatOrderLinkEntity entity) {
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(), "订单链接", "".getBytes());
        String ext = "";
        // The push ext names the sender: the child account id when positive, otherwise the uid,
        // e.g. child id 12 gives {"id":12}.
        if (GlobalState.currentUser.getChild_id() > 0) {
            ext = "{\"id\":" + GlobalState.currentUser.getChild_id() + "}";
        } else {
            ext = "{\"id\":" + GlobalState.currentUser.getUid() + "}";
        }
        V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
        offlinePushInfo.setDesc(GlobalState.currentUser.getName() + "给您开单了，过期将会取消哦！快来看看吧");
        offlinePushInfo.setExt(ext.getBytes());
        offlinePushInfo.setIOSSound("push.aiff");
        // Send errors and progress are ignored, so a failed send does not affect the order, which
        // was already placed.
        MessageSender.sendIfLoggedIn(this, v2TIMMessage, orderParams.buyer_id + "", offlinePushInfo, new V2TIMSendCallback() {
            @Override
            public void onSuccess(Object data) {
                sent(((V2TIMMessage) data));
            }

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onProgress(int progress) {
            }

            public void sent(V2TIMMessage v2tim) {
                //通知消息列表刷新是否有订单链接了
                GlobalState.timMessage = v2tim;
                sendBroadcast(new Intent("update"));
            }
        });
    }

    /**
     * Fetches the discount and total for offParams. Each price edit enqueues its own call, so the
     * labels show whichever response arrives last.
     */
    private void refreshPrice() {
        App.webConfig.getOrderRule(new Gson().toJson(offParams)).enqueue(new Callback<OrderRuleResp>() {

            @Override
            public void onResponse(Call<OrderRuleResp> call, Response<OrderRuleResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    Double cut = response.body().getResult().getMinus();
                    shipType = response.body().getResult().getShipType();
                    orderRuleType = response.body().getResult().getOrderRuleType();
                    // The rule icon is shown only when the server returns a non-empty rule type.
                    if (!TextUtils.isEmpty(orderRuleType)) {
                        findViewById(R.id.imgShowRule).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.imgShowRule).setVisibility(View.GONE);
                    }
                    // A positive minus fills both the saving text and the discount row. Otherwise
                    // both are cleared and the row is hidden.
                    if (cut > 0) {
                        ((TextView) findViewById(R.id.lblSavePrice)).setText("|  已优惠￥" + cut);
                        findViewById(R.id.layoutOff).setVisibility(View.VISIBLE);
                        //折扣
                        ((TextView) findViewById(R.id.lblDiscount)).setText("-￥" + cut);
                    } else {
                        ((TextView) findViewById(R.id.lblSavePrice)).setText("");
                        findViewById(R.id.layoutOff).setVisibility(View.GONE);
                        //折扣
                        ((TextView) findViewById(R.id.lblDiscount)).setText("");
                    }
                    // The shown total adds the current fee, e.g. total 90 and fee 8.5 show
                    // "合计：￥98.50".
                    Double price = response.body().getResult().getTotalPrice();
                    ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + priceFormat.format(price + orderParams.shipment));
                    // Saved for the freight watcher, which adds later fee edits to this value.
                    totalPrice = price;
                } else {
                    // Only STATUS_ERROR shows the server message and logs out. Other statuses fall
                    // through silently.
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(SellerDealPage.this);
                    }
                    // Falls back to the raw quote price without formatting or fee. totalPrice
                    // keeps its previous value.
                    findViewById(R.id.layoutOff).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.lblPayPrice)).setText("合计：￥" + offParams.price);
                }
            }

            @Override
            public void onFailure(Call<OrderRuleResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SellerDealPage.this, "Order/get_order_rule", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    /**
     * Copies the current price and message into orderParams so they are saved with it. The message
     * keeps its line breaks here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String message = ((EditText) findViewById(R.id.editMessage)).getText().toString();
        String price = ((EditText) findViewById(R.id.lblPrice)).getText().toString();
        orderParams.price = price;
        orderParams.seller_message = message;
        outState.putSerializable("buyer_id", buyerId);
        outState.putSerializable("buyer_name", buyerName);
        outState.putSerializable("head", buyerHead);
        outState.putSerializable("from_chat", fromChat);
        outState.putSerializable("params", orderParams);
        outState.putInt("ship_type_index", shipTypeIndex);
        // Saves the whole image list, including upload flags and OSS paths, which onInitData uses
        // to resume unfinished uploads.
        outState.putSerializable("images", imageEntities);
    }

    /**
     * A tap on a photo removes it from the list.
     */
    @Override
    public void onItemClick(int position) {
        removeImage(position);
    }

    /**
     * The picker count is the free room, e.g. two photos plus the slot (size 3) allow 7 - 3 = 4
     * more.
     */
    @Override
    public void onAddClick() {
        if (imageEntities.size() < maxImageCount) {
            Intent intent = new Intent(SellerDealPage.this, MultipleImagePage.class);
            intent.putExtra("count", maxImageCount - imageEntities.size());
            intent.putExtra("max", 6);
            startActivityForResult(intent, requestPickImage);
        } else {
            Toast.makeText(this, "不能添加更多照片了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the failed flag and starts a new upload of the same local file. The OSS path stays ""
     * until that upload succeeds.
     */
    @Override
    public void onDeleteClick(int position) {
        imageEntities.get(position).setUploadFailed(false);
        refreshPhotoTips();
        uploadImage(imageEntities.get(position).getLocalPath());
    }

    /**
     * Upload callbacks are moved onto the UI thread, so imageEntities and the views are only
     * changed there.
     */
    private void uploadImage(String path) {
        OssUploader.upload(path, "Order", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int index, final String path, final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks entries with the path as uploaded, then refreshes the grid and
                        // clears any percent text and progress bar found.
                        markUploaded(path, url);
                        refreshPhotoTips();
                        if (findPercentView(path) != null) {
                            findPercentView(path).setText("");
                        }
                        ProgressBar bar = findProgressBar(path);
                        if (bar != null) {
                            bar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int index, final String path, ClientException e, ServiceException s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.uploadLogcat(SellerDealPage.this);
                        int position = indexOfLocalPath(path);
                        if (position != -1) {
                            // Sets uploaded true and the OSS path to "", so submitOrder skips the
                            // photo and onInitData does not retry it after a restore.
                            imageEntities.get(position).setUploadFailed(true);
                            imageEntities.get(position).setUploaded(true);
                            imageEntities.get(position).setOssPath("");
                            refreshPhotoTips();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String path, int total) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar bar = findProgressBar(path);
                        if (bar != null) {
                            Log.e("progress", progress + "");
                            // When a bar is found it shows the remaining share, e.g. 30% done sets
                            // it to 70. The percent text is cleared at 100.
                            bar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        TextView textView = findPercentView(path);
                        if (textView != null) {
                            textView.setText(progress + "%");
                            if (progress == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.ossClient);
    }

    private ProgressBar findProgressBar(String path) {
        int position = indexOfLocalPath(path);
        if (position == -1) {
            return null;
        }
        return null;
    }

    private TextView findPercentView(String path) {
        int position = indexOfLocalPath(path);
        if (position == -1) {
            return null;
        }
        return null;
    }

    /**
     * Photos that have a server id above 0 are recorded in deletedImgIds before the entry is
     * removed.
     */
    private void removeImage(int position) {
        if (imageEntities.get(position).getImg_id() > 0) {
            deletedImgIds.add(imageEntities.get(position).getImg_id());
        }
        imageEntities.remove(position);
        refreshPhotoTips();
    }

    /**
     * Opens a PairSelectDialog over the items and passes the chosen item's value to the callback.
     */
    public void showFreightPicker(String title, OptionItem[] items, ValueConsumer<Integer> callback) {
        new PairSelectDialog(this, title, items, (item) -> invokeCallback(callback, item)).show();
    }

    /**
     * The raw callback gets the item value cast to Integer. Items whose value is not an Integer
     * throw ClassCastException.
     */
    private static void invokeCallback(ValueConsumer callback, OptionItem item) {
        callback.accept((Integer) item.getValue());
    }
}
