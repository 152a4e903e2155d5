/*
 * Builds and submits a quote for one purchase request in one of two modes. In product mode a
 * product chosen on SelectProductPage supplies the type, price and product id. In photo mode the
 * user picks spot or book, types a price and adds photos that upload to OSS in the background.
 * Every click handler, refreshProductSection and the submit path write into the one shared
 * QuoteParams. On submit the code checks the price rule, scans the message against the blacklist,
 * runs the price-range check and then posts the params as JSON. The shared uploadImages list
 * always keeps an empty entity at index 0, and async upload callbacks find their entry again by
 * local path, not by position.
 */
package com.talvetec.tuanfu.ui.quote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SpaceItemDecoration;
import com.talvetec.common.widget.SquareImageView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.params.QuoteParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.ProductList;
import com.talvetec.tuanfu.data.response.quoteresp.Data;
import com.talvetec.tuanfu.data.response.quoteresp.QuoteResp;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.Result;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.QuoteImageAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.dialog.OnConfirmListener;
import com.talvetec.tuanfu.ui.dialog.SafePriceDialog;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.helper.PublishPermission;
import com.talvetec.tuanfu.ui.productmgr.AddProductPage;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides handling its own view clicks, the page is the adapter's listener, so photo-tile taps,
 * the add tile and the retry action on a tile all come back into this class and edit uploadImages.
 */
public class QuotePage extends Page implements QuoteImageAdapter.QuoteActionListener {
    /**
     * Passed as the type argument to each IosDialog built on this page: the partial-upload prompt
     * and the price-range prompt.
     */
    private static final int DIALOG_TYPE_CONFIRM = 2;
    /**
     * Includes the placeholder at index 0, so at most five real photos fit. onAddClick asks for 6
     * - size more, e.g. 1 entry (placeholder only) allows 5.
     */
    private static final int MAX_IMAGE_COUNT = 6;

    /**
     * Serves two purposes: it is handed to the give-up dialog from the back button, and it is
     * forwarded with finish() when SelectProductPage returns it.
     */
    public static final int RESULT_EXIT = 11;
    private static final int TYPE_BOOK = 1;
    /**
     * onAddClick starts the picker with the literal 1, which equals this code, so onActivityResult
     * routes picked images through the first branch.
     */
    private static int requestPickImage = 1;
    private static int requestSelectProduct = 4;
    /**
     * Returning null accepts the typed text as is, and returning a sequence replaces it, so an
     * empty sequence rejects the keystroke. Deletions (empty source) are always accepted.
     */
    InputFilter priceInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // String.split drops trailing empty strings, so "12." yields one element and a freshly
            // typed dot never reaches the decimal-length branch below.
            String[] splitArray = dValue.split("\\.");
            String newValue = dest.subSequence(0, dstart).toString() + source.toString();
            if (dend < dest.length()) {
                String fullValue = newValue + dest.subSequence(dend + 1, dest.length());
            }
            // With the field holding exactly "0", any non-dot insertion at the end returns
            // dest.subSequence(1, 1), which is empty, so "0" can only be followed by ".".
            if (dest.toString().equals("0")) {
                if (dstart == 1 && !source.toString().equals(".")) {
                    return dest.subSequence(dstart, dend);
                }
                if (dstart == 0 && source.equals("0")) {
                    return dest.subSequence(dstart, dend);
                }
            }
            // Limits the decimal part to two digits. For dest "12.34" with a digit typed at the
            // end, dotValue is "34", so diff = 2 + 1 - 2 = 1. The integer length 2 is below dstart
            // 5, so the result is source.subSequence(0, 0) and the digit is dropped. For "12.3"
            // diff is 0 and the insert is accepted.
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;
                String integerPart = splitArray[0];
                // When the integer part is "0" and the cursor sits right after it (dstart == dend
                // == 1), the empty subsequence blocks input there, so "0.5" can't turn into e.g.
                // "05.5".
                if (integerPart.equals("0")) {
                    if (source.equals("0") && dstart == 0) {
                        return source.subSequence(dstart, dend);
                    }
                    if (dstart == 1) {
                        return source.subSequence(dstart, dend);
                    }
                }
                if (integerPart.length() < dstart && diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };
    private String emptyPriceText = "填写价格";
    /**
     * Only read in onSaveInstanceState, where it decides whether the saved price is the price
     * field's text or a fixed literal.
     */
    private boolean isPriceSet = true;
    private String priceNumericError = "报价只能为数字";
    /**
     * Both counters are recomputed on each submit in photo mode. Photos still uploading have no
     * OSS path yet, so they count as failed at that moment.
     */
    private int uploadSuccessCount = 0;
    private int uploadFailCount = 0;
    private Vector<View> viewCache;
    private Vector<SquareImageView> imageViews;
    /**
     * Price range of the purchase, taken from the "buy_info" extra. When it is null,
     * checkAndSubmit submits with no range check.
     */
    private Result buyInfo;
    /**
     * Mutated by the spot/book clicks, refreshProductSection and both submit paths, then
     * serialized whole with Gson in doSubmit. It is also saved and restored across recreation.
     */
    private QuoteParams params;
    private int buyId;
    /**
     * Only used on recreation as the source that refills uploadImages, since the saved "images"
     * entry is uploadImages itself.
     */
    private ArrayList<UploadImageEntity> imageList;
    private Call<QuoteResp> quoteCall;
    private int offerSource;
    private int isCustomize;
    /**
     * Non-null switches the page into product mode. refreshProductSection reads it for the layout,
     * and onClick reads it to choose which submit path runs.
     */
    private ProductList selectedProduct;

