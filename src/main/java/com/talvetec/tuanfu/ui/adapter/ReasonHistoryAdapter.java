/*
 * Lists past certification failures, one row per record, with the audit time and failure cause
 * shown as returned. Dividers are chosen by position: the top divider only on the first row, and
 * the bottom divider on every row except the last.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcerthistoryfailreason.Datum;

import java.util.List;

public class ReasonHistoryAdapter extends BaseListAdapter2<Datum> {

    public ReasonHistoryAdapter(Context context, List<Datum> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ReasonHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        ReasonHolder holder = (ReasonHolder) viewHolder;
        Datum data = getItem(position);
        if(position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }

        // For a single-item list, position 0 is also the last, so that row shows the top divider
        // and hides the bottom one.
        if(position == getItems().size() - 1) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        // Both values are set as given, with no date formatting or null fallback here.
        holder.dateText.setText(data.getAuditTime());
        holder.reasonText.setText(data.getFailCause());
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View view) {
        super.initViews(viewHolder, view);
        ReasonHolder holder = (ReasonHolder) viewHolder;
        holder.dateText = (TextView) view.findViewById(R.id.text_date);
        holder.reasonText = (TextView) view.findViewById(R.id.text_reason);
        holder.bottomDivider = view.findViewById(R.id.view_bottom);
        holder.topDivider = view.findViewById(R.id.view_top);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_reason_item;
    }

    private class ReasonHolder extends ViewHolder {
        public View topDivider;
        public View bottomDivider;
        public TextView dateText;
        public TextView reasonText;
    }
}
