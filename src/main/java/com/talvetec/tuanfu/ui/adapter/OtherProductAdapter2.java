/*
 * Feeds a list of product Datum entries, each row showing a square cover image, a "￥"-prefixed
 * price and a name. The constructor works out a single side length from the screen width. getView
 * sets that size on the image for every bind, then fills the labels and starts the image load for
 * the entry at the given position.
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
import com.talvetec.tuanfu.data.response.getotherproductresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class OtherProductAdapter2 extends BaseAdapter {

    Context context;
    List<Datum> datums;
    private int itemSize;

    @Override
    public Object getItem(int position) {
        return getDatum(position);
    }


    public OtherProductAdapter2(Context context, List<Datum> datums) {
        this.context = context;
        this.datums = datums;
        // The side is half of the screen width minus 10 dp. For a 720 px screen at density 2, the
        // padding is 20 px and each image is (720 - 20) / 2 = 350 px square.
        float density = SystemUtils.getDeviceDensity(context);
        int padding = (int) (density * 10);
        itemSize = (SystemUtils.getScreenWidth(context) - padding) / 2;
    }

    @Override
    public int getCount() {
        return datums.size();
    }


    public Datum getDatum(int position) {
        return datums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherProductViewHolder otherProductViewHolder = null;
        // Only a null convertView is inflated; otherwise the OtherProductViewHolder in its tag is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.see_and_see_item, null);
            otherProductViewHolder = new OtherProductViewHolder();
            otherProductViewHolder.icon = convertView.findViewById(R.id.imgIcon);
            otherProductViewHolder.priceLabel = convertView.findViewById(R.id.lblPrice);
            otherProductViewHolder.nameLabel = convertView.findViewById(R.id.lblName);
            convertView.setTag(otherProductViewHolder);
        }else {
            otherProductViewHolder = (OtherProductViewHolder) convertView.getTag();
        }

        // The cast requires imgIcon in see_and_see_item to sit inside a LinearLayout. The size is
        // set on each bind, whether the view is new or recycled.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams)convertView.findViewById(R.id.imgIcon).getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        convertView.findViewById(R.id.imgIcon).setLayoutParams(layoutParams);

        Datum datum = datums.get(position);
        otherProductViewHolder.priceLabel.setText("￥"+datum.getPrice());
        otherProductViewHolder.nameLabel.setText(datum.getName());
        // The cover path is resolved against AppConstants.imageUrl, and the loading and no-image
        // drawables are handed to the loader as placeholders.
        ImageLoader.loadWithResult(context, otherProductViewHolder.icon, Uri.parse(UrlUtil.resolveUrl(datum.getCover(),
                AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        return convertView;
    }

    public static class OtherProductViewHolder {
        ImageView icon;
        TextView priceLabel;
        TextView nameLabel;
    }

}
