package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productmgrlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * The products of one shop group in a grid: cover, name and price.
 */
public class GroupProductAdapter extends BaseListAdapter2<Datum> {

    public GroupProductAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new GroupProductViewHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);
        ((GroupProductViewHolder) holder).priceLabel = (TextView) v.findViewById(R.id.lblPrice);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        Datum product = (Datum) getItem(pos - getExtraCount());
        holder.nameLabel.setText(product.getName());
        ((GroupProductViewHolder) holder).priceLabel.setText(product.getPrice());
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_product_item;
    }

    public void setData(List<Datum> items) {
        this.items = items;
    }

    public static class GroupProductViewHolder extends ViewHolder {
        public TextView priceLabel;
    }
}
