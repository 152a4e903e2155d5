/*
 * Lists sub-roles for the purchase-role screen, coloring selected entries orange and reporting
 * taps to the hosting ChoosePurchaseRolePage together with the roleType given at construction. The
 * adapter only reads isSelect and never changes it itself.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getpurchaseroleresp.SubList;
import com.talvetec.tuanfu.ui.settings.ChoosePurchaseRolePage;

import java.util.List;

public class ChoosePurchaseRoleAdapter extends BaseListAdapter2 {

    /**
     * Passed unchanged to toggleSubRole so the page knows which role group the tapped entry
     * belongs to.
     */
    private int roleType;

    public ChoosePurchaseRoleAdapter(Context context, List<SubList> subLists, int roleType) {
        super(context, subLists);
        this.roleType = roleType;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new PurchaseRoleHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, final int position) {
        final PurchaseRoleHolder holder = (PurchaseRoleHolder) vh;
        final SubList subList = (SubList) getItem(position);
        if (subList.isSelect()) {
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.bg_orange));
        } else {
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        }
        holder.nameText.setText(subList.getName());
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChoosePurchaseRolePage) getContext()).toggleSubRole(position, subList.isSelect(),roleType);
            }
        });
    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        super.initViews(vh, convertView);
        PurchaseRoleHolder holder = (PurchaseRoleHolder) vh;
        holder.layoutItem = convertView.findViewById(R.id.layoutItem);
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.right_purchase_item;
    }

    private class PurchaseRoleHolder extends ViewHolder {
        View layoutItem;
        TextView nameText;
    }
}
