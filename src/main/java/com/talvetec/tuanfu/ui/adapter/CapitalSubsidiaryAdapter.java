/*
 * Binds capital transaction entries into rows for BaseListAdapter2 and groups them under month
 * headers. A row shows a header with the formatted month when it is the first row or when its
 * month differs from the row before. Otherwise it shows a divider, so one month forms one group
 * only when entries arrive ordered by month. Each row also loads a rounded icon, sets title, type,
 * time and status, and gives the amount a sign and colour based on trade type.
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

import java.util.Calendar;
import java.util.List;

public class CapitalSubsidiaryAdapter extends BaseListAdapter2 {
    public CapitalSubsidiaryAdapter(Context context, List<CapitalSubsidiaryEntity> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CapitalSubsidiaryViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        CapitalSubsidiaryViewHolder viewHolder = (CapitalSubsidiaryViewHolder) holder;
        CapitalSubsidiaryEntity next = (CapitalSubsidiaryEntity) getItem(position);
        // The first row always opens a group, so it shows the header and no divider.
        if (position == 0) {
            viewHolder.monthText.setText(formatMonth(next.getMonth()));
            viewHolder.monthText.setVisibility(View.VISIBLE);
            viewHolder.topDivider.setVisibility(View.GONE);
        } else {
            CapitalSubsidiaryEntity last = (CapitalSubsidiaryEntity) getItem(position - 1);
            // Compares month strings with the previous entry, and getMonth must be non-null. A
            // change starts a new header, while an equal month continues the group with a divider.
            if (!next.getMonth().equals(last.getMonth())) {
                viewHolder.monthText.setText(formatMonth(next.getMonth()));
                viewHolder.monthText.setVisibility(View.VISIBLE);
                viewHolder.topDivider.setVisibility(View.GONE);
            } else {
                viewHolder.monthText.setVisibility(View.GONE);
                viewHolder.topDivider.setVisibility(View.VISIBLE);
            }
        }


        // The icon path is resolved against AppConstants.imageUrl, with loading and no-image
        // drawables as placeholders.
        ImageLoader.loadAllRounded(getContext(),viewHolder.icon6, UrlUtil.parseUri(next.getPic(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        viewHolder.title.setText(next.getTitle());
        viewHolder.type.setText(next.getRe_type());
        viewHolder.time.setText(TimeFormatter.formatSmartDateTimeFull(next.getAdd_time()));
        viewHolder.dealType.setText(next.getStatus());
        // Trade type 0 shows the plain amount and 1 shows a minus sign, both in dark grey. Any
        // other value shows a plus sign in red, so "20.00" with trade type 2 reads "+20.00".
        if (next.getTrade_type() == 0) {
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.price.setText(next.getPrice());
        }else if (next.getTrade_type() == 1) {
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.price.setText("-"+next.getPrice());
        } else {
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.colorRed));
            viewHolder.price.setText("+"+next.getPrice());
        }
    }


    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        // Runs the base setup before binding this holder's own views.
        super.initViews(holder, convertView);
        CapitalSubsidiaryViewHolder viewHolder = (CapitalSubsidiaryViewHolder) holder;
        viewHolder.monthText = convertView.findViewById(R.id.text_month);
        viewHolder.title = convertView.findViewById(R.id.text_title);
        viewHolder.icon6 = convertView.findViewById(R.id.imgIcon);
        viewHolder.type = convertView.findViewById(R.id.text_type);
        viewHolder.price = convertView.findViewById(R.id.text_price);
        viewHolder.time = convertView.findViewById(R.id.text_time);
        viewHolder.dealType = convertView.findViewById(R.id.text_deal_type);
        viewHolder.topDivider = convertView.findViewById(R.id.view_top);
    }

    /**
     * Reads the year from characters 0–3 and the month from 5–6, so the input needs a four-digit
     * year, one separator and a two-digit month. A shorter string throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException. In the current
     * year, month 3 gives "3月" and the current month gives "本月". Any other year gives year, "年",
     * month, "月".
     */
    private String formatMonth(String mothStr) {
        int year = Integer.valueOf(mothStr.substring(0, 4));
        int month = Integer.valueOf(mothStr.substring(5, 7));

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to compare with the parsed month.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        if (year == currentYear) {
            if (month == currentMonth) {
                return "本月";
            } else {
                return month + "月";
            }
        } else {
            return year + "年" + month + "月";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.capital_subsidiary_item;
    }

    /**
     * Holds this row layout's views, including the month header and the divider above the row.
     */
    private class CapitalSubsidiaryViewHolder extends ViewHolder {
        public TextView monthText;
        ImageView icon6;
        TextView title;
        TextView price;
        TextView type;
        TextView time;
        TextView dealType;
        View topDivider;
    }
}
