/*
 * Adapter for bills still awaiting payment: convert casts each item to BillInfo and binds name,
 * optional phone, amount and update time, then registers confirm, phone, swipe and content clicks.
 * It also shows at most one reminder row, chosen from remind_time and is_expire. An item with
 * remind_time 0 or less shows neither row.
 */
package com.talvetec.tuanfu.ui.billmanage;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.DateUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.billlistresp.BillInfo;
import com.talvetec.tuanfu.ui.PriceFormatter;

import java.util.Date;
import java.util.List;

public class WaitReceiveAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBillInfo(helper, (BillInfo) item);
    }

    public WaitReceiveAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindBillInfo(BaseViewHolder holder, BillInfo item) {
        holder.setText(R.id.tv_name, item.getCustom_name());
        // Reset in both branches because recycled holders keep the previous item's visibility;
        // null or empty phone hides the view.
        if (TextUtils.isEmpty(item.getContact_phone())) {
            holder.getView(R.id.tv_phone).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_phone, item.getContact_phone());
        }

        holder.setText(R.id.tv_amount, PriceFormatter.formatPrice(item.getCollection_amount()));
        // Date(long) reads update_time as epoch milliseconds.
        holder.setText(R.id.tv_update_time, "更新时间：" + DateUtil.format(new Date(item.getUpdate_time())));
        // Child-click ids are delivered through the adapter's item-child-click listener; the
        // expired row is registered even while hidden.
        holder.addOnClickListener(R.id.tv_confirm);
        holder.addOnClickListener(R.id.tv_phone);
        holder.addOnClickListener(R.id.right);
        holder.addOnClickListener(R.id.content);
        holder.addOnClickListener(R.id.ll_time_expire);

        // Both reminder rows are reset on every bind. When remind_time > 0 exactly one is shown: the
        // expired row if is_expire > 0, otherwise the set-time row with its edit button.
        holder.getView(R.id.ll_time_expire).setVisibility(View.GONE);
        holder.getView(R.id.ll_time_has_set).setVisibility(View.GONE);
        if (item.getRemind_time() > 0) {
            if (item.getIs_expire() > 0) {
                holder.getView(R.id.ll_time_expire).setVisibility(View.VISIBLE);
            } else {
                // tv_edit_time is registered for child clicks only in this set-time branch, e.g.
                // remind_time 5 with is_expire 0.
                holder.addOnClickListener(R.id.tv_edit_time);
                holder.getView(R.id.ll_time_has_set).setVisibility(View.VISIBLE);
            }
        }
    }
}
