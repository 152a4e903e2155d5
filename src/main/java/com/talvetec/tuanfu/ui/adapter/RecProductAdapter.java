/*
 * Fills an AdapterView with recommended products. Each cell shows price, name and a square cover
 * sized to half the screen width, less a 10dp gap. Cells are recycled through a RecProductHolder
 * kept in the view tag. Every bind hides the bottom view, forces the image size and loads the
 * cover resolved against AppConstants.imageUrl.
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
import com.talvetec.tuanfu.data.response.changestatusresp.RecProductList;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class RecProductAdapter extends BaseAdapter {
    List<RecProductList> items;
    private int itemWidth;
    Context context;

    public RecProductAdapter(Context context, List<RecProductList> items) {
        this.context = context;
        this.items = items;
        float factor = SystemUtils.getDeviceDensity(context);
        // Example: a 1080px screen with a density factor of 3 gives (1080 - 30) / 2 = 525px per
        // cell. The width is computed once, here, not per bind.
        itemWidth = (SystemUtils.getScreenWidth(context) - ((int) (10 * factor))) / 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public RecProductList getProduct(int position) {
        return items.get(position);

    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecProductHolder recProductHolder;
        if (convertView == null) {
            // With a null parent, the root's XML layout params are dropped and the AdapterView
            // supplies its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.see_and_see_item, null);
            recProductHolder = new RecProductHolder();
            recProductHolder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            recProductHolder.priceView = (TextView) convertView.findViewById(R.id.lblPrice);
            recProductHolder.nameView = (TextView) convertView.findViewById(R.id.lblName);
            recProductHolder.bottomView = (TextView) convertView.findViewById(R.id.view_bottom);
            // The holder goes in the tag so the else branch can skip the findViewById calls on
            // reuse.
            convertView.setTag(recProductHolder);
        } else {
            recProductHolder = (RecProductHolder) convertView.getTag();
        }
        // Hidden on every bind, so recycled and new cells look the same.
        recProductHolder.bottomView.setVisibility(View.GONE);
        // The cast requires imgIcon's parent in see_and_see_item to be a LinearLayout. Setting
        // width and height both to itemWidth keeps the image square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convertView.findViewById(R.id.imgIcon).getLayoutParams();
        layoutParams.height = layoutParams.width = itemWidth;
        convertView.findViewById(R.id.imgIcon).setLayoutParams(layoutParams);
        RecProductList item = items.get(position);
        recProductHolder.priceView.setText("￥" + item.getPrice());
        recProductHolder.nameView.setText(item.getName());
        ImageLoader.loadWithResult(context, recProductHolder.icon, Uri.parse(UrlUtil.resolveUrl(item.getCover(),AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        return convertView;
    }

    public static class RecProductHolder{
        ImageView icon;
        TextView priceView;
        TextView nameView;
        TextView bottomView;
    }
}
