/*
 * Lists express companies by name and shows a check icon beside each one whose NameCode reports
 * isSelect. Selection state lives only on the NameCode items, so code that changes a selection
 * must update the items and have the list rebound for the icons to follow.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.orderresp.NameCode;

import java.util.List;

public class ExpressComAdapter extends BaseListAdapter2 {

    public ExpressComAdapter(Context context, List<NameCode> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ExpressComHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        ExpressComHolder viewHolder = (ExpressComHolder)holder;
        NameCode item = (NameCode) getItem(position);

        viewHolder.nameLabel.setText(item.getExName());

        // Both branches set visibility, so a recycled row never keeps a check mark from another
        // company.
        if(item.isSelect()) viewHolder.chooseIcon.setVisibility(View.VISIBLE);
        else viewHolder.chooseIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initViews(ViewHolder holderBase, View convertView) {
        // Unlike the other BaseListAdapter2 subclasses shown, this override does not call
        // super.initViews and assigns nameLabel itself.
        ExpressComHolder holder = (ExpressComHolder)holderBase;
        holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
        holder.chooseIcon = (ImageView) convertView.findViewById(R.id.imgChoose);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.express_com_item;
    }

    private class ExpressComHolder extends ViewHolder{
        /**
         * nameLabel, used for the company name, is inherited from ViewHolder, so the holder only
         * adds the check icon.
         */
        ImageView chooseIcon;
    }
}
