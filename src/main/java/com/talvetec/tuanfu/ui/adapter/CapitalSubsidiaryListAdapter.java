/*
 * Binds capital transaction entries into flat rows for BaseListAdapter2, with no month headers or
 * dividers. Each row loads a rounded icon resolved against AppConstants.imageUrl, sets title,
 * type, formatted time and status, and gives the amount a sign and colour based on trade type.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.CapitalSubsidiaryEntity;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class CapitalSubsidiaryListAdapter extends BaseListAdapter2 {
    public CapitalSubsidiaryListAdapter(Context context, List<CapitalSubsidiaryEntity> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CapitalSubsidiaryListViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        CapitalSubsidiaryListViewHolder viewHolder = (CapitalSubsidiaryListViewHolder) holder;
        CapitalSubsidiaryEntity item = (CapitalSubsidiaryEntity) getItem(position);
        ImageLoader.loadAllRounded(getContext(),viewHolder.icon7, UrlUtil.parseUri(item.getPic(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        viewHolder.title.setText(item.getTitle());
        viewHolder.type.setText(item.getRe_type());
        viewHolder.time.setText(TimeFormatter.formatSmartDateTimeFull(item.getAdd_time()));
        viewHolder.dealType.setText(item.getStatus());
        // Trade type 0 shows the plain amount and 1 a minus sign, both dark grey. Any other value
        // gets a plus sign in colorPrimary, so "5.00" with trade type 1 reads "-5.00".
        if (item.getTrade_type() == 0) {
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.price.setText(item.getPrice());
        }else if (item.getTrade_type() == 1) {
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.price.setText("-"+item.getPrice());
        } else {
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            viewHolder.price.setText("+"+item.getPrice());
        }
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        // Runs the base setup before binding this holder's own views.
        super.initViews(holder, convertView);
        CapitalSubsidiaryListViewHolder viewHolder = (CapitalSubsidiaryListViewHolder) holder;

        viewHolder.title = convertView.findViewById(R.id.text_title);
        viewHolder.icon7 = convertView.findViewById(R.id.imgIcon);
        viewHolder.type = convertView.findViewById(R.id.text_type);
        viewHolder.price = convertView.findViewById(R.id.text_price);
        viewHolder.time = convertView.findViewById(R.id.text_time);
        viewHolder.dealType = convertView.findViewById(R.id.text_deal_type);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.capital_subsidiary_list_item;
    }

    /**
     * Holds the row's icon and text views.
     */
    private class CapitalSubsidiaryListViewHolder extends ViewHolder {
        ImageView  icon7;
        TextView title;
        TextView price;
        TextView type;
        TextView time;
        TextView dealType;
    }
}
