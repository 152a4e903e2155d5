/*
 * Shows the user's shopping cart as a sectioned list. loadCartList fetches pages of shops through
 * App.webConfig; each response becomes one ShopSectionAdapter per shop plus one
 * InvalidSectionAdapter, inside a HeaderFooterAdapter that carries the loading footer. Selection
 * lives in each DetailProduct's selected flag: item, shop-header and select-all checkboxes write
 * it, and the price total, checkout count and checkout payload read it. Quantity, type and
 * deletion changes go to the server first and touch the local lists only on an OK status, after
 * which refreshCartView redraws and recounts. Paging state sits in cartParam.page, shopCount and
 * proCount.
 */
package com.talvetec.tuanfu.ui.trade;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.dialog.BaseDialog;
import com.talvetec.circle.dialog.ConfirmListener;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.common.widget.recycler.layoutmanager.RecyclerViewNoBugLinearLayoutManager;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.params.CartParam;
import com.talvetec.tuanfu.data.params.ChangeCartItemParams;
import com.talvetec.tuanfu.data.params.DelCartParams;
import com.talvetec.tuanfu.data.params.DelMultiCartParms;
import com.talvetec.tuanfu.data.params.ProIdsParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.cartlistresp.Datum;
import com.talvetec.tuanfu.data.response.cartlistresp.DetailProduct;
import com.talvetec.tuanfu.data.response.cartlistresp.GetCartListResp;
import com.talvetec.tuanfu.data.response.cartlistresp.Invalid;
import com.talvetec.tuanfu.data.response.cartlistresp.TypeList;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.EditCartDialog;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends Page, which supplies the title bar config built by createPresenter, the context field
 * and the showToastText/showToastRes helpers used throughout.
 */
public class CartPage extends Page {

