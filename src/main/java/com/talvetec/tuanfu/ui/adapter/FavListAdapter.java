/*
 * Shows favorited products as list rows by plugging into the BaseListAdapter2 hooks. getLayoutId
 * names the row layout, createViewHolder supplies a holder with three extra labels, initViews
 * finds those labels once per inflated row, and bindViewHolder fills them from the Datum at a
 * position. The icon and name views are inherited from ViewHolder and are not looked up here, so
 * super.initViews must run before this holder's fields are used.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.favlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class FavListAdapter extends BaseListAdapter2 {

    public FavListAdapter(Context context, List<Datum> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new FavListViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {

        FavListViewHolder valueHolder = (FavListViewHolder) holder;

        // The list given to the constructor must hold favlistresp Datum objects; any other element
        // type fails this cast.
        Datum product = (Datum) getItem(pos);

        valueHolder.nameLabel.setText(product.getName());
        valueHolder.priceLabel.setText(product.getPrice());
        valueHolder.cityLabel.setText(product.getCity());
        valueHolder.usesLabel.setText(product.getUses());

        // The cover path is resolved against AppConstants.imageUrl before being parsed into a Uri,
        // with the loading and no-image drawables passed along as placeholders.
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);

        FavListViewHolder valueHolder = (FavListViewHolder) holder;
        valueHolder.priceLabel = (TextView) v.findViewById(R.id.lblPrice);
        valueHolder.cityLabel = (TextView) v.findViewById(R.id.lblCity);
        valueHolder.usesLabel = (TextView) v.findViewById(R.id.lblUses);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_fav_item;
    }

    private class FavListViewHolder extends ViewHolder {
        private TextView priceLabel;
        private TextView cityLabel;
        private TextView usesLabel;
    }
}
