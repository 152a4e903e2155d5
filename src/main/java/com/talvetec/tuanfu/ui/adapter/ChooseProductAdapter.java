/*
 * Binds a list of ProductList entries into rows that show the product name, a cover image and a
 * delete icon. It fills the hooks of BaseListAdapter2: a holder type, the view lookups for layout
 * activitys_choose_product_item, and per-position binding.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcategoryproductListresp.ProductList;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class ChooseProductAdapter extends BaseListAdapter2 {

    public ChooseProductAdapter(Context context, List<ProductList> data) {
        super(context, data);

    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ChooseProductHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vHolder, int pos) {
        // The cast holds because every holder comes from createViewHolder in this class.
        ChooseProductHolder holder = (ChooseProductHolder) vHolder;
        // getItem returns Object, so the list passed to the constructor must hold ProductList
        // entries.
        final ProductList item = (ProductList) getItem(pos);
        holder.name.setText(item.getName());
        // The cover path is resolved against AppConstants.imageUrl, then parsed into a Uri for the
        // loader, along with the loading and no-image drawables.
        ImageLoader.loadWithResult(getContext(),holder.icon2,
                Uri.parse(UrlUtil.resolveUrl(item.getCover(),AppConstants.imageUrl)), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        // A new listener is set on every bind, replacing the one left by the row's previous item.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        // Runs the base initViews first, then stores this layout's three views on the holder for
        // bindViewHolder.
        super.initViews(holder, convertView);
        ChooseProductHolder cHolder = (ChooseProductHolder) holder;
        cHolder.icon2 = (ImageView) convertView.findViewById(R.id.imgIcon);
        cHolder.name = (TextView) convertView.findViewById(R.id.product_name);
        cHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_delete);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitys_choose_product_item;
    }

    private class ChooseProductHolder extends ViewHolder {
        ImageView icon2;
        TextView name;
        ImageView deleteIcon;
    }
}
