/*
 * Feeds a grid of related products from a product detail response into a plain BaseAdapter.
 * getView inflates a cell only when no recycled view is passed, caches its views in an
 * OtherProductViewHolder stored as the view tag, then sizes the image square and fills price, name
 * and cover. The square side is computed once in the constructor from screen width and density.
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
import com.talvetec.tuanfu.data.response.productdetailresp.Other;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class OtherProductAdapter3 extends BaseAdapter {

    List<Other> others;
    Context context;
    private int itemSize;


    public OtherProductAdapter3(Context context, List<Other> others){
        this.context = context;
        this.others = others;
        float density = SystemUtils.getDeviceDensity(context);
        int margin = (int)(10 * density);
        int screenWidth = SystemUtils.getScreenWidth(context);
        // Two columns share the screen width minus a 10dp gap; at density 3.0 and 1080 px width,
        // margin is 30 and each image is (1080 - 30) / 2 = 525 px square.
        itemSize = (screenWidth - margin) / 2;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        return others.size();
    }

    public Other getItemAt(int position){
        return others.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherProductViewHolder holder = null;
        if(convertView == null){
            // Inflating with a null parent means the root's own layout params from the XML are not
            // applied; the image params read below belong to a child inside the item and are
            // unaffected.
            convertView = LayoutInflater.from(context).inflate(R.layout.see_and_see_item, null);
            holder = new OtherProductViewHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.imgIcon);
            holder.priceLabel = (TextView)convertView.findViewById(R.id.lblPrice);
            holder.nameLabel = (TextView)convertView.findViewById(R.id.lblName);
            convertView.setTag(holder);
        }else{
            holder = (OtherProductViewHolder)convertView.getTag();
        }

        Other other = others.get(position);

        // The cast requires the image's parent in this layout to be a LinearLayout; the size is
        // reapplied on every call, recycled views included.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) convertView.findViewById(R.id.imgIcon).getLayoutParams();
        lp.height = this.itemSize;
        lp.width = this.itemSize;
        convertView.findViewById(R.id.imgIcon).setLayoutParams(lp);

        // A yuan sign is prefixed to the price string exactly as received.
        holder.priceLabel.setText("￥" + other.getPrice());
        holder.nameLabel.setText(other.getName());

        ImageLoader.loadWithResult(context, holder.icon, Uri.parse(UrlUtil.resolveUrl(other.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class OtherProductViewHolder {
        ImageView icon;
        TextView priceLabel;
        TextView nameLabel;
    }
}