    /**
     * Select-all box in the bottom bar. Its listener selects or clears every product, and the item
     * and header listeners set it programmatically to mirror isAllSelected.
     */
    @BindView(R.id.select_all)
    CheckBox mSelectAllBox;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.submit_layout)
    LinearLayout mSubmitlayout;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.move_to_fav)
    TextView moveToFav;
    @BindView(R.id.del_bottom)
    TextView delBottom;
    /**
     * Edit-mode bar holding delete and move-to-favorites. It is switched between VISIBLE and
     * INVISIBLE, so it keeps its space while hidden.
     */
    @BindView(R.id.eidt_bottom)
    LinearLayout eidtBottom;

    // 为 true 时代码正在设置勾选状态，勾选回调不刷新列表
    boolean suppressCheckEvents;
    /**
     * Totals of shops and products reported by the latest successful response. hasMorePages
     * compares the loaded counts against them, and the title shows proCount; resetAndReload zeroes
     * them.
     */
    int shopCount;
    int proCount;
    /**
     * Cast of getTitleBarConfig() taken in onCreate. refreshCartView sets the title on it, and
     * loadCartList enables its action.
     */
    private TextToolbarAction titleBar;
    /**
     * Product whose type/color dialog was opened last from a row's typeEdit. updateCartItem reads
     * and rewrites it, so it must be set before that call.
     */
    DetailProduct editingProduct;

    /**
     * The first listener toggles edit mode and relabels the action (编辑 or 完成). It then rebinds
     * every row through refreshCartView so rows swap between llNormal and llEdit, hides the
     * keyboard when leaving edit mode, and shows or hides the edit bar. The second listener
     * returns RESULT_OK with the current cart count and finishes.
     */
    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(CartPage.this, "ShoppingCart",
                        "Edit");
                // 设置切换
                editMode = !editMode;
                ((TextView) view).setText(editMode ? "完成" : "编辑");
                refreshCartView();
                if (!editMode) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                eidtBottom.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // GlobalState's cart_num is rewritten by every refreshCartView, so this is the
                // product count of the last redraw.
                intent.putExtra("cart_num", GlobalState.currentUser.getCart_num());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }



    /**
     * Wraps sectionAdapter so RecyclerViewUtils can attach the loading footer after all sections.
     */
    private HeaderFooterAdapter wrapperAdapter;
    @BindView(R.id.recycler)
    RecyclerView mCartRecyclerView;
    /**
     * Loaded shops in server order, each holding its products. Section keys "0", "1", ... are
     * indexes into this list at the time the sections were built.
     */
    private List<Datum> cartItems = new ArrayList<>();
    /**
     * This same list object is handed to InvalidSectionAdapter, so clearing or removing entries
     * here changes what that section shows without building a new section.
     */
    private List<Invalid> invalidItems = new ArrayList<>();
    /**
     * When false, an uncheck of the select-all box leaves product selections alone. The item and
     * header listeners set it false before unchecking the box to mirror a partial selection, and
     * the select-all listener sets it back to true after each run.
     */
    boolean selectAllPending = true;
    boolean editMode = false;
    SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Request body for getCartInfo: page is the 1-based page number, and pro_count is the number
     * of products already loaded.
     */
    CartParam cartParam = new CartParam();
    /**
     * Refilled by buildSelectedProIdsJson and then handed over as a Serializable extra in
     * checkout.
     */
    private List<ProIdsParams> selectedProIds = new ArrayList<>();



    /**
     * Runs when the list scrolls to its end. The Loading footer state keeps a second request from
     * starting while one is running; the success path and restorePageAfterFailedLoad set the
     * footer back to Normal.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (LoadingFooterUtils.getFooterState(mCartRecyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Jiamin", "the state is Loading, just wait..");
                return;
            }

            if (hasMorePages()) {
                // loading more
                LoadingFooterUtils.updateFooterUnlessHidden(CartPage.this, mCartRecyclerView, isAllPagesLoaded(), LoadingFooter.LoadingState.Loading, null);
                // The page advances before the request. A failed load steps it back, so the next
                // scroll asks for the same page again.
                cartParam.page += 1;
                loadCartList();
            } else {
                //the end
                LoadingFooterUtils.updateFooterUnlessHidden(CartPage.this, mCartRecyclerView, isAllPagesLoaded(), LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart_page);
        ButterKnife.bind(this);
        titleBar = (TextToolbarAction) getTitleBarConfig();
        titleBar.setActionTextColor(getResources().getColor(R.color.black_light));
        titleBar.setActionEnabled(false);


        // sectionAdapter is only wrapped and attached here, together with a LoadingFooter and the
        // paging listener; loadCartList fills it.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        mCartRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        wrapperAdapter = new HeaderFooterAdapter(sectionAdapter);
        mCartRecyclerView.setAdapter(wrapperAdapter);
        RecyclerViewUtils.setFooterView(mCartRecyclerView, new LoadingFooter(this));
        mCartRecyclerView.addOnScrollListener(loadMoreListener);

        // Checking selects every product. Unchecking clears them only while selectAllPending is
        // true, that is, when the user unticked the box. Example: three products all selected, the
        // user unticks one, the item listener clears selectAllPending and unticks this box, and
        // this listener keeps the other two selected before setting the flag back to true.
        mSelectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SystemUtils.logEventWithName(context, "ShoppingCart", "All", "Click");
                if (cartItems == null) {
                    return;
                }
                if (isChecked) {
                    // 全选
                    for (int i = 0; i < cartItems.size(); i++) {
                        for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                            DetailProduct item = cartItems.get(i).getDetailProduct().get(j);
                            item.setSelected(true);
                        }
                    }
                } else {
                    // 全不选
                    if (selectAllPending) {
                        for (int i = 0; i < cartItems.size(); i++) {
                            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                                DetailProduct item = cartItems.get(i).getDetailProduct().get(j);
                                item.setSelected(false);
                            }
                        }
                    }
                }
                selectAllPending = true;
                // During row binding suppressCheckEvents is true. Skipping refreshCartView then
                // avoids a full notifyDataSetChanged from inside onBindItemViewHolder.
                if (!suppressCheckEvents) {
                    refreshCartView();
                }

            }
        });


        // The first request goes out with page 1 and pro_count 0.
        loadCartList();
    }


    /**
     * Sum of product counts over all loaded shops, e.g. shops with 2, 0 and 3 products give 5.
     */
    private int countCartProducts() {
        int count = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Another page is requested only while neither total has been reached. Example: shopCount 4,
     * proCount 10, 3 shops loaded holding 7 products gives true; once 4 shops are loaded it is
     * false even with fewer than 10 products.
     */
    private boolean hasMorePages() {
        return (cartItems.size() < shopCount) && (countCartProducts() < proCount);
    }

    /**
     * True only when page 1 already held every product, e.g. proCount 6 with 6 loaded on page 1.
     * After a later page it is false even when everything is loaded.
     */
    private boolean isAllPagesLoaded() {
        return countCartProducts() == proCount && cartParam.page == 1;
    }

    /**
     * Undoes the increment from onLoadNextPage, never going below page 1. It also resets the
     * footer to Normal so the Loading check in onLoadNextPage no longer blocks retries.
     */
    private void restorePageAfterFailedLoad() {
        if (cartParam.page > 1) {
            cartParam.page -= 1;
        }
        LoadingFooterUtils.setFooterState(mCartRecyclerView, LoadingFooter.LoadingState.Normal);
    }

    @Override
    @OnClick(R.id.submit)
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submit) {
            SystemUtils.logEventWithName(context, "ShoppingCart", "Buy",
                    "Click");
            checkout();
        }
    }

    /**
     * Opens DealPage only when at least one product is selected. is_single_item is true for
     * exactly one selected product, and pid is the first product of the first shop whether or not
     * it is selected.
     */
    private void checkout() {
        if (countSelectedProducts() == 0) {
            Toast.makeText(this, "您还没有选择商品！", Toast.LENGTH_SHORT).show();
        } else {
            boolean isSingleItem = countSelectedProducts() == 1;
            Intent intent = new Intent(this, DealPage.class);
            // buildSelectedProIdsJson refills selectedProIds, so this extra must be built before
            // the list extra below.
            intent.putExtra("pro_ids", buildSelectedProIdsJson());
            intent.putExtra("type", 5);
            intent.putExtra("is_single_item", isSingleItem);
            intent.putExtra("order_source", 6);
            if (cartItems != null && cartItems.size() > 0 && !cartItems.get(0).getDetailProduct().isEmpty()) {
                intent.putExtra("pid", cartItems.get(0).getDetailProduct().get(0).getProId());
            }
            intent.putExtra("proIdsList", (Serializable) selectedProIds);
            startActivity(intent);
        }
    }

    /**
     * Broadcasts refresh_detail_action before finishing. Unlike the title bar's second listener,
     * it sets no result.
     */
    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent("refresh_detail_action"));
        finish();
    }

    /**
     * On confirm, the selected products go to favorites through removeSelectedProducts(false).
     */
    private void showMoveToFavDialog() {
        BaseDialog dialog = new BaseDialog(this);
        dialog.setMessage("确定要将选中的商品移入收藏夹么?");
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                removeSelectedProducts(false);
            }
        });
        dialog.show();
    }

    /**
     * On confirm, the selected products are deleted through removeSelectedProducts(true).
     */
    private void showDeleteSelectedDialog() {
        BaseDialog dialog = new BaseDialog(this);
        dialog.setMessage("确定删除选中的产品?");
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                removeSelectedProducts(true);
            }
        });
        dialog.show();
    }

    /**
     * Collects pro_type, pro_id, order_type and color_id of each selected product in cart order.
     * isDelete picks the delete endpoint over favorites in deleteCartItems; both callers reach
     * here only after hasSelectedProducts returned true.
     */
    private void removeSelectedProducts(boolean isDelete) {
        List<DelCartParams> delCartList = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                if (cartItems.get(i).getDetailProduct().get(j).isSelected()) {
                    DelCartParams item = new DelCartParams();
                    item.pro_type = cartItems.get(i).getDetailProduct().get(j).getProType();
                    item.pro_id = cartItems.get(i).getDetailProduct().get(j).getProId();
                    item.order_type = cartItems.get(i).getDetailProduct().get(j).getOrderType();
                    item.color_id = cartItems.get(i).getDetailProduct().get(j).getColor_id();
                    delCartList.add(item);
                }
            }
        }
        String delCartsJson = new Gson().toJson(delCartList);
        // Passes the list rather than a single product, so removal matches by pro_id,
        // order_type and color.
        deleteCartItems(delCartsJson, null, null, delCartList, isDelete, false);
    }

    /**
     * Returns true at the first selected product. Otherwise it recomputes the total and returns
     * false, which makes the delete and favorites buttons do nothing.
     */
    private boolean hasSelectedProducts() {
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                if (cartItems.get(i).getDetailProduct().get(j).isSelected()) {
                    return true;
                }
            }
        }
        calculateTotalPrice();
        return false;
    }

    /**
     * Sends cartParam with pro_count set to the products already loaded and shows the loading
     * dialog until the reply. Every path dismisses the dialog. A non-OK status, a null body and a
     * transport failure all call restorePageAfterFailedLoad.
     */
    public void loadCartList() {
        cartParam.pro_count = countCartProducts();
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig
                .getCartInfo(new Gson().toJson(cartParam))
                .enqueue(new Callback<GetCartListResp>() {
                    @Override
                    public void onResponse(Call<GetCartListResp> call, Response<GetCartListResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() != null) {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_OK) {
                                showToastText(response.body().getMsg());
                                // STATUS_ERROR additionally calls GlobalState.logout. Any other
                                // non-OK status shows its message.
                                if (status == AppConstants.STATUS_ERROR) {
                                    GlobalState.logout(CartPage.this);
                                }
                                restorePageAfterFailedLoad();
                                return;
                            }
                            // Both totals are overwritten by every page's response.
                            shopCount = response.body().getResult().getShopCount();
                            proCount = response.body().getResult().getProCount();
                            if (shopCount > 0 || proCount > 0) {
                                titleBar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
                                titleBar.setActionEnabled(true);
                            }


                            // Page 1 replaces both lists; later pages append to them.
                            if (cartParam.page == 1) {
                                cartItems.clear();
                                invalidItems.clear();
                            }
                            cartItems.addAll(response.body().getResult().getData());
                            invalidItems.addAll(response.body().getResult().getInvalid());

                            // All sections are rebuilt from the full lists each time. They are
                            // keyed by shop index as a string, plus "invalid" for the invalid
                            // section; deleteCartItems and clearInvalidItems remove sections by
                            // these keys.
                            sectionAdapter.removeAllSections();


                            for (int i = 0; i < cartItems.size(); i++) {
                                sectionAdapter.addSection("" + i, new ShopSectionAdapter(cartItems.get(i)));
                            }
                            if (invalidItems.size() > 0) {
                                // invalid items
                                sectionAdapter.addSection("invalid", new InvalidSectionAdapter(invalidItems));
                            }

                            // The footer returns to Normal so the next scroll to the end can
                            // request another page.
                            LoadingFooterUtils.setFooterState(mCartRecyclerView, LoadingFooter.LoadingState.Normal);

                            // refreshCartView only notifies the adapter and recounts, because the
                            // sections were already replaced above.
                            refreshCartView();
                        } else {
                            showToastRes(R.string.response_body_null);
                            restorePageAfterFailedLoad();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCartListResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // The failure is reported through UploadErrRequest, tagged with the
                        // endpoint path, before the page is rolled back.
                        new UploadErrRequest(CartPage.this, "OrderCart/get_cart_info",
                                ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                        restorePageAfterFailedLoad();
                    }
                });
    }

    /**
     * setIntent replaces the stored intent, so handleCashIntent reads the new extras rather than
     * the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleCashIntent();
    }

    /**
     * Only an is_cash extra of true triggers a full reload. An absent or false extra leaves the
     * cart as it is.
     */
    private void handleCashIntent() {
        Intent intent = getIntent();
        boolean fromRefundCash = intent.getBooleanExtra("is_cash", false);
        if (fromRefundCash) {
            resetAndReload();
        }
    }

    /**
     * Zeroes the totals and empties both lists before loading, so the request goes out with page 1
     * and pro_count 0, and hasMorePages stays false until the reply. onRestart calls this too.
     */
    private void resetAndReload() {
        cartParam.page = 1;
        shopCount = 0;
        proCount = 0;
        cartItems.clear();
        invalidItems.clear();
        loadCartList();
    }


    /**
     * Both buttons need at least one selected product; otherwise nothing is shown.
     */
    @OnClick({R.id.del_bottom, R.id.move_to_fav})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_bottom:
                SystemUtils.logEventWithName(context, "ShoppingCart", "Delete", "Click");
                if (hasSelectedProducts()) {
                    showDeleteSelectedDialog();
                }
                break;
            case R.id.move_to_fav:
                SystemUtils.logClickEvent(CartPage.this, "ShoppingCart",
                        "MoveToCollection");
                if (hasSelectedProducts()) {
                    showMoveToFavDialog();
                }
                break;
        }
    }


    /**
     * One section per shop: a header row bound to HeaderViewHolder and one ItemViewHolder row per
     * product. shopDatum is the same Datum object held in cartItems, so selection and amount
     * changes made through it are seen by the page-wide loops.
     */
    class ShopSectionAdapter extends io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection {

        Datum shopDatum;

        public ShopSectionAdapter(Datum datum) {
            super(R.layout.cart_hearder_layout, R.layout.cart_normal_new_layout);
            shopDatum = datum;
        }

        @Override
        public int getContentItemsTotal() {
            // Reads the live product list, so a removal in deleteCartItems shrinks the section at
            // the next notifyDataSetChanged.
            return shopDatum.getDetailProduct().size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The spacer is hidden only for a shop whose name equals the first shop's name.
            // Another shop sharing that name also loses it.
            if (cartItems != null && cartItems.size() > 0 && shopDatum.getShopName().equals(cartItems.get(0).getShopName())) {
                headerViewHolder.mSpace.setVisibility(View.GONE);
            } else {
                headerViewHolder.mSpace.setVisibility(View.VISIBLE);
            }
            // The listener, possibly another shop's from a recycled holder, is detached while the
            // box is set, so the programmatic setChecked below neither changes selections nor
            // calls refreshCartView.
            headerViewHolder.mAgreementCheckbox.setOnCheckedChangeListener(null);
            // The header box is checked exactly when every product of the shop is selected. A shop
            // with no products counts as fully selected, because 0 equals 0.
            int selectCount = 0;
            for (int i = 0; i < shopDatum.getDetailProduct().size(); i++) {
                if (shopDatum.getDetailProduct().get(i).isSelected()) {
                    selectCount += 1;
                }
            }
            if (selectCount != shopDatum.getDetailProduct().size()) {
                headerViewHolder.mAgreementCheckbox.setChecked(false);
            } else {
                headerViewHolder.mAgreementCheckbox.setChecked(true);
            }
            headerViewHolder.mAgreementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking the header selects all of the shop's products. Unchecking clears
                    // them.
                    if (isChecked) {
                        shopDatum.setSelected(true);
                        for (int i = 0; i < shopDatum.getDetailProduct().size(); i++) {
                            shopDatum.getDetailProduct().get(i).setSelected(true);
                        }
                    } else {
                        shopDatum.setSelected(false);
                        for (int i = 0; i < shopDatum.getDetailProduct().size(); i++) {
                            shopDatum.getDetailProduct().get(i).setSelected(false);

                        }
                    }

                    // After the shop changes, the select-all box is set to mirror the whole cart.
                    // When not everything is selected, selectAllPending is cleared first so that
                    // uncheck does not wipe other shops' selections.
                    if (!suppressCheckEvents) {
                        refreshCartView();
                    }
                    if (isAllSelected()) {
                        mSelectAllBox.setChecked(true);

                    } else {
                        selectAllPending = false;
                        mSelectAllBox.setChecked(false);
                    }
                }
            });

            // 读商店信息
            headerViewHolder.mStoreName.setText(shopDatum.getShopName());
            // Opens the shop's StorePage with the shopping-cart scene constant, passing the shop
            // id as an Integer under uid.
            headerViewHolder.mStoreTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CartPage.this, StorePage.class);
                    intent.putExtra("scene", SceneConstants.STORE_PAGE_FROM_SHOPPING_CART);
                    intent.putExtra("uid", Integer.valueOf(shopDatum.getShopId()));
                    startActivity(intent);
                }
            });


        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        /**
         * Binds one product row. Rows are recycled, so every listener is reassigned here and
         * captures this position's product. The end of the method also recomputes the page total
         * and the checkout label, since each bind may follow a selection change.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // 读物品信息
            final DetailProduct product = shopDatum.getDetailProduct().get(position);
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.amountDisplay.setText("x" + shopDatum.getDetailProduct().get(position).getAmount());
            itemViewHolder.mAmount.setText("" + product.getAmount());
            ImageLoader.loadWithResult(CartPage.this, itemViewHolder.mImageIcon,
                    Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // The color name plus a full-width colon goes before the order-type label, e.g. color
            // Red on order type 3 shows Red：大货; with no color only the label shows. An order type
            // other than 1, 2 or 3 sets no label, so a recycled row keeps its previous text.
            String colorPrefix = "";
            if (!TextUtils.isEmpty(product.getColor())) {
                colorPrefix = product.getColor() + "：";
            }
            switch (product.getOrderType()) {
                case 1:
                    itemViewHolder.mType.setText(colorPrefix + "色卡");
                    itemViewHolder.typeEdit.setText(colorPrefix + "色卡");
                    itemViewHolder.mAmountSetLayout.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    itemViewHolder.mType.setText(colorPrefix + "剪样");
                    itemViewHolder.typeEdit.setText(colorPrefix + "剪样");
                    itemViewHolder.mAmountSetLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    itemViewHolder.mType.setText(colorPrefix + "大货");
                    itemViewHolder.typeEdit.setText(colorPrefix + "大货");
                    itemViewHolder.mAmountSetLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Remembers the row's product in editingProduct so updateCartItem can rewrite it when
            // the dialog returns. commitAllowingStateLoss lets the dialog be added even after the
            // activity's state was saved.
            itemViewHolder.typeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditCartDialog editCartDialog = new EditCartDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("data", product);
                    editingProduct = product;
                    editCartDialog.setArguments(args);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(editCartDialog, "loading");
                    ft.commitAllowingStateLoss();
                }
            });
            // The price reads discount followed by units, e.g. discount 12.50 and units /m give
            // ￥12.50/m. priceEdit shows the same text in edit mode.
            itemViewHolder.mPrice.setText("￥" + shopDatum.getDetailProduct().get(position).getDiscount() + shopDatum.getDetailProduct().get(position).getUnits());
            itemViewHolder.priceEdit.setText("￥" + shopDatum.getDetailProduct().get(position).getDiscount() + shopDatum.getDetailProduct().get(position).getUnits());

            // The original price is blanked for an empty string or "0", "0.0" or "0.00". Any other
            // value is shown struck through.
            if (TextUtils.isEmpty(product.getPrice()) || product.getPrice().equals("0.00")
                    || product.getPrice().equals("0.0") || product.getPrice().equals("0")) {
                itemViewHolder.mOriginalPrice.setText("");
            } else {
                itemViewHolder.mOriginalPrice.setText("￥" + shopDatum.getDetailProduct().get(position).getPrice() + shopDatum.getDetailProduct().get(position).getUnits());
                itemViewHolder.mOriginalPrice.getPaint().setFlags(itemViewHolder.mOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Edit mode decides which sub-layout shows: llEdit with the quantity stepper, or
            // llNormal with the xN count.
            if (editMode) {
                itemViewHolder.mAmountSetLayout.setVisibility(View.VISIBLE);
                itemViewHolder.amountDisplay.setVisibility(View.INVISIBLE);
                itemViewHolder.llEdit.setVisibility(View.VISIBLE);
                itemViewHolder.llNormal.setVisibility(View.GONE);
            } else {
                itemViewHolder.mAmountSetLayout.setVisibility(View.INVISIBLE);
                itemViewHolder.amountDisplay.setVisibility(View.VISIBLE);
                itemViewHolder.llEdit.setVisibility(View.GONE);
                itemViewHolder.llNormal.setVisibility(View.VISIBLE);
            }

            itemViewHolder.mProName.setText(shopDatum.getDetailProduct().get(position).getName());
            // The stepper buttons request the amount plus or minus one, with origin type and color
            // equal to the current ones, so on success changeCartItem stores the requested amount.
            // The button is passed so changeCartItem can enable it again when the reply arrives.
            itemViewHolder.mIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangeCartItemParams changeCartItemParams = new ChangeCartItemParams(CartPage.this);
                    changeCartItemParams.pro_id = product.getProId();
                    changeCartItemParams.order_type = product.getOrderType();
                    changeCartItemParams.pro_type = product.getProType();
                    changeCartItemParams.origin_type = product.getOrderType();
                    changeCartItemParams.amount = product.getAmount() + 1;
                    changeCartItemParams.color_id = product.getColor_id();
                    changeCartItemParams.origin_color = product.getColor_id();
                    changeCartItem(changeCartItemParams, product, itemViewHolder.mIncrease, true);
                }
            });
            itemViewHolder.mReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangeCartItemParams changeCartItemParams = new ChangeCartItemParams(CartPage.this);
                    changeCartItemParams.pro_id = product.getProId();
                    changeCartItemParams.order_type = product.getOrderType();
                    changeCartItemParams.pro_type = product.getProType();
                    changeCartItemParams.origin_type = product.getOrderType();
                    changeCartItemParams.amount = product.getAmount() - 1;
                    changeCartItemParams.color_id = product.getColor_id();
                    changeCartItemParams.origin_color = product.getColor_id();
                    changeCartItem(changeCartItemParams, product, itemViewHolder.mReduce, true);
                }
            });
            // A limit of 0 means no purchase limit and becomes 99999 for the comparison below.
            int limitLimitNum = Integer.valueOf(product.getLimitNum());
            if (limitLimitNum == 0){
                limitLimitNum = 99999;
            }
            // Read back from mAmount, which was just set to product.getAmount(), so it holds the
            // same value.
            int amountOfProduct = Integer.valueOf(itemViewHolder.mAmount.getText().toString());
            // Minimum order quantity, with 0 treated as 1.
            final int miniQuan = Integer.valueOf(product.getMoq())==0? 1:Integer.valueOf(product.getMoq());
            // A typed amount is sent only when the field loses focus. Empty text counts as 1, and
            // non-numeric text shows the range toast and sends nothing. A value below the minimum,
            // or above stock when stock is non-zero, is corrected in the field with a toast and
            // not sent. Example: moq 3 and stock 50 means typing 2 shows 3, typing 60 shows 50,
            // and typing 10 sends amount 10.
            itemViewHolder.mAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {
                        EditText editText = ((EditText) v);
                        int afterEditq = 1;
                        if (TextUtils.isEmpty(editText.getText().toString())){
                            afterEditq = 1;
                        } else {
                            try {
                                afterEditq = Integer.valueOf(editText.getText().toString());
                            } catch (Exception e) {
                                showToastText("仅可填写" + miniQuan + "-" + product.getStock() + "范围内的数量");
                                return;
                            }
                        }
                        if (afterEditq < miniQuan) {
                            editText.setText(miniQuan + "");
                            showToastText("仅可填写" + miniQuan + "-" + product.getStock() + "范围内的数量");
                        } else if (product.getStock() != 0 && afterEditq > product.getStock()) {
                            editText.setText(product.getStock() + "");
                            showToastText("仅可填写" + miniQuan + "-" + product.getStock() + "范围内的数量");
                        } else {
                            ChangeCartItemParams changeCartItemParams = new ChangeCartItemParams(CartPage.this);
                            changeCartItemParams.pro_id = product.getProId();
                            changeCartItemParams.order_type = product.getOrderType();
                            changeCartItemParams.pro_type = product.getProType();
                            changeCartItemParams.origin_type = product.getOrderType();
                            changeCartItemParams.color_id = product.getColor_id();
                            changeCartItemParams.origin_color = product.getColor_id();

                            changeCartItemParams.amount = afterEditq;
                            changeCartItem(changeCartItemParams, product, null, false);
                        }
                    }
                }
            });
            // Minus is enabled only above the minimum; for example, moq 1 and amount 1 disable it.
            int proStock = product.getStock();
            if (amountOfProduct > miniQuan) {
                itemViewHolder.mReduce.setEnabled(true);
                itemViewHolder.mReduce.setImageResource(R.drawable.deal_btn_reduce_enable);
            } else {
                itemViewHolder.mReduce.setEnabled(false);
                itemViewHolder.mReduce.setImageResource(R.drawable.deal_btn_reduce_disable);
            }

            // Plus is enabled while the amount is below the limit and, when stock is non-zero,
            // below stock; stock 0 counts as unlimited. Example: no limit, stock 5 and amount 5
            // disable it.
            if (amountOfProduct < limitLimitNum && ((proStock == 0) || (proStock != 0 && amountOfProduct < proStock))) {
                itemViewHolder.mIncrease.setEnabled(true);
                itemViewHolder.mIncrease.setImageResource(R.drawable.deal_btn_add_enable);
            } else {
                itemViewHolder.mIncrease.setEnabled(false);
                itemViewHolder.mIncrease.setImageResource(R.drawable.deal_btn_add_disable);
            }
            // Set before the setChecked below, so binding fires this new listener and not the one
            // left by a previously bound product.
            itemViewHolder.mAgreementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        product.setSelected(true);
                    } else {
                        product.setSelected(false);
                    }
                    if (!suppressCheckEvents) {
                        refreshCartView();
                    }
                    if (isAllSelected()) {
                        mSelectAllBox.setChecked(true);

                    } else {
                        selectAllPending = false;
                        mSelectAllBox.setChecked(false);
                    }
                    for (int i = 0; i < cartItems.size(); i++) {
                        for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                            if (cartItems.get(i).getDetailProduct().get(j).isSelected()) {
                            }
                        }
                    }
                }
            });

            // With the flag raised, the listener fired by setChecked updates the product and the
            // select-all box but skips refreshCartView. Without it, notifyDataSetChanged would be
            // called from inside a bind.
            suppressCheckEvents = true;
            if (product.isSelected()) {
                itemViewHolder.mAgreementCheckbox.setChecked(true);
            } else {
                itemViewHolder.mAgreementCheckbox.setChecked(false);
            }
            suppressCheckEvents = false;
            // The span covers the first three characters, the 合计： label, and colors it apart from
            // the amount.
            SpannableString spanString = new SpannableString("合计：￥" + calculateTotalPrice());
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.black_general));
            spanString.setSpan(span, 0, 3, 33);
            mTotalPrice.setText(spanString);
            // The checkout button shows the selected count in parentheses, or no count when
            // nothing is selected.
            int returnVal = 0;
            returnVal = countSelectedProducts();
            if (returnVal > 0) {
                mSubmit.setText("去结算(" + returnVal + ")");
            } else {
                mSubmit.setText("去结算");
            }
            // A long press asks to delete this one product; a tap opens its detail page only
            // outside edit mode.
            itemViewHolder.mViewDetail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    confirmDeleteProduct(product);
                    return true;
                }
            });
            itemViewHolder.mViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!editMode) {
                        Intent intent = new Intent(CartPage.this, ProductNewDetailPage.class);
                        intent.putExtra("proid", Integer.valueOf(product.getProId()));
                        intent.putExtra("scene", 23);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through CartPage$HeaderViewHolder_ViewBinding.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.whole_header)
        LinearLayout mWholeheader;
        @BindView(R.id.agreement_checkbox)
        CheckBox mAgreementCheckbox;
        @BindView(R.id.store_name)
        TextView mStoreName;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.content)
        LinearLayout mContent;
        @BindView(R.id.store_title)
        LinearLayout mStoreTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header of the invalid section. It has no bound views, and InvalidSectionAdapter binds
     * nothing into it.
     */
    class InvalidHeaderViewHolder extends RecyclerView.ViewHolder {
        InvalidHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer of the invalid section holding the clear-all button, filled through
     * CartPage$InvalidFooterViewHolder_ViewBinding.
     */
    class InvalidFooterViewHolder extends RecyclerView.ViewHolder {
        InvalidFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.clean_all_invalid)
        ImageView mAllClean;

    }

    class InValidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_icon)
        ImageView mImageIcon;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.pro_name)
        TextView mProName;
        @BindView(R.id.price)
        TextView mPrice;

        InValidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for a valid product, with views for both the normal and the edit layout.
     * CartPage$ItemViewHolder_ViewBinding fills every field.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.agreement_checkbox)
        CheckBox mAgreementCheckbox;
        @BindView(R.id.image_icon)
        ImageView mImageIcon;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.pro_name)
        TextView mProName;
        @BindView(R.id.reduce)
        ImageButton mReduce;
        @BindView(R.id.amount)
        EditText mAmount;
        @BindView(R.id.increase)
        ImageButton mIncrease;
        @BindView(R.id.amount_set_layout)
        LinearLayout mAmountSetLayout;
        @BindView(R.id.view_detail)
        LinearLayout mViewDetail;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.original_price)
        TextView mOriginalPrice;
        @BindView(R.id.amount_display)
        TextView amountDisplay;
        @BindView(R.id.type_edit)
        TextView typeEdit;
        @BindView(R.id.price_edit)
        TextView priceEdit;
        @BindView(R.id.ll_normal)
        LinearLayout llNormal;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;

        ItemViewHolder(View itemView) {


            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends a one-entry deletion list and passes the product itself. On success, deleteCartItems
     * removes the row by equals rather than by field match.
     */
    private void confirmDeleteProduct(final DetailProduct item) {
        IosDialog iDialog = new IosDialog(this, 2,
                "确定要删除这个商品吗？");
        iDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iDialog, View view) {
                iDialog.dismiss();
                DelCartParams delCartParams = new DelCartParams();
                delCartParams.order_type = item.getOrderType();
                delCartParams.pro_id = item.getProId();
                delCartParams.pro_type = item.getProType();
                delCartParams.color_id = item.getColor_id();
                List<DelCartParams> delCartList = new ArrayList<>();
                delCartList.add(delCartParams);
                String delCartJson = new Gson().toJson(delCartList);
                deleteCartItems(delCartJson, item, null, null, true, false);
            }
        });
        iDialog.show();
    }

    /**
     * Same flow as confirmDeleteProduct for a row in the invalid section. On success, the entry is
     * removed from invalidItems.
     */
    private void confirmDeleteInvalid(final Invalid item) {
        IosDialog iDialog = new IosDialog(this, 2,
                "确定要删除这个商品吗？");
        iDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iDialog, View view) {
                iDialog.dismiss();
                DelCartParams delCartParams = new DelCartParams();
                delCartParams.order_type = item.getOrderType();
                delCartParams.pro_id = item.getProId();
                delCartParams.pro_type = item.getProType();
                delCartParams.color_id = item.getColor_id();
                List<DelCartParams> delCartList = new ArrayList<>();
                delCartList.add(delCartParams);
                String delCartJson = new Gson().toJson(delCartList);
                deleteCartItems(delCartJson, null, item, null, true, false);
            }
        });
        iDialog.show();
    }

    /**
     * Sends the new type, color and amount for one cart line. On OK, the local product's amount
     * becomes its moq when the order type changed, or the requested amount otherwise, and the list
     * and total are redrawn. A non-OK reply changes nothing locally, and 购物车操作失败 is the only
     * message not toasted.
     */
    private void changeCartItem(final ChangeCartItemParams changeCartItemParams, final DetailProduct detailProduct,
                                final ImageButton imageButton, final boolean isChangingChildNumber) {
        App.webConfig
                .putCartInfo(new Gson().toJson(changeCartItemParams))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        // The stepper button is enabled again on both a reply and a failure.
                        if (imageButton != null) {
                            imageButton.setEnabled(true);
                        }

                        if (response.body() != null) {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_OK) {
                                if (!response.body().getMsg().equals("购物车操作失败")) {
                                    showToastText(response.body().getMsg());
                                }
                                if (status == AppConstants.STATUS_ERROR) {
                                    GlobalState.logout(CartPage.this);
                                }
                                return;
                            }
                            // Example: switching from type 2 to type 3 sets the amount to the
                            // product's moq, which updateCartItem has already copied from the new
                            // type's entry.
                            if (changeCartItemParams.origin_type != changeCartItemParams.order_type) {
                                detailProduct.setAmount(detailProduct.getMoq());
                            } else {
                                detailProduct.setAmount(changeCartItemParams.amount);
                            }
                            refreshCartView();
                            SpannableString spanString = new SpannableString("合计：￥" + calculateTotalPrice());
                            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.black_general));
                            spanString.setSpan(span, 0, 3, 33);
                            mTotalPrice.setText(spanString);
                        } else {
                            showToastRes(R.string.response_body_null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(CartPage.this, "OrderCart/put_cart_info",
                                ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                        if (imageButton != null) {
                            imageButton.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Deletes cart lines, or moves them to favorites when requiredDelete is false; both endpoints
     * get the same DelMultiCartParms body. Local lists change only after an OK status, and the
     * removal that runs depends on which of detailProduct, invalid and list is non-null.
     * isChangingChildNumber true suppresses the success toast.
     */
    private void deleteCartItems(String jsonString, final DetailProduct detailProduct, final Invalid invalid,
                                 final List<DelCartParams> list, final boolean requiredDelete,
                                 final boolean isChangingChildNumber) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<BaseResponse> call;
        if (requiredDelete) {
            call = App.webConfig
                    .deleteCartProduct(new Gson().toJson(new DelMultiCartParms(this, jsonString)));
        } else {
            call = App.webConfig
                    .putToFavorites(new Gson().toJson(new DelMultiCartParms(this, jsonString)));
        }

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(CartPage.this);
                        }
                        return;
                    }

                    if (status == AppConstants.STATUS_OK) {
                        // A single product is matched by equals on DetailProduct.
                        if (detailProduct != null) {
                            // find location for this product
                            for (int i = 0; i < cartItems.size(); i++) {
                                for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                                    if (cartItems.get(i).getDetailProduct().get(j).equals(detailProduct)) {
                                        // remove from original array
                                        cartItems.get(i).getDetailProduct().remove(j);
                                        refreshCartView();
                                        // A shop left with no products loses its section, looked
                                        // up by the index key set in loadCartList.
                                        if (cartItems.get(i).getDetailProduct().size() == 0) {
                                            sectionAdapter.removeSection(""+i);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // Invalid rows are matched by equals; once the list is empty, the invalid
                        // section is removed.
                        if (invalid != null) {
                            for (int i = 0; i < invalidItems.size(); i++) {
                                if (invalidItems.get(i).equals(invalid)) {
                                    invalidItems.remove(i);
                                    refreshCartView();
                                    if (invalidItems.size() == 0) {
                                        sectionAdapter.removeSection("invalid");
                                    }
                                }
                            }
                        }
                        // Multiple rows, matched on pro_id, order_type and color. For each entry, at most
                        // one product per shop is removed, because the break leaves only the
                        // innermost loop.
                        if (list != null) {
                            // delete multiple items
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < cartItems.size(); j++) {
                                    for (int k = 0; k < cartItems.get(j).getDetailProduct().size(); k++) {
                                        if (cartItems.get(j).getDetailProduct().get(k).getProId() == list.get(i).pro_id
                                                && cartItems.get(j).getDetailProduct().get(k).getOrderType() == list.get(i).order_type
                                                && cartItems.get(j).getDetailProduct().get(k).getColor_id() == list.get(i).color_id
                                                ) {
                                            // remove from original array
                                            cartItems.get(j).getDetailProduct().remove(k);
                                            refreshCartView();
                                            if (cartItems.get(j).getDetailProduct().size() == 0) {
                                                sectionAdapter.removeSection(""+j);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The success toast also shows when no local row matched.
                    if (!isChangingChildNumber) {
                        if (requiredDelete) {
                            showToastText("删除成功");
                        } else {
                            showToastText("移入收藏夹成功");
                        }
                    }
                } else {
                    showToastRes(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(CartPage.this, "OrderCart/put_to_favorites",
                        ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Section for products that can no longer be bought, with a header, a footer and one read-only
     * row per entry. Its list is the page's invalidItems object, so clearInvalidItems and
     * deleteCartItems change its rows without rebuilding it.
     */
    class InvalidSectionAdapter extends io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection {
        // cart_invalid_hearder_layout
        // cart_invalid_footer
        // invalid_cart_item
        List<Invalid> invalidItems;

        public InvalidSectionAdapter(List<Invalid> invalidItems) {
            // Passing header, footer and item layouts gives this section a footer as well as a
            // header, unlike the shop sections.
            super(R.layout.cart_invalid_hearder_layout, R.layout.cart_invalid_footer, R.layout.invalid_cart_item);
            this.invalidItems = invalidItems;
        }

        @Override
        public int getContentItemsTotal() {
            return invalidItems.size();
        }

        /**
         * The header has nothing to bind.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new InValidViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final InValidViewHolder inValidViewHolder = (InValidViewHolder) holder;
            // Listeners capture inValidItem, the entry at this position, because holders are
            // recycled.
            final Invalid inValidItem = invalidItems.get(position);
            ImageLoader.loadWithResult(CartPage.this,
                    inValidViewHolder.mImageIcon,
                    Uri.parse(UrlUtil.resolveUrl(inValidItem.getCover(),
                            AppConstants.imageUrl)),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);
            String colorPrefix = "";
            if (!TextUtils.isEmpty(inValidItem.getColor())) {
                colorPrefix = inValidItem.getColor() + "：";
            }
            // Same order-type labels as valid rows, without edit controls or a selection box.
            switch (inValidItem.getOrderType()) {
                case 1:
                    inValidViewHolder.mType.setText(colorPrefix + "色卡");
                    break;
                case 2:
                    inValidViewHolder.mType.setText(colorPrefix + "剪样");
                    break;
                case 3:
                    inValidViewHolder.mType.setText(colorPrefix + "大货");
                    break;
            }
            inValidViewHolder.mPrice.setText("￥"
                    + inValidItem.getDiscount()
                    + inValidItem.getUnits());
            inValidViewHolder.mProName.setText(inValidItem.getName());
            inValidViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDeleteInvalid(inValidItem);
                    return true;
                }
            });
            // A tap opens the product detail outside edit mode; a long press asks to delete the
            // single invalid entry.
            inValidViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!editMode) {
                        Intent intent = new Intent(CartPage.this, ProductNewDetailPage.class);
                        intent.putExtra("proid", Integer.valueOf(inValidItem.getProId()));
                        intent.putExtra("scene", 23);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new InvalidHeaderViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(View view) {
            return new InvalidFooterViewHolder(view);
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
            final InvalidFooterViewHolder footerViewHolder = (InvalidFooterViewHolder) holder;
            // Clear-all is hidden when the list is empty.
            if (invalidItems.size() == 0) {
                footerViewHolder.mAllClean.setVisibility(View.GONE);
            }
            footerViewHolder.mAllClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SystemUtils.logEventWithName(context, "ShoppingCart", "Clear", "Click");
                    clearInvalidItems();
                }
            });
        }
    }

    /**
     * Asks the server to drop every invalid line, sending only the BaseRequest body. On OK, the
     * local list is emptied and the invalid section removed.
     */
    private void clearInvalidItems() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig
                .deleteInvalidProduct(new Gson().toJson(new BaseRequest(this)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() != null) {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_OK) {
                                showToastText(response.body().getMsg());
                                if (status == AppConstants.STATUS_ERROR) {
                                    GlobalState.logout(CartPage.this);
                                }
                                return;
                            }
                            // Clearing the shared list empties the section's rows too, before the
                            // section itself is removed.
                            invalidItems.clear();
                            sectionAdapter.removeSection("invalid");
                            refreshCartView();
                        } else {
                            showToastRes(R.string.response_body_null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(CartPage.this, "OrderCart/delete_invalid_pro",
                                ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Redraws every row and recounts. The local product count is written to GlobalState as the
     * cart number, while the title shows the server's proCount. With no valid and no invalid
     * products, the list and the submit bar are hidden and the title has no count. Example: 3
     * loaded products with proCount 8 give cart_num 3 and the title 购物车(8).
     */
    private void refreshCartView() {
        sectionAdapter.notifyDataSetChanged();


        int totalSizeOfList = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                totalSizeOfList += 1;
            }
        }
        // This count is what the title bar's return listener hands back as cart_num.
        GlobalState.currentUser.setCart_num(totalSizeOfList);
        if (totalSizeOfList == 0 && invalidItems.size() == 0) {
            titleBar.setTitle("购物车");
            mCartRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            titleBar.setTitle("购物车(" + proCount+ ")");
            mCartRecyclerView.setVisibility(View.VISIBLE);
        }
        if (totalSizeOfList == 0 && invalidItems.size() == 0) {
            mSubmitlayout.setVisibility(View.INVISIBLE);
        } else {
            mSubmitlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums discount times amount over selected products, skipping empty discounts; a non-numeric
     * discount makes Double.valueOf throw. The result has two decimals and at least one integer
     * digit, e.g. 12.5 x 3 + 4 x 2 = 45.5 gives 45.50, and nothing selected gives 0.00.
     */
    private String calculateTotalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                String discount = cartItems.get(i).getDetailProduct().get(j).getDiscount();
                if (cartItems.get(i).getDetailProduct().get(j).isSelected() &&
                        !TextUtils.isEmpty(discount)) {
                    totalPrice += Double.valueOf(discount) * cartItems.get(i).getDetailProduct().get(j).getAmount();
                }
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        return decimalFormat.format(totalPrice);
    }

    /**
     * Returns true for a cart without products, so an empty cart leaves the select-all box checked
     * when a listener mirrors it.
     */
    private boolean isAllSelected() {
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                if (!cartItems.get(i).getDetailProduct().get(j).isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts selected products across all shops; checkout and the submit label read it.
     */
    private int countSelectedProducts() {
        int count = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                if (cartItems.get(i).getDetailProduct().get(j).isSelected()) {
                    count += 1;
                }
            }
        }
        return count;
    }


    /**
     * Rebuilds selectedProIds in cart order, with shop_id taken from the enclosing shop, and
     * returns the same list as JSON.
     */
    private String buildSelectedProIdsJson() {
        selectedProIds.clear();
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                if (cartItems.get(i).getDetailProduct().get(j).isSelected()) {
                    ProIdsParams proIdsParams = new ProIdsParams();
                    proIdsParams.pro_id = cartItems.get(i).getDetailProduct().get(j).getProId();
                    proIdsParams.pro_type = cartItems.get(i).getDetailProduct().get(j).getProType();
                    proIdsParams.amount = cartItems.get(i).getDetailProduct().get(j).getAmount();
                    proIdsParams.shop_id = cartItems.get(i).getShopId();
                    proIdsParams.order_type = cartItems.get(i).getDetailProduct().get(j).getOrderType();
                    proIdsParams.color_id = cartItems.get(i).getDetailProduct().get(j).getColor_id();
                    selectedProIds.add(proIdsParams);
                }
            }
        }
        return new Gson().toJson(selectedProIds);
    }

    /**
     * Coming back to this page always discards the loaded pages and reloads from page 1, so local
     * selections are dropped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 重新加载购物车数据
        resetAndReload();
    }

    /**
     * Applies a new order type and color chosen for editingProduct. If the cart already holds a
     * line with the same pro_id, the new orderType and the new colorId, the line described by
     * editingProduct is deleted without a toast instead. Otherwise editingProduct is rewritten in
     * place with the chosen type's pricing, limits and stock, its amount is reset to that type's
     * moq, and changeCartItem sends the change.
     */
    public void updateCartItem(DetailProduct detailProduct, int orderType, int colorId,
                               int originColorId) {
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < cartItems.get(i).getDetailProduct().size(); j++) {
                if (cartItems.get(i).getDetailProduct().get(j).getProId() == detailProduct.getProId()
                        && cartItems.get(i).getDetailProduct().get(j).getOrderType() == orderType
                        && cartItems.get(i).getDetailProduct().get(j).getColor_id() == colorId) {

                    List<DelCartParams> delCartList = new ArrayList<>();
                    DelCartParams item = new DelCartParams();
                    item.pro_type = editingProduct.getProType();
                    item.pro_id = editingProduct.getProId();
                    item.order_type = editingProduct.getOrderType();
                    item.color_id = editingProduct.getColor_id();
                    delCartList.add(item);
                    String delCartsJson = new Gson().toJson(delCartList);
                    deleteCartItems(delCartsJson, null, null, delCartList, true, true);
                    return;
                }
            }
        }

        ChangeCartItemParams changeCartItemParams = new ChangeCartItemParams(this);
        changeCartItemParams.pro_id = detailProduct.getProId();
        changeCartItemParams.order_type = orderType;
        changeCartItemParams.pro_type = detailProduct.getProType();
        changeCartItemParams.origin_type = detailProduct.getOrderType();
        changeCartItemParams.amount = detailProduct.getAmount();
        changeCartItemParams.color_id = colorId;
        changeCartItemParams.origin_color = originColorId;


        // These local fields are rewritten before the request is sent, and changeCartItem's
        // failure path does not restore them.
        editingProduct.setOrderType(orderType);
        editingProduct.setColor(detailProduct.getColor());
        editingProduct.setColor_id(colorId);
        editingProduct.setCover(detailProduct.getCover());
        TypeList correctTypeList = null;
        // When several TypeList entries share the order type, the last one wins. With none,
        // pricing stays as it was and the amount sent is detailProduct's.
        for (int i = 0; i < editingProduct.getTypeList().size(); i++) {
            if (orderType == editingProduct.getTypeList().get(i).getOrderType()) {
                correctTypeList = editingProduct.getTypeList().get(i);
            }
        }
        if (correctTypeList != null) {
            editingProduct.setDiscount(correctTypeList.getDiscount());
            editingProduct.setUnits(correctTypeList.getUnits());
            editingProduct.setPrice(correctTypeList.getPrice());
            editingProduct.setMoq(correctTypeList.getMoq());
            editingProduct.setLimitNum(correctTypeList.getLimitNum());
            editingProduct.setStock(correctTypeList.getStock());
            editingProduct.setAmount(correctTypeList.getMoq());
            changeCartItemParams.amount = correctTypeList.getMoq();
        }


        changeCartItem(changeCartItemParams, editingProduct, null, false);
    }
}
