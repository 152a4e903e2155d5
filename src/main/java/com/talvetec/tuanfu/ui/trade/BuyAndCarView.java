/*
 * Shows a slide-up purchase panel for one product, where the user picks a color, sets an amount
 * and then either adds the item to the cart or moves on to DealPage. onCreate binds the views,
 * initData reads the intent extras, animates the panel in and calls loadColorPrices. When that
 * request succeeds it fills colorPrices and then runs refreshHeader, setupColorFlow and
 * bindAmountWatcher in that order. Every color choice goes through selectColor, which sets
 * selectedIndex, selectedEntity and minOrderNum and redraws the labels and icon. Submitting reads
 * that shared state together with minOrderNum and limitNum: isCart sends it to addToCart,
 * otherwise openDealPage builds the intent.
 */
package com.talvetec.tuanfu.ui.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.AddCartParams;
import com.talvetec.tuanfu.data.params.ColorPriceParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.addcartresp.AddToCartResp;
import com.talvetec.tuanfu.data.response.colorpriceresp.ColorPriceEntity;
import com.talvetec.tuanfu.data.response.colorpriceresp.ColorPriceResp;
import com.talvetec.tuanfu.data.response.colorpriceresp.DiscountPriceEntity;
import com.talvetec.tuanfu.data.response.colorpriceresp.Result;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the layout-change listener of the panel (layoutBig) in initData, and
 * receives the ButterKnife click bindings through onViewClicked.
 */
public class BuyAndCarView extends Activity implements View.OnLayoutChangeListener {

