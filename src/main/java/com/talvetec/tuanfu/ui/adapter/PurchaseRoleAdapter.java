/*
 * Shows top-level purchase roles as a left-hand list, marking the selected role and summarizing
 * how many of its sub-items are chosen. In single-select mode the summary is a check icon, and in
 * multi-select mode it is a count badge. Selection state lives on the Result and SubList items. A
 * row tap forwards the position to ChoosePurchaseRolePage.selectRole, so the adapter's context
 * must be that page.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getpurchaseroleresp.Result;
import com.talvetec.tuanfu.data.response.getpurchaseroleresp.SubList;
import com.talvetec.tuanfu.ui.settings.ChoosePurchaseRolePage;

import java.util.List;

public class PurchaseRoleAdapter extends BaseListAdapter2<Result> {

    private boolean multiSelect;

    public PurchaseRoleAdapter(Context context, List<Result> data, boolean multiSelect) {
        super(context, data);
        this.multiSelect = multiSelect;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new PurchaseRoleHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, final int position) {
        PurchaseRoleHolder holder = (PurchaseRoleHolder) viewHolder;
        Result result = getItem(position);

        // The line uses INVISIBLE rather than GONE, so it keeps its space and unselected rows keep
        // the same layout as the selected one.
        if(result.isSelect()) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.lineView.setVisibility(View.INVISIBLE);
            holder.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.filter_selected_color));
        }

        // In single-select mode the check shows if any sub-item is selected. The icon is hidden
        // first, so an empty sub-list leaves it hidden.
        if(!multiSelect) {
            holder.checkIcon.setVisibility(View.GONE);
            // getSubList() must be non-null, and each of its elements is cast to SubList.
            for(int i = 0; i < result.getSubList().size(); i++) {
                if(((SubList) result.getSubList().get(i)).isSelect()) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }
            }
        } else {
            int count = 0;
            for(int i = 0; i < result.getSubList().size(); i++) {
                if(((SubList) result.getSubList().get(i)).isSelect()) {
                    count++;
                }
            }
            // For example, three selected sub-items show "3". With none selected, the badge is
            // hidden rather than showing 0.
            if(count > 0) {
                holder.countText.setText(count + "");
                holder.countText.setVisibility(View.VISIBLE);
            } else {
                holder.countText.setVisibility(View.GONE);
            }
        }

        holder.nameText.setText(result.getName());
        // selectRole receives the captured bind position. Casting getContext() to
        // ChoosePurchaseRolePage throws a ClassCastException if the adapter was created with any
        // other context.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChoosePurchaseRolePage) getContext()).selectRole(position);
            }
        });

    }

    @Override
    protected void initViews(ViewHolder viewHolder, View view) {
        super.initViews(viewHolder, view);
        PurchaseRoleHolder holder = (PurchaseRoleHolder) viewHolder;
        holder.itemLayout = view.findViewById(R.id.layoutItem);
        holder.lineView = view.findViewById(R.id.line);
        holder.checkIcon = view.findViewById(R.id.img_check);
        holder.countText = view.findViewById(R.id.tv_num);
        holder.nameText = view.findViewById(R.id.tv_name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.left_purchase_item;
    }

    private class PurchaseRoleHolder extends ViewHolder {
        View itemLayout;
        TextView nameText;
        TextView countText;
        ImageView checkIcon;
        View lineView;
    }
}
