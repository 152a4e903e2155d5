/*
 * Adapts a RecommendPro list to an AdapterView, showing each item's price, name, city and cover
 * image. getView reuses convertView when one is given and keeps the found views in a
 * ProductViewHolder stored as the view's tag. Views are therefore looked up by id only once per
 * inflated row. The constructor also derives a two-column item width from the screen width and
 * density.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.RecommendPro;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class RecommendProAdapter extends BaseAdapter {
    private int itemWidth;
    Context context;
    List<RecommendPro> recommendList;

    @Override
    public Object getItem(int position) {
        return getRecommendPro(position);
    }

    public RecommendProAdapter(Context _context, List<RecommendPro> recommendList) {
        context = _context;

        this.recommendList = recommendList;

        // Two columns with a 10dp gap: a 1080-pixel screen at density 3 gives a 30-pixel gap and
        // (1080 - 30) / 2 = 525 pixels per item.
        float density = SystemUtils.getDeviceDensity(context);
        int screenWidth = SystemUtils.getScreenWidth(context);

        int intervalWidth = (int) (10 * density);

        itemWidth = (screenWidth - intervalWidth) / 2;
    }

    @Override
    public int getCount() {
        return recommendList.size();
    }

    public RecommendPro getRecommendPro(int index) {
        return recommendList.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.good_product_item, null);

            holder = new ProductViewHolder();
            holder.cityText = (TextView) convertView.findViewById(R.id.city);
            holder.priceText = (TextView) convertView.findViewById(R.id.lblPrice);
            holder.nameText = (TextView) convertView.findViewById(R.id.lblName);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.imgIcon);
            convertView.setTag(holder);
        } else {
            // A recycled view brings its holder as the tag, and every field is overwritten below
            // for the new position.
            holder = (ProductViewHolder) convertView.getTag();
        }

        final RecommendPro product = recommendList.get(position);

        holder.priceText.setText("￥" + product.getPrice());
        holder.nameText.setText(product.getName());
        holder.cityText.setText(product.getCity());
        ImageLoader.loadAny(context, holder.iconImage,
                Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.IMAGE_SPEC)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        return convertView;
    }

    public static class ProductViewHolder {
        ImageView iconImage;

        TextView priceText;

        TextView nameText;

        TextView cityText;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }
}
