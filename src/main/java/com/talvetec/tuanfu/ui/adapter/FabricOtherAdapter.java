/*
 * Feeds a list of Other entries, each row showing a square cover image, a "￥"-prefixed price and a
 * name. The constructor works out one side length from the screen width. getView applies that size
 * to the image on every bind, then fills the labels and starts the image load for the entry at
 * that position.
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

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.finefabricdetailresp.Other;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class FabricOtherAdapter extends BaseAdapter {

    Context context;
    List<Other> others;
    private int itemSize;

    @Override
    public Object getItem(int position) {
        return getOther(position);
    }


    public FabricOtherAdapter(Context context, List<Other> others) {
        this.context = context;
        this.others = others;
        // The side is half of the screen width minus 10 dp. On a 1080 px screen with density 3,
        // the padding is 30 px and each image becomes (1080 - 30) / 2 = 525 px square.
        float density = SystemUtils.getDeviceDensity(context);
        int padding = (int) (density * 10);
        itemSize = (SystemUtils.getScreenWidth(context) - padding) / 2;
    }

    @Override
    public int getCount() {
        return others.size();
    }


    public Other getOther(int position) {
        return others.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FabricOtherViewHolder otherProductViewHolder = null;
        // Only a null convertView is inflated; a recycled view is cast back to the
        // FabricOtherViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.see_and_see_item, null);
            otherProductViewHolder = new FabricOtherViewHolder();
            otherProductViewHolder.icon = convertView.findViewById(R.id.imgIcon);
            otherProductViewHolder.priceLabel = convertView.findViewById(R.id.lblPrice);
            otherProductViewHolder.nameLabel = convertView.findViewById(R.id.lblName);
            convertView.setTag(otherProductViewHolder);
        }else {
            otherProductViewHolder = (FabricOtherViewHolder) convertView.getTag();
        }

        // The cast requires imgIcon's parent in see_and_see_item to be a LinearLayout. The width
        // and height are set on every bind, for new and recycled views alike.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams)convertView.findViewById(R.id.imgIcon).getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        convertView.findViewById(R.id.imgIcon).setLayoutParams(layoutParams);

        Other other = others.get(position);
        otherProductViewHolder.priceLabel.setText("￥"+ other.getGoodsPrice());
        otherProductViewHolder.nameLabel.setText(other.getProName());
        // The cover path is resolved against AppConstants.imageUrl before loading, and the loading
        // and no-image drawables are passed as placeholders.
        ImageLoader.loadWithResult(context, otherProductViewHolder.icon, Uri.parse(UrlUtil.resolveUrl(other.getCover(),
                AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        return convertView;
    }

    public static class FabricOtherViewHolder {
        ImageView icon;
        TextView priceLabel;
        TextView nameLabel;
    }

}