    /**
     * Sentinel value of selectedIndex meaning no color is chosen. selectColor, submit and
     * updateLargeTypeView all test for it.
     */
    private static final int NO_SELECTION = -1;
    @BindView(R.id.viewClose)
    View viewClose;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.lblCount)
    TextView lblCount;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.layoutType)
    TextView layoutType;
    @BindView(R.id.imgReduct)
    ImageView imgReduct;
    @BindView(R.id.lblAmount)
    EditText mLblAmount;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.layoutBig)
    LinearLayout layoutBig;

    @BindView(R.id.lblSubmit)
    TextView lblSubmit;
    @BindView(R.id.selectAmount)
    TextView selectAmount;
    @BindView(R.id.flow_layout_color)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.presentPrice)
    TextView presentPrice;
    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.layoutOriginalPrice)
    LinearLayout layoutOriginalPrice;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    /**
     * Looked up only when the panel is closed, so it can hide the keyboard that the amount field
     * may have opened.
     */
    InputMethodManager inputMethodManager;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    /**
     * Chooses which texts selectColor writes. 0 uses resetDefaultPrice and updateSingleColorView;
     * any other value uses the "大货" texts and updateLargeTypeView.
     */
    private int priceMode;
    /**
     * Set to 2 in initData. On submit, 3 and 4 order one piece as order_type 1 or 2, and 2 orders
     * getAmountInput() as order_type 3. The value is also passed to DealPage as "type".
     */
    private int orderMode;
    /**
     * Cover path from the price response. The icon falls back to it when there is no selection or
     * when a color lacks either image.
     */
    private String coverImage = "";
    /**
     * Result of the color price request. It stays null until a response with STATUS_OK arrives.
     */
    private Result response = null;
    private int defaultMinAmount = 1;
    /**
     * Lower bound for the amount. selectColor replaces it with the chosen color's getMinOrderNum,
     * and the amount watcher and getAmountInput clamp to it.
     */
    private int minOrderNum = 1;
    /**
     * Upper bound for the amount. It is used in the watcher clamp and in getAmountInput, and is
     * forwarded to DealPage as "limitNum".
     */
    private int limitNum = 99999;
    private int fabricId;
    private int productId;
    private int sellId;
    private boolean isCart;//判断是从购物车还是立即购买
    /**
     * Always prints two decimals, so a big price of 12.5 shows as "12.50".
     */
    private DecimalFormat priceFormat;
    /**
     * Clamped amount kept by the amount watcher. It is only recomputed when the text changes, so a
     * later change of minOrderNum does not update it on its own.
     */
    private int currentAmount;
    private int defaultMaxLimit = 99999;
    private int defaultMaxStock = 99999;
    private int spareCount;
    /**
     * The same list as response.getData(). Tag positions in the flow layout, selectedIndex and the
     * indexes used in updateIcon all refer to it.
     */
    private List<ColorPriceEntity> colorPrices;
    /**
     * Set when a color is chosen but not cleared on deselect. For that reason submit also checks
     * selectedIndex against NO_SELECTION.
     */
    ColorPriceEntity selectedEntity = null;
    private int selectedIndex = -1;  // 当前选择的颜色索引
    /**
     * Extra key under which addToCart returns the new cart count to the calling activity through
     * setResult.
     */
    public static final String CART_NUM_KEY = "cart_num";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finefabric_buy_view);
        // Must run after setContentView so the @BindView fields exist before initData uses
        // mLblAmount, lblTitle and the price views.
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
        // The panel slides in at once, while colors and prices arrive later from loadColorPrices.
        showPanel();
        // Missing extras default to 0. A nonzero productId later selects pro_type 1 in the cart
        // parameters; otherwise fabricId is sent with pro_type 0.
        fabricId = getIntent().getIntExtra("fid", 0);
        productId = getIntent().getIntExtra("pid", 0);
        sellId = getIntent().getIntExtra("sellid", 0);
        isCart = getIntent().getBooleanExtra("is_car", false);
        priceFormat = new DecimalFormat("#####0.00");
        // With the mode fixed at 2, the cart path sends the typed amount with order_type 3.
        orderMode = 2;
        // Makes onLayoutChange run each time the panel is laid out again.
        findViewById(R.id.layoutBig).addOnLayoutChangeListener(this);
        // 加载颜色价格数据
        loadColorPrices();
    }

    /**
     * Serializes the product id with Gson and posts it as the color price request. The UI is only
     * built when the response is successful and its data list is non-empty.
     */
    private void loadColorPrices() {
        ColorPriceParams priceParams = new ColorPriceParams(productId);
        App.webConfig.getColorPrice(new Gson().toJson(priceParams)).enqueue(new Callback<ColorPriceResp>() {
            @Override
            public void onResponse(Call<ColorPriceResp> call, Response<ColorPriceResp> response) {
                // With no body, nothing is set up: colorPrices stays null and submit can only show
                // the prompt toast.
                if (response.body() == null) {
                    ToastUtil.show(BuyAndCarView.this, getString(R.string.response_body_null));
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    BuyAndCarView.this.response = response.body().getResult();
                    // An empty or missing data list leaves the panel without colors, so no color
                    // can ever be selected.
                    if (BuyAndCarView.this.response != null && !CommonUtils.isListEmpty(BuyAndCarView.this.response.getData())) {
                        colorPrices = BuyAndCarView.this.response.getData();
                        coverImage = BuyAndCarView.this.response.getCover();
                        // The order matters. refreshHeader writes the default texts first; with a
                        // single color, setupColorFlow then calls selectColor(0), which overwrites
                        // them. Reversing the two calls would wipe the auto-selection texts.
                        refreshHeader();
                        setupColorFlow();
                        // The watcher is attached only after the data has loaded, so text typed
                        // earlier does not update currentAmount until the text changes again.
                        bindAmountWatcher();
                    }
                } else {
                    ToastUtil.show(BuyAndCarView.this, response.body().getMsg());
                    // STATUS_ERROR logs the user out after showing the server message.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(BuyAndCarView.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ColorPriceResp> call, Throwable t) {
                ToastUtil.show(BuyAndCarView.this, getString(R.string.onFailure_hint));
                // Reports the endpoint name and the error text of the failed call.
                new UploadErrRequest(BuyAndCarView.this, "Product/color_price", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    private void bindAmountWatcher() {
        mLblAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is cleared. Clearing fires this watcher again with empty text, which
                // takes the branch that shows minOrderNum as the hint.
                if (s.toString().equals("0")) {
                    s.clear();
                }
                if (s.toString().length() > 0) {
                    // The typed text is left as it is and only currentAmount is clamped. With
                    // minOrderNum 5 and limitNum 99999, "3" gives 5, "12" gives 12 and "120000"
                    // gives 99999.
                    if (Integer.valueOf(s.toString()) < minOrderNum) {
                        currentAmount = minOrderNum;
                    } else {
                        currentAmount = Integer.valueOf(s.toString());
                    }
                    if (Integer.valueOf(s.toString()) > limitNum) {
                        currentAmount = limitNum;
                    }
                } else {
                    // The hint shows the amount that will be used while the field is empty.
                    currentAmount = minOrderNum;
                    mLblAmount.setHint("" + currentAmount);
                }
            }
        });
    }

    private void setupColorFlow() {
        // With exactly one color, that color is chosen automatically and the color row is hidden,
        // because there is nothing to pick.
        if (response != null && response.getData().size() == 1) {
            selectColor(0);
            findViewById(R.id.ll_color_content).setVisibility(View.GONE);
        } else {
            mFlowLayout = findViewById(R.id.flow_layout_color);
            // Allows only one selected tag, so the set that onSelected receives holds either zero
            // or one position.
            mFlowLayout.setMaxSelectCount(1);

            // Each tag is an item_color_category text view showing the color name. Its position
            // equals the index into colorPrices.
            mFlowLayout.setAdapter(new TagAdapter<ColorPriceEntity>(response.getData()) {
                @Override
                public View getView(FlowLayout parent, int position, ColorPriceEntity model) {
                    AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(BuyAndCarView.this).inflate(R.layout.item_color_category, mFlowLayout, false);
                    view.setText(model.getColor());
                    return view;
                }
            });

            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The click is only consumed here; the selection change itself is reported
                    // through the select listener below.
                    return true;
                }
            });

            mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (selectPosSet.size() == 0) {
                        // 用户点了当前选中的选项，置空颜色选择
                        selectColor(NO_SELECTION);
                    } else {
                        // 选择新的选项
                        int position = selectPosSet.iterator().next();
                        // The single element of the set is the new color index.
                        selectColor(position);
                    }
                }
            });
        }
    }

    private void selectColor(int index) {
        // Stored before any view update, because updateSingleColorView, updateLargeTypeView,
        // getRuleMoq and getRuleEntity all read selectedIndex instead of taking a parameter.
        selectedIndex = index;

        if (index == NO_SELECTION) {
            // 根据模式恢复默认显示
            if (priceMode == 0) {
                resetDefaultPrice();
            } else {
                // For a non-zero priceMode, deselecting shows the "大货" label and the plain amount
                // title instead of resetting the price.
                TextView layoutType = findViewById(R.id.layoutType);
                layoutType.setText("已选 大货");

                TextView selectAmount = findViewById(R.id.selectAmount);
                selectAmount.setText("购买数量");
            }
        } else {
            // 选中具体颜色
            if (CommonUtils.isListNotEmpty(colorPrices)) {
                // Because colorPrices is response.getData(), the tag position can be used directly
                // as the index.
                selectedEntity = colorPrices.get(index);
            }

            if (selectedEntity != null) {
                // This becomes the bound that later amount clamps and getAmountInput use.
                minOrderNum = selectedEntity.getMinOrderNum();
            }

            if (priceMode == 0) {
                updateSingleColorView();
            } else {
                updateLargeTypeView();
            }
        }

        // Runs for deselection too, so the icon goes back to the cover image.
        updateIcon(index);
    }


    /**
     * Shows the label, the big price and the "件" amount title for the chosen color, then enables
     * the add, reduce and amount controls.
     */
    private void updateLargeTypeView() {
        TextView layoutType = findViewById(R.id.layoutType);

        if (selectedIndex == NO_SELECTION || !CommonUtils.isListNotEmpty(colorPrices)
                || colorPrices.size() <= selectedIndex || TextUtils.isEmpty(colorPrices.get(selectedIndex).getColor())) {
            // Falls back to the plain "大货" label when there is no selection, the index is out of
            // range or the color name is empty.
            layoutType.setText("已选  “大货”");
        } else {
            layoutType.setText("已选  “" + colorPrices.get(selectedIndex).getColor() + "” “大货”");
        }

        TextView presentPrice = findViewById(R.id.presentPrice);
        // Formatted with priceFormat, so a big price of 8 shows as "￥8.00".
        presentPrice.setText("￥" + priceFormat.format(colorPrices.get(selectedIndex).getBig_price()));

        TextView selectAmount = findViewById(R.id.selectAmount);
        selectAmount.setText("购买数量 (单位 件)");

        findViewById(R.id.imgAdd).setEnabled(true);
        findViewById(R.id.imgReduct).setEnabled(true);
        mLblAmount.setEnabled(true);
    }

    /**
     * Returns the moq of the selected color's rule_type 3 rule when hasBig is true, or of its
     * rule_type 2 rule otherwise, and 0 when no such rule or list exists. If several rules share a
     * type, the last one in type_list wins.
     */
    private int getRuleMoq(boolean hasBig) {
        if (CommonUtils.isListNotEmpty(colorPrices) && selectedIndex < colorPrices.size()) {
            if (CommonUtils.isListNotEmpty(colorPrices.get(selectedIndex).getType_list())) {
                DiscountPriceEntity rule3Entity = null;
                DiscountPriceEntity rule2Entity = null;
                List<DiscountPriceEntity> ruleList = colorPrices.get(selectedIndex).getType_list();
                for (DiscountPriceEntity entity : ruleList) {
                    if (hasBig) {
                        if (entity.getRule_type() == 3) {
                            rule3Entity = entity;
                        }
                    } else {
                        if (entity.getRule_type() == 2) {
                            rule2Entity = entity;
                        }
                    }
                }
                if (hasBig && rule3Entity != null) {
                    return rule3Entity.getMoq();
                }
                if (!hasBig && rule2Entity != null) {
                    return rule2Entity.getMoq();
                }
            }
        }
        return 0;
    }

    /**
     * Same rule lookup as getRuleMoq, but returns the entity itself or null. The guard requires
     * selectedIndex above 0, so the first color and NO_SELECTION both give null.
     */
    private DiscountPriceEntity getRuleEntity(boolean hasBig) {
        if (CommonUtils.isListNotEmpty(colorPrices) && selectedIndex < colorPrices.size() && selectedIndex > 0) {
            if (CommonUtils.isListNotEmpty(colorPrices.get(selectedIndex).getType_list())) {
                DiscountPriceEntity rule3Entity = null;
                DiscountPriceEntity rule2Entity = null;
                List<DiscountPriceEntity> ruleList = colorPrices.get(selectedIndex).getType_list();
                for (DiscountPriceEntity entity : ruleList) {
                    if (hasBig) {
                        if (entity.getRule_type() == 3) {
                            rule3Entity = entity;
                        }
                    } else {
                        if (entity.getRule_type() == 2) {
                            rule2Entity = entity;
                        }
                    }
                }
                if (hasBig && rule3Entity != null) {
                    return rule3Entity;
                }
                if (!hasBig && rule2Entity != null) {
                    return rule2Entity;
                }
            }
        }
        return null;
    }

    /**
     * With one color and an empty name, the label asks the user to choose a type; otherwise it
     * shows the color name. The price is the color's big price and the amount title is plain.
     */
    private void updateSingleColorView() {
        if (CommonUtils.isListNotEmpty(colorPrices) && colorPrices.size() == 1) {
            if (!TextUtils.isEmpty(colorPrices.get(selectedIndex).getColor())) {
                ((TextView) findViewById(R.id.layoutType)).setText("已选 “" + colorPrices.get(selectedIndex).getColor() + "” ");
            } else {
                ((TextView) findViewById(R.id.layoutType)).setText("请选择  类型");
            }
        } else {
            ((TextView) findViewById(R.id.layoutType)).setText("已选 “" + colorPrices.get(selectedIndex).getColor() + "” ");
        }
        ((TextView) findViewById(R.id.presentPrice)).setText("￥" + priceFormat.format(colorPrices.get(selectedIndex).getBig_price()));
        ((TextView) findViewById(R.id.selectAmount)).setText("购买数量");
    }

    /**
     * The path is stored as the icon's tag because the image click and openDealPage read the tag
     * rather than coverImage. The title comes from the "title" extra.
     */
    private void refreshHeader() {
        findViewById(R.id.imgIcon).setTag(coverImage);
        ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon), UrlUtil.parseUri(coverImage, AppConstants.imageUrl),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        lblTitle.setText(getIntent().getStringExtra("title"));
        resetDefaultPrice();
    }

    /**
     * Shows the first color's big price without priceFormat, so 12.5 shows as "￥12.5", and 0.0 is
     * shown when the list is empty.
     */
    private void resetDefaultPrice() {
        double currentPrice = colorPrices != null && colorPrices.size() > 0 ? colorPrices.get(0).getBig_price() : 0.00;
        ((TextView) findViewById(R.id.presentPrice)).setText("￥" + currentPrice);
        ((TextView) findViewById(R.id.selectAmount)).setText("购买数量");
        ((TextView) findViewById(R.id.layoutType)).setText("请选择  颜色分类");
    }

    /**
     * The tag keeps the full image while the thumbnail is displayed, so the big-image page and
     * DealPage get the larger file. Both paths must be present, otherwise the cover is used.
     */
    private void updateIcon(int index) {
        if (index == NO_SELECTION) {
            findViewById(R.id.imgIcon).setTag(coverImage);
            ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon), UrlUtil.parseUri(coverImage, AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            String thumbImg = response.getData().get(index).getThumb_img();
            String image = response.getData().get(index).getImage();
            if (!TextUtils.isEmpty(thumbImg) && !TextUtils.isEmpty(image)) {
                findViewById(R.id.imgIcon).setTag(image);
                ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon), UrlUtil.parseUri(thumbImg, AppConstants.imageUrl),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
            } else {
                findViewById(R.id.imgIcon).setTag(coverImage);
                ImageLoader.loadWithResult(this, (ImageView) findViewById(R.id.imgIcon), UrlUtil.parseUri(coverImage, AppConstants.imageUrl),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
            }
        }
    }


    /**
     * Created when the activity is constructed and bound to that thread's looper. It receives the
     * message sent by sendDelayedMessage.
     */
    private Handler handler = new Handler();

    /**
     * Key code from the last key-down seen by this activity, or -1 when there is none.
     */
    private int lastKeyCode = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Closes only when the back key went both down and up in this activity, so a release whose
        // press began elsewhere does not close the panel. The zero transitions skip the exit
        // animation.
        if (keyCode == KeyEvent.KEYCODE_BACK && lastKeyCode == keyCode) {
            lastKeyCode = -1;
            findViewById(R.id.viewClose).setVisibility(View.GONE);
            finish();
            overridePendingTransition(0, 0);
        }
        lastKeyCode = -1;
        // Reset after every key-up, so each close needs a fresh press, and false is returned for
        // every key.
        return false;
    }

    /**
     * The amount ordered: an empty field counts as minOrderNum, and a typed amount is kept within
     * [minOrderNum, limitNum], as the amount watcher keeps currentAmount.
     */
    private int getAmountInput() {
        if (TextUtils.isEmpty(mLblAmount.getText().toString().trim())) {
            return minOrderNum;
        } else {
            // With minOrderNum 10, "4" gives 10 and "25" gives 25.
            return Math.min(Math.max(Integer.valueOf(mLblAmount.getText().toString().trim()), minOrderNum), limitNum);
        }
    }


    @OnClick({R.id.viewClose, R.id.layoutType, R.id.imgIcon, R.id.imgAdd, R.id.img_close, R.id.lblSubmit, R.id.imgReduct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the selected-type label does nothing.
            case R.id.layoutType:
                break;
            case R.id.imgIcon:
                Intent intent = new Intent(this, BigImagePage.class);
                ArrayList<ImageEntity> entities = new ArrayList<>();
                ImageEntity entity;
                // Before refreshHeader runs, the tag is unset and the cover path is used instead.
                // TextUtils.isEmpty also treats a null tag as empty.
                if (TextUtils.isEmpty((String) findViewById(R.id.imgIcon).getTag())) {
                    entity = new ImageEntity(coverImage);
                } else {
                    entity = new ImageEntity((String) findViewById(R.id.imgIcon).getTag());
                }
                entities.add(entity);
                intent.putExtra("images", entities);
                startActivity(intent);
                break;
            case R.id.imgAdd:
                String temp = mLblAmount.getText().toString().trim();
                // An empty field counts as 0, so the first tap on add shows "1". Setting the text
                // also fires the amount watcher.
                int count = Integer.parseInt(TextUtils.isEmpty(temp) ? "0" : temp);
                count++;
                mLblAmount.setText("" + count);
                findViewById(R.id.imgReduct).setEnabled(true);
                break;
            case R.id.imgReduct:
                temp = mLblAmount.getText().toString().trim();
                count = Integer.parseInt(TextUtils.isEmpty(temp) ? "0" : temp);
                // The count never drops below 1. At 1 the reduce button is disabled; for example,
                // "2" becomes "1" and reduce turns off, and a later add turns it back on.
                if (count > 1) {
                    count--;
                    mLblAmount.setText("" + count);
                }
                if (count <= 1) {
                    findViewById(R.id.imgReduct).setEnabled(false);
                }
                break;
            case R.id.img_close:
            case R.id.viewClose:
                // The keyboard is hidden before the closing animation so it does not stay over the
                // screen underneath.
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(findViewById(R.id.viewClose).getWindowToken(), 0);
                hideAndClose();
                break;

            case R.id.lblSubmit:
                // Submitting needs a selected color. Modes 3 and 4 always order 1 piece
                // (order_type 1 and 2). Mode 2 orders getAmountInput() as order_type 3.
                if (orderMode > 0 && selectedEntity != null && selectedIndex != NO_SELECTION) {
                    // The cart path sends a request and stays open until the response arrives,
                    // while the buy path opens DealPage directly.
                    if (isCart) {
                        AddCartParams params = new AddCartParams(this);
                        if (orderMode == 3) {
                            params.amount = 1;
                            params.order_type = 1;
                        } else if (orderMode == 4) {
                            params.amount = 1;
                            params.order_type = 2;
                        } else if (orderMode == 2) {
                            params.amount = getAmountInput();
                            params.order_type = 3;
                        }
                        // productId takes precedence: when it is nonzero it is sent with pro_type
                        // 1; otherwise fabricId is sent with pro_type 0.
                        if (productId != 0) {
                            params.pro_id = productId;
                            params.pro_type = 1;
                        } else {
                            params.pro_id = fabricId;
                            params.pro_type = 0;
                        }
                        params.shop_id = sellId;
                        params.color_id = selectedEntity.getColor_id();
                        addToCart(params);
                    } else {
                        openDealPage();
                    }
                } else {
                    Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Switches each given view between the checked and unchecked background and text color
     * together with its checked state.
     */
    private void setCheckedViews(boolean checked, CheckedTextView... views) {
        for (CheckedTextView view : views) {
            view.setChecked(checked);
            view.setBackgroundResource(checked ? R.drawable.layout_redius_bottom_button : R.drawable.layout_redius_fine);
            view.setTextColor(getResources().getColor(checked ? R.color.white : R.color.text_black));
        }
    }

    /**
     * True only when the selected color's last rule of the given type has is_bought equal to 1. It
     * is false without a selection or without such a rule.
     */
    private boolean isBought(int ruleType) {
        boolean bought = false;
        if (selectedEntity != null) {
            List<DiscountPriceEntity> list = selectedEntity.getType_list();
            DiscountPriceEntity entity1 = null;
            DiscountPriceEntity entity2 = null;
            DiscountPriceEntity entity3 = null;
            for (DiscountPriceEntity entity : list) {
                if (entity.getRule_type() == 1) {
                    entity1 = entity;
                }
                if (entity.getRule_type() == 2) {
                    entity2 = entity;
                }
                if (entity.getRule_type() == 3) {
                    entity3 = entity;
                }
            }
            if (ruleType == 1) {
                if (entity1 != null) {
                    bought = entity1.getIs_bought() == 1;
                }
            } else if (ruleType == 2) {
                if (entity2 != null) {
                    bought = entity2.getIs_bought() == 1;
                }
            } else if (ruleType == 3) {
                if (entity3 != null) {
                    bought = entity3.getIs_bought() == 1;
                }
            }
        }
        return bought;
    }

    /**
     * A rule counts as in stock only when its stock exceeds both 0 and its moq; for example, stock
     * 10 with moq 10 counts as sold out. Without a selection the result is false.
     */
    private boolean hasStock(int ruleType) {
        if (selectedEntity != null) {
            List<DiscountPriceEntity> list = selectedEntity.getType_list();
            DiscountPriceEntity entity1 = null;
            DiscountPriceEntity entity2 = null;
            DiscountPriceEntity entity3 = null;
            for (DiscountPriceEntity entity : list) {
                if (entity.getRule_type() == 1) {
                    entity1 = entity;
                }
                if (entity.getRule_type() == 2) {
                    entity2 = entity;
                }
                if (entity.getRule_type() == 3) {
                    entity3 = entity;
                }
            }
            if (ruleType == 1) {
                if (entity1 != null) {
                    return entity1.getStock() > 0 && entity1.getStock() > entity1.getMoq();
                }
            } else if (ruleType == 2) {
                if (entity2 != null) {
                    return entity2.getStock() > 0 && entity2.getStock() > entity2.getMoq();
                }
            } else if (ruleType == 3) {
                if (entity3 != null) {
                    return entity3.getStock() > 0 && entity3.getStock() > entity3.getMoq();
                }
            }
            // 没有对应规则时视为有库存
            return true;
        }
        return false;
    }

    /**
     * Copies the product, color, price and amount data into a DealPage intent, then replaces this
     * panel with that page. The sold-out and already-bought checks use rule type 3.
     */
    private void openDealPage() {
        if (selectedEntity == null)
            return;

        Intent intent = new Intent(BuyAndCarView.this, DealPage.class);
        intent.putExtra("type", orderMode);
        // Taken from the caller's "minOrderNum" extra, not from the minOrderNum field.
        intent.putExtra("order_num", getIntent().getIntExtra("minOrderNum", 0));
        intent.putExtra("is_buy", getIntent().getIntExtra("is_buy", 0));
        // Offer-detail callers are tagged with source 7, all others with 5.
        if (getIntent().getBooleanExtra("is_offer_detail", false)) {
            intent.putExtra("order_source", 7);
        } else {
            intent.putExtra("order_source", 5);
        }
        intent.putExtra("image", findViewById(R.id.imgIcon).getTag() + "");
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("is_pro", true);
        intent.putExtra("store_name", getIntent().getStringExtra("store_name"));
        // These checks run after the intent is built. On failure only a toast appears and the
        // panel stays open.
        if (!hasStock(3)) {
            ToastUtil.show(BuyAndCarView.this, "已售罄");
            return;
        }
        if (isBought(3)) {
            Toast.makeText(BuyAndCarView.this, "该产品类型您已抢购过，无法再次抢购", Toast.LENGTH_SHORT).show();
            return;
        }
        // The prices are parsed back from the displayed text once "￥" is stripped, so those views
        // must hold plain numbers. For example, "￥12.50" becomes 12.5.
        String originalPriceS = originalPrice.getText().toString().replaceAll("￥", "");
        String presentPriceS = presentPrice.getText().toString().replaceAll("￥", "");

        intent.putExtra("OriginalPrice", new Double(originalPriceS));
        intent.putExtra("price", new Double(presentPriceS));
        intent.putExtra("unit", selectedEntity.getCut_unit());

        intent.putExtra("amount", getAmountInput());
        intent.putExtra("minamount", getMinOrder(3));

        // Same "unit" key as the cut unit above, so the big unit replaces it in the intent.
        intent.putExtra("unit", selectedEntity.getBig_unit());
        intent.putExtra("ruleType", 3);

        intent.putExtra("limitNum", limitNum);

        // A fabricId of 0 means a product order: productId is sent under "fid" with order_type 1
        // and the caller's pOrderType.
        if (fabricId == 0) {
            intent.putExtra("order_type", 1);
            intent.putExtra("fid", productId);
            intent.putExtra("pOrderType", getIntent().getIntExtra("pOrderType", 0));
        } else {
            intent.putExtra("fid", fabricId);
        }
        intent.putExtra("fOrderType", getIntent().getIntExtra("fOrderType", 0));
        intent.putExtra("sellid", sellId);
        if (selectedEntity != null) {
            intent.putExtra("color_id", selectedEntity.getColor_id());
            intent.putExtra("color", selectedEntity.getColor());
        }


        startActivity(intent);
        // Closes the panel so that going back from DealPage does not return to it.
        finish();
    }

    /**
     * Returns the moq of the selected color's rule of the given type. For rule 3 without such a
     * rule it falls back to the color's min order number. Without a selection, rule 3 uses the
     * first color's min order number, and every other unresolved case returns 1.
     */
    private int getMinOrder(int ruleType) {
        if (selectedEntity != null) {
            List<DiscountPriceEntity> list = selectedEntity.getType_list();
            DiscountPriceEntity entity1 = null;
            DiscountPriceEntity entity2 = null;
            DiscountPriceEntity entity3 = null;
            for (DiscountPriceEntity entity : list) {
                if (entity.getRule_type() == 1) {
                    entity1 = entity;
                }
                if (entity.getRule_type() == 2) {
                    entity2 = entity;
                }
                if (entity.getRule_type() == 3) {
                    entity3 = entity;
                }
            }
            if (ruleType == 1) {
                if (entity1 != null) {
                    return entity1.getMoq();
                }
            } else if (ruleType == 2) {
                if (entity2 != null) {
                    return entity2.getMoq();
                }
            } else if (ruleType == 3) {
                if (entity3 != null) {
                    return entity3.getMoq();
                } else {
                    return selectedEntity.getMinOrderNum();
                }
            }
        } else {
            if (ruleType != 1 && ruleType != 2) {
                if (CommonUtils.isListNotEmpty(colorPrices)) {
                    return colorPrices.get(0).getMinOrderNum();
                }
            }
        }
        return 1;
    }

    /**
     * Slides the panel up from one panel height below its place while the backdrop fades in, both
     * over 500 ms.
     */
    public void showPanel() {
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        findViewById(R.id.viewClose).startAnimation(animation);
        findViewById(R.id.layoutBig).startAnimation(mHiddenAction);
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
    }

    private void hideAndClose() {
        // Disabling the backdrop first stops repeated taps from starting the close twice.
        findViewById(R.id.viewClose).setEnabled(false);
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        findViewById(R.id.viewClose).startAnimation(animation);
        findViewById(R.id.layoutBig).startAnimation(mHiddenAction);
        // Both views are hidden right after the animations start, and finish follows immediately
        // after the delayed message is scheduled.
        findViewById(R.id.layoutBig).setVisibility(View.GONE);
        findViewById(R.id.viewClose).setVisibility(View.GONE);
        sendDelayedMessage();
        finish();
    }

    /**
     * A background thread waits 500 ms, the animation length, then posts a message with arg1 = 1
     * to handler on its looper thread.
     */
    private void sendDelayedMessage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Message message = new Message();
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows the loading dialog and posts the JSON cart parameters. The dialog is dismissed on both
     * success and failure.
     */
    private void addToCart(AddCartParams params) {
        LoadingDialog.showDialog(BuyAndCarView.this, getResources().getString(R.string.loading));
        App.webConfig.putToCart(new Gson().toJson(params)).enqueue(new Callback<AddToCartResp>() {
            @Override
            public void onResponse(Call<AddToCartResp> call, Response<AddToCartResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(BuyAndCarView.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                // The global cart count is updated whenever a result is present, even when the
                // status is not OK.
                if (response.body().getResult() != null) {
                    GlobalState.currentUser.setCart_num(response.body().getResult().getCartNum());
                }
                if (status == AppConstants.STATUS_OK) {
                    Intent intent = new Intent();
                    // Returns the new cart count to the caller under CART_NUM_KEY with RESULT_OK,
                    // then closes the panel.
                    intent.putExtra(CART_NUM_KEY, response.body().getResult().getCartNum());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(BuyAndCarView.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(BuyAndCarView.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToCartResp> call, Throwable t) {
                Toast.makeText(BuyAndCarView.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(BuyAndCarView.this, "OrderCart/put_to_cart", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Acts only when the panel's top edge has not moved up and the amount field holds text,
        // and then parses that text as an integer.
        if (top >= oldTop && !TextUtils.isEmpty(mLblAmount.getText().toString())) {
            Integer.valueOf(mLblAmount.getText().toString());
        }
    }
}
