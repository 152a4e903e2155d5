/*
 * Shows recommended purchase requests from a purchase detail response as grid cells on a plain
 * BaseAdapter. getView inflates a cell only when no recycled view is passed, keeps its views in a
 * PurchaseListViewHolder set as the view tag, and then rebinds every view from the RecBuyList at
 * that position. Each binding step sets its view's state in every branch, so nothing from a
 * previously shown item survives recycling.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.RecBuyList;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class PurchaseListAdapter extends BaseAdapter {

    List<RecBuyList> items;
    Context context;
    private int itemSize;

    public PurchaseListAdapter(Context context, List<RecBuyList> items){
        this.context = context;
        this.items = items;
        float density = SystemUtils.getDeviceDensity(context);
        int margin = (int)(10 * density);
        int screenWidth = SystemUtils.getScreenWidth(context);

        // Two columns across the width minus a 10dp gap, for example (1080 - 30) / 2 = 525 px at
        // density 3.0.
        itemSize = (screenWidth - margin) / 2;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public RecBuyList getItemAt(int position){
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseListViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.purchaselist_grid_glide_item, null);
            holder = new PurchaseListViewHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.imgIcon);
            holder.statusIcon = (ImageView)convertView.findViewById(R.id.fakeImage);
            holder.customizedLabel = (TextView)convertView.findViewById(R.id.imgCustomized);
            holder.nameLabel = (TextView)convertView.findViewById(R.id.lblName);
            holder.leftLabel = (TextView)convertView.findViewById(R.id.lblLeft);
            holder.addressLabel = (TextView)convertView.findViewById(R.id.lblAddress);
            holder.amountLabel = (TextView)convertView.findViewById(R.id.lblAmount);
            holder.unitLabel = (TextView)convertView.findViewById(R.id.textUnit);
            holder.clockLayout = (LinearLayout) convertView.findViewById(R.id.layout_clock);
            holder.videoMark = (AppCompatImageView) convertView.findViewById(R.id.iv_video_mark);

            convertView.setTag(holder);
        } else {
            holder = (PurchaseListViewHolder)convertView.getTag();
        }

        RecBuyList purchase = items.get(position);
        holder.nameLabel.setText(purchase.getRemark());

        // The look-ahead time is in seconds and is scaled to milliseconds before now is
        // subtracted; a value 100 s ahead gives lookahead 100000 ms and the clock shows, while a
        // past or equal time gives zero or less and hides it.
        long lookahead = purchase.getLookAheadTime()*1000L - System.currentTimeMillis();
        // The clock is also hidden on the current user's own request; GlobalState.currentUser is
        // read for every cell, so it must be set before cells are drawn.
        if (lookahead > 0 && GlobalState.currentUser.getUid() != purchase.getUser_id()) {
            holder.clockLayout.setVisibility(View.VISIBLE);
        } else {
            holder.clockLayout.setVisibility(View.GONE);
        }

        // Status 1, 2 and 3 pick the found, light and over-valid badges; any other status hides
        // the badge.
        if (purchase.getStatus() == 1) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.purchase_ico_is_found);
        } else if (purchase.getStatus() == 2) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.purchase_ico_light);
        } else if (purchase.getStatus() == 3) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.purchase_ico_over_valid);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }

        // An amount of 0 blanks both the amount and the unit text rather than showing 0.
        if (purchase.getAmount() == 0) {
            holder.amountLabel.setText("");
            holder.unitLabel.setText("");
        } else {
            holder.amountLabel.setText(purchase.getAmount() + "");
            holder.unitLabel.setText(purchase.getUnit());
        }
        if (purchase.getIsCustomize() == 1) {
            // Fake bold thickens the label's drawn text without needing a bold typeface.
            holder.customizedLabel.getPaint().setFakeBoldText(true);
            holder.customizedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.customizedLabel.setVisibility(View.GONE);
        }

        // This check reads the text set just above, so it must stay after the amount step: a blank
        // amount makes both labels INVISIBLE, which keeps their space in the layout, rather than
        // GONE.
        if (holder.amountLabel.getText().toString().length() > 0) {
            holder.amountLabel.setVisibility(View.VISIBLE);
            holder.unitLabel.setVisibility(View.VISIBLE);
        } else {
            holder.amountLabel.setVisibility(View.INVISIBLE);
            holder.unitLabel.setVisibility(View.INVISIBLE);
        }

        holder.leftLabel.setText(TimeFormatter.formatRelativeDateTime(purchase.getAlterTime()));
        holder.addressLabel.setText(purchase.getCity());
        ImageLoader.loadWithResult(context, holder.icon, Uri.parse(UrlUtil.resolveUrl(purchase.getPic(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // getIs_video is a boolean here; true shows the video mark.
        holder.videoMark.setVisibility(purchase.getIs_video()?View.VISIBLE:View.GONE);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to an item when the list changes.
        return position;
    }

    public static class PurchaseListViewHolder {
        public ImageView icon;
        public ImageView statusIcon;
        public TextView customizedLabel;
        public TextView nameLabel;
        public TextView leftLabel;
        public TextView addressLabel;
        public TextView amountLabel;
        public TextView unitLabel;
        public LinearLayout clockLayout;
        public AppCompatImageView videoMark;
    }
}
