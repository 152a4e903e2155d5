/*
 * Adapter for pending bills that carry a reminder. It casts each item to BillInfo and binds the
 * same name, phone, amount and time fields as the pending-bill adapter. The first row also shows a
 * tip and divider above it, and an underlined edit-time label appears on every row. Clicks on edit
 * time, confirm, phone, swipe and content go to the item-child-click listener.
 */
package com.talvetec.tuanfu.ui.billmanage;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.DateUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.billlistresp.BillInfo;
import com.talvetec.tuanfu.ui.PriceFormatter;

import java.util.Date;
import java.util.List;

public class WaitReceiveRemindAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBillInfo(helper, (BillInfo) item);
    }

    public WaitReceiveRemindAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindBillInfo(BaseViewHolder holder, BillInfo item) {
        // The layout position decides the header: position 0 shows the tip and divider and every
        // other position hides them, so a holder recycled from the top row loses them again.
        if (holder.getLayoutPosition() == 0) {
            holder.getView(R.id.tv_top_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_top_divider).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_top_tip).setVisibility(View.GONE);
            holder.getView(R.id.view_top_divider).setVisibility(View.GONE);
        }
        // OR-ing the flag is idempotent, so binding the same recycled holder again leaves the
        // paint flags unchanged.
        AppCompatTextView textView = (AppCompatTextView) holder.getView(R.id.tv_edit_time);
        // Underline is added to the flags already set on this paint.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        holder.setText(R.id.tv_name, item.getCustom_name());
        if (TextUtils.isEmpty(item.getContact_phone())) {
            holder.getView(R.id.tv_phone).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_phone, item.getContact_phone());
        }

        holder.setText(R.id.tv_amount, PriceFormatter.formatPrice(item.getCollection_amount()));
        holder.setText(R.id.tv_update_time, "更新时间：" + DateUtil.format(new Date(item.getUpdate_time())));
        // Edit time is registered on its container row, ll_edit_time, not on the underlined text
        // view.
        holder.addOnClickListener(R.id.ll_edit_time);
        holder.addOnClickListener(R.id.tv_confirm);
        holder.addOnClickListener(R.id.tv_phone);
        holder.addOnClickListener(R.id.right);
        holder.addOnClickListener(R.id.content);
    }
}