    private RecyclerView photoRecycler;
    /**
     * Index 0 is a blank placeholder. Picked photos are appended after it, and upload callbacks
     * match entries by local path, so positions may shift between upload start and callback.
     */
    private ArrayList<UploadImageEntity> uploadImages;
    /**
     * Receives the server image id of each removed entry whose id is above 0. Entries added
     * locally keep id 0 and are not recorded.
     */
    private ArrayList<Integer> deletedImageIds;
    private QuoteImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onInitData, which looks up views and attaches the adapter
        // and listeners.
        setContentView(R.layout.quote_pg);
        onInitData(savedInstanceState);
    }

    @Override
    protected boolean useEventBus() {
        return super.useEventBus();
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // The action text is empty when a product came in through the "data" extra. Tapping the
        // action reopens product selection with is_first true and closes this page instead of
        // waiting for a result.
        return new TextToolbarAction(getIntent().getSerializableExtra("data") != null ? "" : "选择产品报价", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context, "DoOffer", "ProductOffer");
                Intent intent = new Intent(QuotePage.this, SelectProductPage.class);
                intent.putExtra("buyid", buyId);
                intent.putExtra("is_customize", isCustomize);
                intent.putExtra("is_first", true);
                intent.putExtra("offer_source", offerSource);
                intent.putExtra("product_type", getIntent().getIntExtra("product_type", 0));
                intent.putExtra("select_type", 10);
                startActivity(intent);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();

        setPageTitle("报价");
        photoRecycler = findViewById(R.id.add_photo_recyclerview);
        // Converts 4 dp to pixels for the grid gaps, e.g. 8 px on a density-2.0 screen. The int
        // cast truncates any fraction.
        float spacingInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        photoRecycler.addItemDecoration(new SpaceItemDecoration((int) spacingInPixels));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        photoRecycler.setLayoutManager(gridLayoutManager);
        uploadImages = new ArrayList<>();
        deletedImageIds = new ArrayList<>();
        // Submit treats size() > 1 as "has photos" and subtracts one from totals for this entry.
        // handleQuoteSuccess removes it before passing the list on.
        uploadImages.add(new UploadImageEntity());
        imageAdapter = new QuoteImageAdapter(this, uploadImages);
        imageAdapter.setListener(this);
        photoRecycler.setAdapter(imageAdapter);

        // uploadImages was saved with its placeholder, so clearing and refilling it from imageList
        // restores the same layout and upload states. offerSource and isCustomize keep their
        // defaults on this path.
        if (savedInstanceState != null) {
            buyId = savedInstanceState.getInt("buyid", 0);
            params = (QuoteParams) savedInstanceState.getSerializable("params");
            imageList = (ArrayList<UploadImageEntity>) savedInstanceState.getSerializable("images");
            uploadImages.clear();
            uploadImages.addAll(imageList);
            selectedProduct = (ProductList) savedInstanceState.getSerializable("product");
            // On recreation the spot/book check pair is redrawn from the restored params.type.
            // Only buyId, params, the image list and the selected product come back from the bundle.
            switch (params.type) {
                case 0:
                    ((ImageView) findViewById(R.id.btnSpot)).setImageResource(R.drawable.common_ico_check);
                    ((ImageView) findViewById(R.id.btnBook)).setImageResource(R.drawable.common_ico_uncheck);
                    ((TextView) findViewById(R.id.lblSpot)).setTextColor(getResources().getColor(R.color.black_general));
                    ((TextView) findViewById(R.id.lblBook)).setTextColor(getResources().getColor(R.color.hit));
                    break;
                case 1:
                    ((ImageView) findViewById(R.id.btnSpot)).setImageResource(R.drawable.common_ico_uncheck);
                    ((ImageView) findViewById(R.id.btnBook)).setImageResource(R.drawable.common_ico_check);
                    ((TextView) findViewById(R.id.lblSpot)).setTextColor(getResources().getColor(R.color.hit));
                    ((TextView) findViewById(R.id.lblBook)).setTextColor(getResources().getColor(R.color.black_general));
                    break;
            }
        } else {
            imageList = new ArrayList<>();
            buyId = getIntent().getIntExtra("buyid", 0);
            offerSource = getIntent().getIntExtra("offer_source", 0);
            // A new quote starts as spot (type 0), matching the initial check state of the layout.
            // offer_source is copied so the server receives it in the JSON.
            params = new QuoteParams(this, buyId);
            params.type = 0;
            params.offer_source = offerSource;
            isCustomize = getIntent().getIntExtra("is_customize", 0);
            selectedProduct = (ProductList) getIntent().getSerializableExtra("data");
            Log.e("111", "init save is null");
        }
        buyInfo = (Result) getIntent().getSerializableExtra("buy_info");
        // finish() only asks for the activity to close, so the rest of this method still runs for
        // the invalid id.
        if (buyId <= 0) {
            Toast.makeText(this, "ID错误", Toast.LENGTH_SHORT).show();
            finish();
        }
        // In product mode this overwrites params.type, price and pro_ids from the product. On
        // recreation this replaces the type just restored from params.
        refreshProductSection();
        findViewById(R.id.layoutSpot).setOnClickListener(this);
        findViewById(R.id.layoutBook).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.editPrice).setOnClickListener(this);
        findViewById(R.id.layoutProduct).setOnClickListener(this);
        ((EditText) findViewById(R.id.editPrice)).setFilters(new InputFilter[]{priceInputFilter});
        ((EditText) findViewById(R.id.editPrice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone dot is rewritten to "0." so the field never starts with a decimal point.
                // The append goes through the filter again with an empty dest, which accepts it.
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                Log.d(logTag, "onClick: btnBack");
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Uses the result-code variant of the give-up dialog, unlike the hardware back
                // key, which calls the plain one.
                FeatureGate.showGiveUpDialogWithResult(this, RESULT_EXIT);
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.layoutSpot: {
                ((ImageView) findViewById(R.id.btnSpot)).setImageResource(R.drawable.common_ico_check);
                ((ImageView) findViewById(R.id.btnBook)).setImageResource(R.drawable.common_ico_uncheck);
                ((TextView) findViewById(R.id.lblSpot)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.lblBook)).setTextColor(getResources().getColor(R.color.hit));
                // Only params.type changes. The icons and label colours repeat the restore switch
                // in onInitData, so both places must stay in step.
                params.type = 0;
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            }
            case R.id.layoutBook: {
                ((ImageView) findViewById(R.id.btnSpot)).setImageResource(R.drawable.common_ico_uncheck);
                ((ImageView) findViewById(R.id.btnBook)).setImageResource(R.drawable.common_ico_check);
                ((TextView) findViewById(R.id.lblSpot)).setTextColor(getResources().getColor(R.color.hit));
                ((TextView) findViewById(R.id.lblBook)).setTextColor(getResources().getColor(R.color.black_general));
                params.type = TYPE_BOOK;
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            }
            // Unlike the title-bar action, this waits for a result under requestSelectProduct, so
            // the chosen product comes back to onActivityResult and the page stays open.
            case R.id.layoutProduct: {
                Intent intent = new Intent(this, SelectProductPage.class);
                intent.putExtra("buyid", buyId);
                intent.putExtra("is_customize", isCustomize);
                intent.putExtra("is_first", false);
                intent.putExtra("select_type", 10);
                startActivityForResult(intent, requestSelectProduct);
                break;
            }
            case R.id.btnSubmit:
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // This rule is checked before the mode split, so when rule checkPriceKey has
                // status 1 an empty price field blocks submission in both modes.
                if (GlobalState.ruleMap.get(GlobalState.checkPriceKey) != null && GlobalState.ruleMap.get(GlobalState.checkPriceKey)
                        .getStatus() == 1 && ((EditText) findViewById(R.id.editPrice)).getText().toString().isEmpty()) {
                    Toast.makeText(this, "请填写报价价格", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Product mode takes the price from the product and not from the field. The
                // message is rejected if any blacklist entry occurs in it as a substring. The
                // break skips the photo branch.
                if (selectedProduct != null) {
                    params.price = selectedProduct.getPrice();
                    params.offer_content = ((EditText) findViewById(R.id.editOffer)).getText().toString();
                    if (GlobalState.ruleMap.containsKey(GlobalState.offerBlacklistKey) && GlobalState.ruleMap.get(GlobalState.offerBlacklistKey)
                            .getList().size() > 0) {
                        for (int i = 0; i < GlobalState.ruleMap.get(GlobalState.offerBlacklistKey).getList().size(); i++) {
                            if (params.offer_content.contains(GlobalState.ruleMap.get(GlobalState.offerBlacklistKey).getList().get(i))) {
                                Toast.makeText(this, "留言不可填写第三方平台信息，具体请参详顶部信息规则", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        checkAndSubmit(params);
                    } else {
                        checkAndSubmit(params);
                    }
                    break;
                }
                //if product is null
                if (uploadImages.size() > 1) {
                    uploadSuccessCount = 0;
                    for (int i = 0; i < uploadImages.size(); i++) {
                        if (!uploadImages.get(i).getOssPath().isEmpty()) {
                            uploadSuccessCount++;
                        }
                    }
                    uploadFailCount = uploadImages.size() - uploadSuccessCount - 1;
                    if (uploadSuccessCount == 0) {
                        Toast.makeText(this, "您有" + uploadFailCount + "张图片上传失败,请重新上传！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (uploadSuccessCount <= 0 || uploadSuccessCount >= uploadImages.size() - 1) {
                        if (uploadSuccessCount == uploadImages.size() - 1) {
                            submitWithImages();
                        }
                    } else {
                        IosDialog iosDialog = new IosDialog(this, DIALOG_TYPE_CONFIRM, "图片上传失败,是否继续发布");
                        iosDialog.setRightButton("继续", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog dialog, View v) {
                                submitWithImages();
                                dialog.dismiss();
                            }
                        });
                        iosDialog.show();
                    }
                } else {
                    // With only the placeholder present, the OSS list is reset to an empty string
                    // and submission stops.
                    params.oss_img_list = "";
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.editPrice:
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater menuInflater = getMenuInflater();
        // The delop menu is inflated ahead of the base call. Item selection below is left entirely
        // to the base class.
        menuInflater.inflate(R.menu.delop, menu);

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == requestPickImage) {
                // Each picked path is compressed first, and images that fail to compress are
                // skipped. The compressed file path is both stored as localPath and passed to
                // uploadImage, which is what lets the callbacks find the entry again.
                List<String> imagePaths = data.getStringArrayListExtra("datalist");
                if (imagePaths != null && imagePaths.size() > 0) {
                    for (int i = 0; i < imagePaths.size(); i++) {
                        File file = BitmapUtils.compressImage(imagePaths.get(i));
                        if (file == null) {
                            continue;
                        }
                        UploadImageEntity entity = new UploadImageEntity();
                        entity.setLocalPath(file.getPath());
                        uploadImages.add(entity);
                        refreshImageList();

                        uploadImage(file.getPath());
                    }
                }
            } else if (requestCode == requestSelectProduct) {
                // A product picked here replaces any earlier one, and refreshProductSection
                // switches the layout to product mode and reloads params from it.
                selectedProduct = (ProductList) data.getSerializableExtra("data");
                refreshProductSection();
            }
        } else if (resultCode == RESULT_EXIT && requestCode == requestSelectProduct) {
            setResult(RESULT_EXIT);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows the give-up dialog, so the page only closes through the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            FeatureGate.showGiveUpDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Linear search returning the first entry whose local path equals the argument. Entries with a
     * null path, such as the placeholder, are skipped. Returns -1 when no entry matches.
     */
    private int indexOfLocalPath(String localPath) {
        for (int i = 0; i < uploadImages.size(); i++) {
            String u = uploadImages.get(i).getLocalPath();
            if (u != null && u.equals(localPath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every entry with a matching path is updated, not just the first, so duplicate paths all end
     * up with the same OSS path and flags.
     */
    private void markUploaded(String localPath, String ossPath) {
        for (int i = 0; i < uploadImages.size(); i++) {
            if (uploadImages.get(i).getLocalPath().equals(localPath)) {
                uploadImages.get(i).setOssPath(ossPath);
                uploadImages.get(i).setUploaded(true);
                uploadImages.get(i).setUploadFailed(false);
            }
        }
    }

    /**
     * A blank minimum or maximum counts as 0, and a maximum of 0 turns the upper check off. Only
     * the maximum decides whether the dialog appears. For example, max "100" and price "120" shows
     * the prompt; "yes" submits and "no" just dismisses. Double.valueOf throws on a non-numeric
     * price.
     */
    private void checkAndSubmit(final QuoteParams params) {
        if (buyInfo != null) {
            Double price = Double.valueOf(params.price);
            Double minPrice = 0.0;
            Double maxPrice = 0.0;
            if (!(TextUtils.isEmpty(buyInfo.getMinPrice()))) {
                minPrice = Double.valueOf(buyInfo.getMinPrice());
            }
            if (!(TextUtils.isEmpty(buyInfo.getMaxPrice()))) {
                maxPrice = Double.valueOf(buyInfo.getMaxPrice());
            }
            if (maxPrice > 0 && price > maxPrice) {
                SystemUtils.logClickEvent(context, "DoOffer", "PriceAlertShow");
                IosDialog iosDialog = new IosDialog(QuotePage.this, DIALOG_TYPE_CONFIRM, "当前报价不符合采购信息的价格区间，是否继续报价？");
                iosDialog.setRightButton("是", new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        doSubmit(params);
                        SystemUtils.logClickEvent(context, "DoOffer", "PriceAlertSubmit");
                    }
                });
                iosDialog.setLeftButton("否", new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        SystemUtils.logClickEvent(context, "DoOffer", "PriceAlertCancel");
                    }
                });
                iosDialog.show();
            } else {
                doSubmit(params);
            }
        } else {
            doSubmit(params);
        }
    }

    /**
     * The loading dialog stays until a callback dismisses it. The call is kept in quoteCall, and
     * the params are sent as one JSON string.
     */
    private void doSubmit(final QuoteParams params) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        quoteCall = App.webConfig.submitOffer(new Gson().toJson(params));
        quoteCall.enqueue(new Callback<QuoteResp>() {
            @Override
            public void onResponse(Call<QuoteResp> call, Response<QuoteResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                // On success the role-change flag is cleared, an EventBus event carries the
                // result's bullet box URL, and a "refresh_purchase_detail" broadcast goes out
                // before the success handling. A status other than OK or ERROR only dismisses the
                // loading dialog.
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    GlobalState.currentUser.setCanChangeRole(0);
                    Intent intent = new Intent("refresh_purchase_detail");
                    EventBus.getDefault().post(new EventMessage<>(EventType.SEND_QUOTE_DATA, response.body().getResult()
                            .getData().getBullet_box_url()));
                    sendBroadcast(intent);
                    handleQuoteSuccess(response.body(), params);
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(QuotePage.this);
                }
            }

            @Override
            public void onFailure(Call<QuoteResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The failure's stack trace is reported under the "Offer/offer" tag before the
                // loading dialog is dismissed.
                new UploadErrRequest(QuotePage.this, "Offer/offer", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void handleQuoteSuccess(final QuoteResp response, final QuoteParams params) {
        final Data data = response.getResult().getData();
        // The sync offer is only shown when the server flag is non-zero and pro_ids is empty.
        // pro_ids is only set by refreshProductSection, so in practice that means photo mode.
        if (data.getOffer_sync_product() != 0 && TextUtils.isEmpty(params.pro_ids)) {
            if (PublishPermission.canPublishProduct()) {
                SafePriceDialog safePriceDialog = new SafePriceDialog("恭喜你报价成功", "是否将产品同步到店铺？", "同步", "不同步");
                safePriceDialog.setSureListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The sure listener handles the no-sync outcome: it logs
                        // CancelSynchronization, shows the server message and closes.
                        SystemUtils.logClickEvent(context, "DoOffer", "CancelSynchronization");
                        showToastText(response.getMsg());
                        finish();
                    }
                });
                safePriceDialog.setCancelListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // finish() is called first but only takes effect later, so the intent is
                        // still built and started from this instance.
                        finish();
                        params.label_type = data.getType();
                        params.offer_id = data.getOfferId();
                        // imageList is the same list object as uploadImages, so remove(0) strips
                        // the placeholder from the page's own list, and AddProductPage receives
                        // only real photos.
                        ArrayList<UploadImageEntity> imageList = uploadImages;
                        imageList.remove(0);
                        params.imagelist = imageList;
                        Intent addProductIntent = new Intent(context, AddProductPage.class);
                        addProductIntent.putExtra("quote_data", params);
                        addProductIntent.putExtra("scene", RequestCodes.SCENE_FIVE);
                        startActivity(addProductIntent);
                        SystemUtils.logClickEvent(context, "DoOffer", "DoSynchronization");
                    }
                });
                safePriceDialog.show(getSupportFragmentManager(), "quote_dialog");
            } else {
                showToastText(response.getMsg());
                finish();
            }
        } else {
            showToastText(response.getMsg());
            finish();
        }
    }


    /**
     * Every change redraws the whole grid. Upload progress views are looked up again by path after
     * each refresh.
     */
    private void refreshImageList() {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * The server id is read before removal because the entity leaves the list on the next step.
     */
    private void removeImageAt(int position) {
        if (uploadImages.get(position).getImg_id() > 0) {
            deletedImageIds.add(uploadImages.get(position).getImg_id());
        }
        uploadImages.remove(position);
        refreshImageList();
    }

    @Override
    public void onPhotoClick(int position) {
        removeImageAt(position);
    }

    @Override
    public void onAddClick() {
        // Example: placeholder plus 2 photos gives size 3, so count is 6 - 3 = 3. The "max" extra
        // is always 5, the same as MAX_IMAGE_COUNT minus the placeholder.
        if (uploadImages.size() < MAX_IMAGE_COUNT) {
            Intent intent = new Intent(this, MultipleImagePage.class);
            intent.putExtra("count", MAX_IMAGE_COUNT - uploadImages.size());
            intent.putExtra("max", 5);
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this, "不能添加更多照片了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts as a retry: it clears the failed flag and uploads the same local path again. The entry
     * stays in place, so the new callbacks find it by path.
     */
    @Override
    public void onDeleteClick(int position) {
        uploadImages.get(position).setUploadFailed(false);
        refreshImageList();
        uploadImage(uploadImages.get(position).getLocalPath());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("buyid", buyId);

        // The price field is copied into params just before saving, so a typed but unsubmitted
        // price survives recreation. UploadImageEntity and the other saved objects must be
        // Serializable for the bundle.
        if (isPriceSet) {
            params.price = ((EditText) findViewById(R.id.editPrice)).getText().toString();
        } else {
            params.price = "面议";
        }

        outState.putSerializable("params", params);
        outState.putSerializable("images", uploadImages);
        outState.putSerializable("product", selectedProduct);

        super.onSaveInstanceState(outState);
    }

    /**
     * Photo-mode submission reads price and message from the fields. Only entries with a non-empty
     * OSS path are gathered in list order, so the placeholder and failed uploads drop out. Two
     * paths produce a JSON array of two strings.
     */
    private void submitWithImages() {
        params.price = ((EditText) findViewById(R.id.editPrice)).getText().toString();
        params.offer_content = ((EditText) findViewById(R.id.editOffer)).getText().toString();
        List<String> ossImageList = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            if (!TextUtils.isEmpty(uploadImages.get(i).getOssPath())) {
                ossImageList.add(uploadImages.get(i).getOssPath());
            }
        }
        params.oss_img_list = new Gson().toJson(ossImageList);
        // An empty or non-positive price blocks submission unless the "buy_type" extra is 1.
        // Double.valueOf throws on text that isn't a number.
        if (params.price.isEmpty() || !(Double.valueOf(params.price) > 0)) {

            if (getIntent().getIntExtra("buy_type", 0) != 1) {
                Toast.makeText(this, "请填写大货价格", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (GlobalState.ruleMap.containsKey(GlobalState.offerBlacklistKey) && GlobalState.ruleMap.get(GlobalState.offerBlacklistKey)
                .getList().size() > 0) {
            for (int i = 0; i < GlobalState.ruleMap.get(GlobalState.offerBlacklistKey).getList().size(); i++) {
                if (params.offer_content.contains(GlobalState.ruleMap.get(GlobalState.offerBlacklistKey).getList().get(i))) {
                    Toast.makeText(this, "留言不可填写第三方平台信息，具体请参详顶部信息规则", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            checkAndSubmit(params);
        } else {
            checkAndSubmit(params);
        }
    }

    private void uploadImage(final String localPath) {
        // The uploader always gets index 0, so callbacks find their entry by the local path they
        // return. Each callback posts to the UI thread before touching uploadImages or any views.
        OssUploader.upload(localPath, "Offer", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int index, final String localPath1, final String ossPath) {
                QuotePage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After marking the entry uploaded, the percent text is cleared. The
                        // progress bar of the child at the entry's index is reset to 0, and the
                        // loop stops after the first matching path.
                        markUploaded(localPath1, ossPath);
                        refreshImageList();
                        if (findPercentView(localPath1) != null) {
                            findPercentView(localPath1).setText("");
                        }
                        for (int i = 0; i < uploadImages.size(); i++) {
                            String uri = uploadImages.get(i).getLocalPath();
                            if (uri == null || !uri.equals(localPath1)) {
                                continue;
                            }
                            if (photoRecycler.getChildAt(i) != null) {
                                ProgressBar progressBar = photoRecycler.getChildAt(i).findViewById(R.id.progress_bar);
                                progressBar.setProgress(0);
                            }
                            break;
                        }
                    }
                });
            }

            @Override
            public void onFailure(int error, final String localPath1, ClientException clientException, ServiceException serviceException) {
                QuotePage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failed entry keeps its local path so onDeleteClick can retry it. Its
                        // OSS path is cleared so the submit counts treat it as failed.
                        SystemUtils.uploadLogcat(QuotePage.this);
                        int idx = indexOfLocalPath(localPath1);
                        if (idx != -1) {
                            uploadImages.get(idx).setUploadFailed(true);
                            uploadImages.get(idx).setUploaded(true);
                            uploadImages.get(idx).setOssPath("");
                            refreshImageList();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String localPath1, int fileLength) {
                QuotePage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findProgressBar(localPath1);
                        if (progressBar != null) {
                            Log.e("progress", progress + "");
                            // The bar runs in reverse: 30 % uploaded sets it to 70, so it empties
                            // as the upload finishes. The percent text is cleared at 100.
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        TextView percent = findPercentView(localPath1);
                        if (percent != null) {
                            percent.setText(progress + "%");
                            if (progress == 100) {
                                percent.setText("");
                            }
                        }
                    }
                });
            }

        }, App.ossClient);
    }

    /**
     * findViewHolderForAdapterPosition returns null for an entry that isn't laid out, and the
     * resulting exception is caught, so callers get null and skip the update.
     */
    private ProgressBar findProgressBar(String localPath) {
        int idx = indexOfLocalPath(localPath);
        if (idx == -1) {
            return null;
        }
        try {
            return photoRecycler.findViewHolderForAdapterPosition(idx).itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
            return null;
        }
    }

    private TextView findPercentView(String localPath) {
        int idx = indexOfLocalPath(localPath);
        if (idx == -1) {
            return null;
        }
        try {
            return photoRecycler.findViewHolderForAdapterPosition(idx).itemView.findViewById(R.id.percent);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Product mode hides the manual price, photo and status inputs and shows the product summary.
     * The product's status becomes params.type, its price becomes params.price, and pro_ids
     * becomes a one-element JSON array, e.g. pid 42 gives ["42"]. Status values other than 0 and 1
     * leave the status text unchanged.
     */
    private void refreshProductSection() {
        if (selectedProduct != null) {
            findViewById(R.id.layoutBigPrice).setVisibility(View.GONE);
            findViewById(R.id.layoutPhoto).setVisibility(View.GONE);
            findViewById(R.id.layoutStatus).setVisibility(View.GONE);
            findViewById(R.id.textBigPrice).setVisibility(View.VISIBLE);
            findViewById(R.id.textStatus).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutProduct).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.textBigPrice)).setText("￥" + selectedProduct.getPrice() + selectedProduct
                    .getUnit());
            ((TextView) findViewById(R.id.textName)).setText(selectedProduct.getName());
            params.type = selectedProduct.getStatus();
            params.price = selectedProduct.getPrice();
            params.pro_ids = "[\"" + selectedProduct.getPid() + "\"]";
            switch (selectedProduct.getStatus()) {
                case 0:
                    ((TextView) findViewById(R.id.textStatus)).setText("现货");
                    break;
                case 1:
                    ((TextView) findViewById(R.id.textStatus)).setText("定做");
                    break;
            }
            ImageLoader.loadWithResult(this, ((ImageView) findViewById(R.id.imgIcon)), Uri.parse(UrlUtil.resolveUrl(selectedProduct
                    .getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            findViewById(R.id.layoutBigPrice).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutPhoto).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
            findViewById(R.id.textBigPrice).setVisibility(View.GONE);
            findViewById(R.id.textStatus).setVisibility(View.GONE);
            findViewById(R.id.layoutProduct).setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }

}
