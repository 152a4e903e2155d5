/*
 * Shows the user's posted fabric entries with cover, description, relative post time, audit state,
 * visibility setting and days left. bindViewHolder maps the audit code to a status icon and
 * decides whether the days-left line is visible, while initViews collects the extra row views into
 * a NewFabricViewHolder.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.NewFabricEntity;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class NewFabricAdapter extends BaseListAdapter2 {

    public NewFabricAdapter(Context context, List<NewFabricEntity> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new NewFabricViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        NewFabricViewHolder viewHolder = (NewFabricViewHolder) holder;
        NewFabricEntity entity = (NewFabricEntity) getItem(position);
        // The cover shows common_img_loading while it loads and common_img_noimage if loading
        // fails.
        ImageLoader.loadWithResult(getContext(), viewHolder.icon, Uri.parse(UrlUtil.resolveUrl(entity.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        viewHolder.nameLabel.setText(entity.getFabricDetail());
        viewHolder.dateText.setText(TimeFormatter.formatSmartDateTime(entity.getAddTime()));
        // The colour is reset on every bind because audit code 3 greys it out and rows are
        // recycled.
        viewHolder.validDateText.setTextColor(getContext().getResources().getColor(R.color.blue_text_1));
        // Codes 0 and 2 hide the days-left line, and 1 and 3 show it, with 3 also greying it. Any
        // other code changes neither the icon nor the visibility, so the row keeps whatever a
        // recycled row last showed.
        switch (entity.getIsAudit()) {
            case 0:
                viewHolder.statusImage.setImageResource(R.drawable.newfabric_ico_auditing);
                viewHolder.validDateText.setVisibility(View.GONE);
                viewHolder.validDateLayout.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.statusImage.setImageResource(R.drawable.newfabric_ico_pass);
                viewHolder.validDateText.setVisibility(View.VISIBLE);
                viewHolder.validDateLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.statusImage.setImageResource(R.drawable.newfabric_ico_fail);
                viewHolder.validDateText.setVisibility(View.GONE);
                viewHolder.validDateLayout.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.statusImage.setImageResource(R.drawable.newfabric_ico_timeover);
                viewHolder.validDateText.setVisibility(View.VISIBLE);
                viewHolder.validDateLayout.setVisibility(View.VISIBLE);
                viewHolder.validDateText.setTextColor(getContext().getResources().getColor(R.color.black_light));
                break;
        }
        // Status 0 reads as visible to everyone; any other value reads as needing my approval.
        if (entity.getStatus() == 0) {
            viewHolder.statusText.setText("权限：所有人可见");
        } else {
            viewHolder.statusText.setText("权限：需我同意");
        }
        // The text is set even while the line is hidden, so a valid time of 5 reads "还剩5天" (5 days
        // left) whenever the line is visible.
        viewHolder.validDateText.setText("还剩" + entity.getValidTime() + "天");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_newfabric_item;
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        // Base lookups run first; the subclass then adds its own views from my_newfabric_item, and
        // any missing id leaves that field null.
        super.initViews(holder, convertView);
        NewFabricViewHolder viewHolder = (NewFabricViewHolder) holder;
        viewHolder.dateText = (TextView) convertView.findViewById(R.id.lblDatetime);
        viewHolder.validDateText = (TextView) convertView.findViewById(R.id.lblValidDate);
        viewHolder.statusText = (TextView) convertView.findViewById(R.id.lblStatus);
        viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.imgStatus);
        viewHolder.validDateLayout = convertView.findViewById(R.id.viewValidDate);
    }

    /**
     * Holds the views specific to this row layout, on top of the base holder's fields such as icon
     * and nameLabel.
     */
    private class NewFabricViewHolder extends ViewHolder {
        public TextView dateText;
        public TextView validDateText;
        public TextView statusText;
        public ImageView statusImage;
        public View validDateLayout;
    }
}
