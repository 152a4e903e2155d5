/*
 * Adapter for received bills: convert casts each item to BillInfo and fills the row with name,
 * optional phone, formatted amount and update time. It then registers child-click ids that the
 * adapter reports to its item-child-click listener.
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

public class HasReceiveAdapter extends BaseQuickAdapter {

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindBillInfo(helper, (BillInfo) item);
  }

  public HasReceiveAdapter(int layoutResId, List data) {
    super(layoutResId, data);
  }

  protected void bindBillInfo(BaseViewHolder holder, BillInfo item) {
    holder.setText(R.id.tv_name, item.getCustom_name());
    // Visibility is set in both branches because recycled holders keep the state from their
    // previous item; a null or empty phone hides the view.
    if (TextUtils.isEmpty(item.getContact_phone())) {
      holder.getView(R.id.tv_phone).setVisibility(View.GONE);
    } else {
      holder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
      holder.setText(R.id.tv_phone, item.getContact_phone());
    }

    holder.setText(R.id.tv_amount, PriceFormatter.formatPrice(item.getCollection_amount()));
    // update_time is passed to Date(long), so it must be epoch milliseconds; a seconds value would
    // show a date in early 1970.
    holder.setText(R.id.tv_update_time, "更新时间:" + DateUtil.format(new Date(item
            .getUpdate_time())));
    // These ids only reach the adapter's child-click callback; the handling lives with whoever
    // sets that listener.
    holder.addOnClickListener(R.id.right);
    holder.addOnClickListener(R.id.content);
    holder.addOnClickListener(R.id.tv_phone);
  }
}
