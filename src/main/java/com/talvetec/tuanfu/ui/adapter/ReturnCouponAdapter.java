/*
 * Shows the coupons attached to a returned order, with one return_coupon_item row per
 * ReturnOrderCoupon. Each row shows the discount amount with either rmbSymbol or cutOffUnit next
 * to it, depending on the discount type. It also shows the usage name, usage limit and validity
 * text.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.coupouresp.CouponGsonData;
import com.talvetec.tuanfu.data.response.orderresp.ReturnOrderCoupon;

import java.util.List;

public class ReturnCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnCouponClickListener listener;
    private Context context;
    private List<ReturnOrderCoupon> coupons;

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * The raw List is stored as List<ReturnOrderCoupon> without a check, so it must hold only
     * ReturnOrderCoupon objects. Any other element throws ClassCastException when its row is
     * bound.
     */
    public ReturnCouponAdapter(List coupons, Context context) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.return_coupon_item, parent, false);
        return new CouponHolder(itemLayoutView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ReturnOrderCoupon coupon = coupons.get(position);

        ((CouponHolder) holder).bind(coupon);

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of a NullPointerException.
        return coupons == null ? 0 : coupons.size();
    }

    class CouponHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.expire_date)
        TextView expireDate;
        CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReturnOrderCoupon coupon) {

            // Both markers are hidden first so that a reused holder drops the previous coupon's
            // marker, and the switch then shows at most one. Type 1 shows rmbSymbol, type 2 shows
            // cutOffUnit, and any other value leaves both hidden.
            rmbSymbol.setVisibility(View.GONE);
            cutOffUnit.setVisibility(View.GONE);

            switch (coupon.getDiscountType()) {
                case 1:
                    rmbSymbol.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    cutOffUnit.setVisibility(View.VISIBLE);
                    break;
            }

            // Appending to a string literal turns the amount into text. This means setText
            // receives a CharSequence, not an int that it would treat as a resource ID.
            cutOffValue.setText(coupon.getDiscountAmount() + "");
            useRange.setText(coupon.getUsageName());
            cutOffContent.setText(coupon.getUsageLimit());
            expireDate.setText(coupon.getUseValidTime());

        }


    }

    public interface OnCouponClickListener {
        void onCouponClick(CouponGsonData coupon);
    }
}
