/*
 * Shows a bottom dialog that lets the user switch the color variant of one cart item. The item
 * comes in as the serializable "data" argument, and onCreateView binds the views and then starts
 * an asynchronous color-price request. When that request succeeds, its handler stores the result
 * and fills in the cover, title and color selector. Every change of selection goes through
 * selectColor, which updates the shared selectedIndex and selectedColor, the price and label text,
 * and the cover image. The cover's view tag holds the URL that the full-size viewer opens and that
 * submit stores as the item's new cover. Submit passes the changed item to the hosting activity,
 * which is cast to CartPage, and then closes.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.ColorPriceParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.cartlistresp.DetailProduct;
import com.talvetec.tuanfu.data.response.colorpriceresp.ColorPriceEntity;
import com.talvetec.tuanfu.data.response.colorpriceresp.ColorPriceResp;
import com.talvetec.tuanfu.data.response.colorpriceresp.DiscountPriceEntity;
import com.talvetec.tuanfu.data.response.colorpriceresp.Result;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.trade.CartPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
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
 * 编辑购物车
 */

public class EditCartDialog extends DialogFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields
     * below are only usable between those two calls.
     */
    Unbinder unbinder;
    private Context context;
    /**
     * Always shows two decimals, for example 12.5 becomes "12.50" and 0 becomes "0.00"; it is
     * created in onCreateView, before any price is shown.
     */
    private DecimalFormat priceFormat;
    /**
     * Price shown while no color is selected: the first color entry's big price, or 0 when the
     * list is empty.
     */
    private double currentPrice;

    /**
     * Its tag holds the URL of the image to open full size and the cover that submit writes into
     * the cart item.
     */
    @BindView(R.id.imgIcon)
    ImageView ivCover;
    @BindView(R.id.presentPrice)
    TextView presentPrice;
    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.layoutOriginalPrice)
    LinearLayout layoutOriginalPrice;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.layoutType)
    TextView layoutType;
    @BindView(R.id.lblCount)
    TextView lblCount;
    @BindView(R.id.flow_layout_color)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.selectAmount)
    TextView selectAmount;
    @BindView(R.id.imgReduct)
    ImageView imgReduct;
    @BindView(R.id.lblAmount)
    EditText lblAmount;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.ll_color_content)
    LinearLayoutCompat llColorContent;

    private int minAmount;
    private int maxAmount;
    private int initialAmount;
    /**
     * selectColor reads this to choose between the retail text and the bulk text.
     */
    private int mode;//0：普通商品，1：批发商
    DetailProduct detailProduct;//商品信息
    /**
     * Same list as colorResult.getData(), set only when that list is non-empty; positions from the
     * flow layout and selectedIndex index into it.
     */
    private List<ColorPriceEntity> colorPriceList;
    /**
     * Passed to updateCartItem, and chooses which discount rule checkStock compares.
     */
    private int purchaseType = 3;//交易模式
    private Result colorResult = null;//存储颜色分类数据
    /**
     * Fallback image when nothing is selected or the selected color lacks images; it stays empty
     * until the response arrives.
     */
    private String coverUrl = "";

    ColorPriceEntity selectedColor = null; // 选中的颜色分类
    /**
     * Kept in step with selectedColor by selectColor; NO_SELECTION means selectedColor is null.
     */
    private int selectedIndex = NO_SELECTION; // 选中的颜色分类下标
    private static final int NO_SELECTION = -1; // 未选颜色分类标识


    /**
     * getArguments() is used without a null check, so the dialog must be created with a "data"
     * argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.BottomDialog);
        detailProduct = (DetailProduct) getArguments().getSerializable("data");
    }

    /**
     * Done in onStart because the dialog window is sized then: full width, height of its content,
     * and a transparent window background.
     */
    @Override
    public void onStart() {
        super.onStart();
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(params.width, params.height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The window is set up before inflation: no title, anchored to the bottom, full width. The
     * color request starts only after binding, because its handler writes into the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        android.view.WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        View root = inflater.inflate(R.layout.modify_cart_dialog, container);
        unbinder = ButterKnife.bind(this, root);
        context = getContext();
        priceFormat = new DecimalFormat("#####0.00");

        loadColorPrices();

        return root;

    }

    /**
     * 获取多色价格数据
     */
    private void loadColorPrices() {
        // The request body is the params object serialized to JSON by Gson.
        ColorPriceParams params = new ColorPriceParams(detailProduct.getProId());

        Call<ColorPriceResp> call = App.webConfig.getColorPrice(new Gson().toJson(params));
        call.enqueue(new Callback<ColorPriceResp>() {
            @Override
            public void onResponse(Call<ColorPriceResp> call, Response<ColorPriceResp> response) {
                // A null body only shows a toast; the dialog keeps its inflated defaults.
                if (response.body() == null) {
                    ToastUtil.show(context, context.getString(R.string.response_body_null));
                    return;
                }
                int status = response.body().getStatus();
                // The dialog is filled only when the status is OK and the color list is non-empty;
                // otherwise selectedColor stays null and submit does nothing.
                if (status == AppConstants.STATUS_OK) {
                    // Colours that come after the dialog is gone are not bound, as its views are gone too.
                    if (getContext() == null) return;
                    colorResult = response.body().getResult();
                    if (colorResult != null && !CommonUtils.isListEmpty(colorResult.getData())) {
                        colorPriceList = colorResult.getData();
                        coverUrl = colorResult.getCover();
                        // Order matters here: bindCoverAndTitle shows the default price first,
                        // then setupColorSelector selects a color, which replaces that price and
                        // label.
                        bindCoverAndTitle();
                        setupColorSelector();
                    }
                } else {
                    ToastUtil.show(context, response.body().getMsg());
                    // Besides the toast, STATUS_ERROR also logs the user out through GlobalState.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }

            }

            @Override
            public void onFailure(Call<ColorPriceResp> call, Throwable t) {
                // The failure is shown to the user, and its stack trace is uploaded under the
                // endpoint path.
                ToastUtil.show(context, context.getString(R.string.onFailure_hint));
                //打点记录错误信息
                new UploadErrRequest(context, "Product/color_price", ThrowableUtil.getStackTrace(t));

            }
        });
    }

    /**
     * 颜色选择器设置
     */
    private void setupColorSelector() {
        // With a single color there is nothing to choose, so it is selected directly and the
        // selector row is hidden.
        if (colorResult != null && colorResult.getData().size() == 1) {
            selectColor(0);
            llColorContent.setVisibility(View.GONE);
        } else {
            mFlowLayout.setMaxSelectCount(1);
            // Preselects the entry whose color name equals the cart item's color; if several
            // match, the last one wins; if none match, index 0 is used. Example: [red, blue, red]
            // with item color red gives 2.
            int selectedIdx = 0;

            for (int i = 0; i < colorResult.getData().size(); i++) {
                if (colorResult.getData().get(i).getColor().equals(detailProduct.getColor())) {
                    selectedIdx = i;
                }
            }
            mFlowLayout.setAdapter(new TagAdapter<ColorPriceEntity>(colorResult.getData()) {
                @Override
                public View getView(FlowLayout parent, int position, ColorPriceEntity colorEntity) {
                    AppCompatTextView tv = (AppCompatTextView) LayoutInflater.from(context)
                            .inflate(R.layout.item_color_category, mFlowLayout, false);
                    tv.setText(colorEntity.getColor());
                    return tv;
                }
            });

            // The select listener is attached only afterwards, so the preselection is passed to
            // selectColor by hand.
            mFlowLayout.getAdapter().setSelectedList(new int[]{selectedIdx});
            selectColor(selectedIdx);
            // Taps need no extra handling here; selection changes arrive through the select
            // listener below.
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });
            mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Because max select count is 1, the set holds at most one position; an empty
                    // set means the user deselected, and the dialog falls back to NO_SELECTION.
                    if (selectPosSet.size() == 0) {
                        selectColor(NO_SELECTION);
                    } else {
                        int selectedPos = selectPosSet.iterator().next();
                        selectColor(selectedPos);
                    }
                }
            });
        }


    }

    /**
     * @param position 颜色分类在colorPriceList中的下标，-1表示无分类标识
     */
    private void selectColor(int position) {
        // Stored first, because the price methods called next read selectedIndex rather than their
        // argument.
        selectedIndex = position;
        if (position == NO_SELECTION) {
            selectedColor = null;
            // With no selection, retail mode shows the default price, while bulk mode only resets
            // the two labels.
            if (mode == 0) {
                showDefaultPrice();
            } else {
                layoutType.setText("已选 大货");
                selectAmount.setText("购买数量");
            }
        } else {
            selectedColor = colorPriceList.get(position);
            if (mode == 0) {
                showSpotPrice();
            } else {
                showBulkPrice();
            }
        }
        // The image is updated in every case; NO_SELECTION shows the cover.
        loadColorImage(position);
    }

    //显示批发商的价格
    private void showBulkPrice() {

        // The label falls back to plain "大货" when the index is unusable or the color name is
        // blank; otherwise the color name goes before "大货".
        if (selectedIndex == NO_SELECTION || !CommonUtils.isListNotEmpty(colorPriceList) || colorPriceList.size() <= selectedIndex) {
            layoutType.setText("已选  “大货”");
        } else {
            if (TextUtils.isEmpty(colorPriceList.get(selectedIndex).getColor())) {
                layoutType.setText("已选  “大货”");
            } else {
                layoutType.setText("已选  “" + colorPriceList.get(selectedIndex).getColor() + "” “大货”");
            }
        }
        //展示单价
        presentPrice.setText("￥" + priceFormat.format(colorPriceList.get(selectedIndex).getBig_price()));
        //单位（未使用）
        colorPriceList.get(selectedIndex).getBig_unit();

        // Unlike the retail label, the bulk quantity label names its unit.
        selectAmount.setText("购买数量 (单位 件)");
    }

    //显示零售商的价格
    private void showSpotPrice() {
        if (CommonUtils.isListNotEmpty(colorPriceList) && colorPriceList.size() == 1) {
            if (!TextUtils.isEmpty(colorPriceList.get(selectedIndex).getColor())) {
                layoutType.setText("已选 “" + colorPriceList.get(selectedIndex).getColor() + "” ");
            } else {
                layoutType.setText("请选择  类型");
            }
        } else {
            layoutType.setText("已选 “" + colorPriceList.get(selectedIndex).getColor() + "” ");
        }


        //展示已选颜色
        layoutType.setText("已选 " + colorPriceList.get(selectedIndex).getColor());
        //展示单价
        presentPrice.setText("￥" + priceFormat.format(colorPriceList.get(selectedIndex).getBig_price()));
        // The final layoutType text set above, "已选 " plus the color name, is what stays on screen.
        selectAmount.setText("购买数量");
    }


    /**
     * The cover comes from the response, with loading and no-image placeholders, and its path is
     * passed with AppConstants.imageUrl. Setting the tag lets the full-size viewer open it even
     * before a color is chosen.
     */
    private void bindCoverAndTitle() {
        // cover, title
        ivCover.setTag(colorResult.getCover());
        ImageLoader.loadAny(context, ivCover, UrlUtil.parseUri(colorResult.getCover(), AppConstants.imageUrl)
                , R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // The title comes from the cart item, not from the color response.
        lblTitle.setText(detailProduct.getName());

        showDefaultPrice();
    }

    //展示默认价格
    private void showDefaultPrice() {
        //售价取用颜色选项列表中第一个价格
        currentPrice = 0;
        // Example: a first entry with big price 19.9 shows "￥19.90"; an empty or missing list
        // shows "￥0.00".
        if (colorPriceList != null && colorPriceList.size() > 0) {
            currentPrice = colorPriceList.get(0).getBig_price();
        }
        presentPrice.setText("￥" + priceFormat.format(currentPrice));
        selectAmount.setText("购买数量");
        layoutType.setText("请选择  颜色分类");
    }

    //读取颜色分类图
    private void loadColorImage(int position) {
        // Without a selection, the cover is both shown and tagged.
        if (position == NO_SELECTION) { //无颜色分类时，选用coverUrl
            ivCover.setTag(coverUrl);
            ImageLoader.loadAny(context, ivCover, UrlUtil.parseUri(coverUrl, AppConstants.imageUrl)
                    , R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            // 网络图片
            String thumbImg = colorResult.getData().get(position).getThumb_img();
            String image = colorResult.getData().get(position).getImage();
            // A color uses its own pictures only when both the thumbnail and the full image are
            // present; if either is blank, the cover is used instead.
            if (TextUtils.isEmpty(thumbImg) || TextUtils.isEmpty(image)) {
                //选用coverUrl
                ivCover.setTag(coverUrl);
                ImageLoader.loadAny(context, ivCover, UrlUtil.parseUri(coverUrl, AppConstants.imageUrl)
                        , R.drawable.common_img_loading, R.drawable.common_img_noimage);
                // Stops here so the cover is not replaced by the color images.
                return;
            } else if (!TextUtils.isEmpty(thumbImg) && !TextUtils.isEmpty(image)) {
                // The thumbnail is displayed, but the tag stores the full image, so the viewer and
                // submit get the larger picture.
                ivCover.setTag(image);
                ImageLoader.loadAny(context, ivCover, UrlUtil.parseUri(thumbImg, AppConstants.imageUrl)
                        , R.drawable.common_img_loading, R.drawable.common_img_noimage);
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields and removes their click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.edit_bottom, R.id.imgIcon, R.id.img_close})
    public void onViewClicked(View view) {
        // The three ids come from the @OnClick list; any other id does nothing.
        switch (view.getId()) {
            case R.id.imgIcon:
                // Until the color data has arrived no picture is shown and there is none to open.
                if (ivCover.getTag() == null) break;
                Intent intent = new Intent(context, BigImagePage.class);
                //优先使用当前显示的图片，为空时使用默认封面
                ArrayList<ImageEntity> imagesList = new ArrayList<>();
                String coverUrl;
                // An empty tag falls back to the response's cover URL.
                if (TextUtils.isEmpty(ivCover.getTag().toString())) {
                    coverUrl = colorResult.getCover();
                } else {
                    coverUrl = ivCover.getTag().toString();
                }
                imagesList.add(new ImageEntity(coverUrl));
                // The viewer receives a list holding just this one image.
                intent.putExtra("images", imagesList);
                startActivity(intent);
                break;
            case R.id.img_close:
                dismiss();
                break;
            case R.id.edit_bottom: //提交修改
                // Submits only when a color is selected and differs from the cart item's; otherwise
                // (also before the color data has arrived) it does nothing and leaves the dialog open.
                if (selectedColor != null && detailProduct.getColor_id() != selectedColor.getColor_id()) {
                    //库存充足时才提交修改
                    if (checkStock()) {
                        // Only the color name and cover of the shared item change; its color_id is
                        // left as it was, so the last updateCartItem argument still carries the
                        // old color id next to the new one.
                        detailProduct.setColor(selectedColor.getColor());
                        detailProduct.setCover(ivCover.getTag().toString());
                        ((CartPage) getActivity()).updateCartItem(detailProduct, purchaseType, selectedColor.getColor_id(),detailProduct.getColor_id());
                        // Closes only after the activity has received the change.
                        dismiss();
                    } else {
                        // A failed stock check leaves the dialog open so the user can pick another
                        // color.
                        ToastUtil.show(getContext(), "商品库存不足");
                    }
                }
                break;
            default:
        }
    }

    /**
     * Keeps the last rule of type 2 and the last of type 3 from the selected color's type list.
     * purchaseType 1 always passes; 2 and 3 pass only if the matching rule's stock is strictly
     * above its moq (stock 10 with moq 10 fails, 11 passes); a missing rule or any other type
     * passes.
     */
    private boolean checkStock() {
        DiscountPriceEntity rule2Entity = null, rule3Entity = null;

        //多色价格，筛选
        List<DiscountPriceEntity> type_list = selectedColor.getType_list();

        if (selectedColor != null && CommonUtils.isListNotEmpty(selectedColor.getType_list())) {
            for (DiscountPriceEntity entity : type_list) {
                entity.getRule_type();
                if (entity.getRule_type() == 2) {
                    rule2Entity = entity;
                }
                if (entity.getRule_type() == 3) {
                    rule3Entity = entity;
                }
            }
        }
        // purchaseType 1 skips the stock comparison.
        if (purchaseType == 1) {
            return true;
        } else if (purchaseType == 2) {
            if (rule2Entity != null)
                return rule2Entity.getStock() > rule2Entity.getMoq();
        } else if (purchaseType == 3) {
            if (rule3Entity != null)
                return rule3Entity.getStock() > rule3Entity.getMoq();
        }
        // Reached when the matching rule is absent or purchaseType is not 1 to 3.
        return true;
    }
}
