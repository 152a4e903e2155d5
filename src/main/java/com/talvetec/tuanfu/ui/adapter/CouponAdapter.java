/*
 * Shows a list of coupons below a single fixed header view, in one of two modes chosen by the
 * creating screen. Position 0 is always the header, and every later position p binds coupons[p -
 * 1] through CouponHolder.bind. bind sets texts, colors, visibility and click handlers from the
 * coupon's type, discount type and use status. In select mode, available coupons can be tapped to
 * check them and report them to a CouponSelectListener, which must be set through
 * setSelectListener before any tap. Otherwise, restricted coupons link to a product list, a shop
 * list or a web page, and statusMode changes how used, expired and unusable coupons are marked.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.TimeFormatter;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.coupouresp.CouponGsonData;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.trade.CouponProductPage;
import com.talvetec.tuanfu.ui.trade.CouponToStorePage;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type 0 is used only for position 0; every other position gets type 1.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private Context context;

    private View headerView;
    private List<CouponGsonData> coupons;
    /**
     * Per adapter, so each list binds its holders with the mode its own screen passed in.
     */
    public boolean selectMode = false;
    /**
     * Read only when selectMode is false; in that case it switches on status-specific handling at
     * the end of bind.
     */
    boolean statusMode = false;
    /**
     * Called from both the checkbox and the whole row in select mode, so it must be set before
     * such a coupon is tapped.
     */
    CouponSelectListener selectListener;


    public void setSelectListener(CouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * coupons is a raw List that is read as CouponGsonData elements and kept by reference, so
     * later changes to the caller's list are what the adapter reads. A null header is rejected at
     * once because position 0 always shows it.
     */
    public CouponAdapter(View headerView, List coupons, boolean mode, boolean statusMode, Context context) {
        if (headerView == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.selectMode = mode;
        this.statusMode = statusMode;
        this.context = context;
        this.coupons = coupons;
        this.headerView = headerView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same headerView instance is wrapped each time a header holder is needed. Item rows
        // are inflated fresh from item_coupon_normal with attachToRoot set to false, so that
        // RecyclerView can attach them itself.
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_normal, parent, false);
            return new CouponHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            return;
        }

        // Shifts past the header: position 1 binds coupons[0], and position 3 binds coupons[2].
        int index = position - 1;
        CouponHolder couponHolder = (CouponHolder) holder;
        couponHolder.bind(coupons.get(index));
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still yields 1 and shows only the header.
        return coupons.size() + 1;
    }

    /**
     * Rows are recycled, so bind resets views such as notBuyAll, notCross, the restriction row and
     * the discount markers before setting them. This keeps text or visibility from the coupon the
     * row showed before from carrying over.
     */
    class CouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.border_line)
        View borderLine;
        @BindView(R.id.rmb_symbol)
        TextView rmbSymbol;
        @BindView(R.id.cut_off_value)
        TextView cutOffValue;
        @BindView(R.id.cut_off_unit)
        TextView cutOffUnit;
        @BindView(R.id.cut_off_content)
        TextView cutOffContent;
        @BindView(R.id.use_range)
        TextView useRange;
        @BindView(R.id.not_buy_all)
        TextView notBuyAll;
        @BindView(R.id.buy_type)
        TextView buyType;
        @BindView(R.id.not_cross)
        TextView notCross;
        @BindView(R.id.is_cross_store)
        TextView isCrossStore;
        @BindView(R.id.is_all_use)
        LinearLayout isAllUse;
        @BindView(R.id.fake_is_all_use)
        LinearLayout fakeAllUse;
        @BindView(R.id.expire_date)
        TextView expireDate;
        @BindView(R.id.store_limit)
        TextView storeLimit;
        @BindView(R.id.goto_use)
        TextView toUse;
        @BindView(R.id.select_item)
        CheckBox selectItem;
        @BindView(R.id.invalid_imag)
        ImageView invalidImg;

        CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The steps run in order: shared texts first, then the restriction row by coupon_type_id,
         * then the discount display, then a second coupon_type_id pass for the restriction label
         * and link. Last come the mode-dependent colors, checkbox and stamp, which may override
         * visibility set earlier.
         */
        public void bind(final CouponGsonData coupon) {

            useRange.setText(coupon.getCoupon_type());

            // Emptied because this recycled row may still hold text from an earlier coupon.
            notBuyAll.setText("");
            buyType.setText("· " + coupon.getUsage());
            buyType.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));


            notCross.setText("");
            isCrossStore.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
            // cross_shop 1 picks the cross-store label; any other value picks the not-cross-store
            // label.
            isCrossStore.setText(coupon.getCross_shop() == 1 ? "· 可跨店使用" : "· 不可跨店使用");
            // Shows the start and end times joined by formatValidPeriod.
            expireDate.setText(formatValidPeriod(coupon.getStart_time(), coupon.getEnd_time()));

            // Reset first, so that coupon_type_id values other than 2 and 3 leave the row hidden.
            isAllUse.setVisibility(View.GONE);
            // Example: for coupon_type_id 2, this switch shows the row with the plain label, and
            // the second switch below replaces that label with its bulleted form.
            switch (coupon.getCoupon_type_id()) {
                case 1:
                    break;
                case 2:
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("限部分商品可用");
                    break;
                case 3:
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("限部分店铺可用");

            }
            // Both discount markers are hidden first. discount_type 1 shows the currency symbol, 2
            // shows the unit, and any other value shows the amount with neither.
            rmbSymbol.setVisibility(View.GONE);
            cutOffUnit.setVisibility(View.GONE);
            switch (coupon.getDiscount_type()) {

                case 1:
                    rmbSymbol.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    cutOffUnit.setVisibility(View.VISIBLE);
                    break;
            }
            // Appending an empty string turns the amount into its String form before setText.
            cutOffValue.setText(coupon.getDiscount_amount() + "");
            cutOffContent.setText(coupon.getUsage_rules());


            // Sets the restriction row and its tap target by coupon type. Type 1 hides the row and
            // drops any listener, 2 opens the coupon's product list, 3 opens its shop list, and 4
            // opens the coupon's url in a web view. Types 2 and 4 link only when use_status is not
            // 3 and the list is not in select mode.
            switch (coupon.getCoupon_type_id()) {

                case 1:
                    fakeAllUse.setVisibility(View.GONE);
                    isAllUse.setVisibility(View.GONE);
                    isAllUse.setOnClickListener(null);
                    break;

                case 2:
                    fakeAllUse.setVisibility(View.VISIBLE);
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("· 限部分商品可用");

                    if (coupon.getUse_status() != 3 && !selectMode) {
                        isAllUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemUtils.logClickEvent(context, "Coupon", "ProductList");
                                // The coupon id is passed under coupon_id_key, and the shop-list
                                // branch below uses the same key.
                                Intent intent = new Intent(context, CouponProductPage.class);
                                intent.putExtra("coupon_id_key", coupon.getCoupon_id());
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        isAllUse.setOnClickListener(null);
                    }

                    break;

                case 3:
                    fakeAllUse.setVisibility(View.VISIBLE);
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("· 限部分店铺可用");

                    // Unlike types 2 and 4, this link depends only on selectMode, not on
                    // use_status. A use_status of 3 drops it again later, in the non-select
                    // branch.
                    if (!selectMode) {

                        isAllUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemUtils.logClickEvent(context, "Coupon", "ShopList");
                                Intent intent = new Intent(context, CouponToStorePage.class);
                                intent.putExtra("coupon_id_key", coupon.getCoupon_id());
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
                case 4:
                    fakeAllUse.setVisibility(View.VISIBLE);
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("· 限部分商品可用");

                    if (coupon.getUse_status() != 3 && !selectMode) {

                        isAllUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemUtils.logClickEvent(context, "Coupon", "Active");
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", coupon.getUrl());
                                context.startActivity(intent);

                            }
                        });

                    } else {
                        isAllUse.setOnClickListener(null);
                    }
                    break;

            }


            // INVISIBLE keeps the checkbox's space in the layout even when it is not shown.
            if (selectMode) {
                selectItem.setVisibility(View.VISIBLE);
            } else {
                selectItem.setVisibility(View.INVISIBLE);
            }

            if (selectMode) {

                toUse.setVisibility(View.GONE);
                // Example in select mode: an available coupon gets red amount texts, the active
                // border and both click paths. An unavailable one is greyed, loses the row click
                // and gets the disabled border.
                if (coupon.isAvailible()) {
                    rmbSymbol.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffValue.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffUnit.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffContent.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    selectItem.setVisibility(View.VISIBLE);
                    selectItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectItem.setChecked(true);
                            // Only this row's box is checked here; other rows are not touched.
                            selectListener.onCouponSelected(coupon);
                        }
                    });

                    // A tap anywhere on the row acts like a checkbox tap, through onItemClick.
                    itemView.setOnClickListener(view -> onItemClick(coupon, view));

                    borderLine.setBackgroundResource(R.drawable.stamp_border_left);
                } else {
                    rmbSymbol.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffValue.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffUnit.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffContent.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    selectItem.setVisibility(View.INVISIBLE);
                    itemView.setOnClickListener(null);
                    borderLine.setBackgroundResource(R.drawable.stamp_border_left_disable);


                    // Repeats the cross-store and usage labels with the grey color already set at
                    // the start of bind.
                    notCross.setText("");
                    isCrossStore.setText(coupon.getCross_shop() == 1 ? "· 可跨店使用" : "· 不可跨店使用");
                    buyType.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    isCrossStore.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));

                    notBuyAll.setText("");
                    buyType.setText("· " + coupon.getUsage());

                }

                // The checked state comes from the coupon's default-selected flag on every bind,
                // so a recycled row does not keep the previous coupon's check.
                if (coupon.isDefautSelected()) {
                    selectItem.setChecked(true);
                } else {
                    selectItem.setChecked(false);
                }
                // No used, expired or unusable stamp is shown in select mode.
                invalidImg.setVisibility(View.INVISIBLE);

            } else {
                // use_status 0 or -1 counts as usable: red texts, the active border, no stamp and
                // a visible use button. Any other status greys the row and picks a stamp image
                // below.
                if (coupon.getUse_status() == 0 || coupon.getUse_status() == -1) {
                    useRange.setTextColor(rmbSymbol.getResources().getColor(R.color.black_general));
                    invalidImg.setVisibility(View.INVISIBLE);
                    rmbSymbol.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffValue.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffUnit.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffContent.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    borderLine.setBackgroundResource(R.drawable.stamp_border_left);
                    selectItem.setVisibility(View.INVISIBLE);
                    toUse.setVisibility(View.VISIBLE);

                } else {
                    useRange.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    invalidImg.setVisibility(View.VISIBLE);
                    rmbSymbol.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffValue.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffUnit.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffContent.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    selectItem.setVisibility(View.INVISIBLE);
                    borderLine.setBackgroundResource(R.drawable.stamp_border_left_disable);
                    // Status 2 also hides the restriction row, and status 3 hides the use button
                    // and removes the restriction link. Other values leave the image unchanged.
                    switch (coupon.getUse_status()) {
                        case 1:
                            invalidImg.setImageResource(R.drawable.coupon_used);
                            break;
                        case 2:
                            invalidImg.setImageResource(R.drawable.coupon_expired);
                            fakeAllUse.setVisibility(View.GONE);
                            isAllUse.setVisibility(View.GONE);
                            break;
                        case 3:
                            invalidImg.setImageResource(R.drawable.coupon_unvalible);
                            toUse.setVisibility(View.GONE);
                            isAllUse.setOnClickListener(null);
                            break;
                    }
                }

                if (coupon.isDefautSelected()) {
                    selectItem.setChecked(true);
                } else {
                    selectItem.setChecked(false);
                }

                // With statusMode on, status 1 shows the use button with a blank label, and
                // statuses 2 and 3 set the same stamps as above. With it off, the button gets its
                // normal use label.
                if (statusMode) {
                    switch (coupon.getUse_status()) {


                        case 1:
                            toUse.setVisibility(View.VISIBLE);
                            toUse.setText(" ");
                            break;

                        case 2:
                            invalidImg.setImageResource(R.drawable.coupon_expired);
                            break;
                        case 3:
                            invalidImg.setImageResource(R.drawable.coupon_unvalible);
                            break;
                        default:
                            break;
                    }

                } else {
                    toUse.setText("去使用");
                }
            }
        }

        /**
         * The row click goes through here: it marks this row's box checked and reports the coupon,
         * so selectListener must already be set.
         */
        private void onItemClick(CouponGsonData data, View view) {
            selectItem.setChecked(true);
            selectListener.onCouponSelected(data);
        }
    }

    /**
     * Only position 0 is the header, and both getItemViewType and onBindViewHolder rely on this.
     */
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Formats both timestamps with TimeFormatter.yyyyMMdd and joins them with a literal separator
     * after a leading bullet.
     */
    private static String formatValidPeriod(long startTime, long endTime) {
        return "· " + TimeFormatter.yyyyMMdd(startTime) + "至" + TimeFormatter.yyyyMMdd(endTime);
    }

    /**
     * Receives the coupon whose row or checkbox was tapped in select mode.
     */
    public interface CouponSelectListener {
        void onCouponSelected(CouponGsonData data);

    }

    /**
     * Wraps the header view as it is; onBindViewHolder returns before touching it.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
