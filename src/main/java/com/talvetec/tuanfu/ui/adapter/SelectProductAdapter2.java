/*
 * Lists shop products with name, prices, stock status, cover image and a check mark, following
 * BaseListAdapter2's row flow with the select_associated_product_item layout. Prices arrive
 * already formatted in the data, so no currency sign or unit is added here. initViews finds the
 * views once per row view, and bindViewHolder fills them for each product.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getshopproductlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class SelectProductAdapter2 extends BaseListAdapter2 {

    public SelectProductAdapter2(Context context, List<Datum> getShopProductListResp) {
        super(context, getShopProductListResp);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new SelectProductHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, final int position) {
        final SelectProductHolder holder = (SelectProductHolder) vh;
        final Datum productList = (Datum) getItem(position);
        holder.productName.setText(productList.getName());
        // A non-empty formatted cut price shows the cut-price block; otherwise the block is hidden
        // and its text cleared, so a recycled row shows no old value.
        if (!TextUtils.isEmpty(productList.getFormat_cut_price())) {
            holder.layoutCutPrice.setVisibility(View.VISIBLE);
            holder.cutPrice.setText(productList.getFormat_cut_price());
        } else {
            holder.layoutCutPrice.setVisibility(View.GONE);
            holder.cutPrice.setText("");
        }
        holder.bigPrice.setText(productList.getFormat_price());

        // Status 0 shows "in stock" and 1 "made to order"; any other value leaves the label's
        // current text in place.
        switch (productList.getStatus()) {
            case 0: {
                holder.statusText.setText("现货");
            }
            break;
            case 1: {
                holder.statusText.setText("定做");
            }
            break;
        }
        // The check icon follows the item's ismSelect flag, and both branches set it, so recycled
        // rows are always reset.
        if (productList.ismSelect()) {
            holder.selectIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
        } else {
            holder.selectIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));
        }


        // The cover value is combined with AppConstants.imageUrl by UrlUtil.resolveUrl and parsed
        // into a Uri; the two drawables cover loading and a missing image.
        ImageLoader.loadAny(getContext(), holder.icon5, Uri.parse(UrlUtil.resolveUrl(productList.getCover(), AppConstants
                .imageUrl)), R.drawable.common_img_loading,R.drawable.common_img_noimage);
    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        super.initViews(vh, convertView);
        SelectProductHolder holder = (SelectProductHolder) vh;
        holder.icon5 = (ImageView) convertView.findViewById(R.id.imgIcon);
        holder.cutPrice = (TextView) convertView.findViewById(R.id.cut_price);
        holder.bigPrice = (TextView) convertView.findViewById(R.id.big_price);
        holder.statusText = (TextView) convertView.findViewById(R.id.text_status);
        holder.productName = (TextView) convertView.findViewById(R.id.product_name);
        holder.layoutCutPrice = convertView.findViewById(R.id.layout_cut_price);
        holder.layoutItem = convertView.findViewById(R.id.layoutItem);
        holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_associated_product_item;
    }

    private class SelectProductHolder extends ViewHolder {
        ImageView icon5;
        TextView cutPrice;
        TextView bigPrice;
        TextView statusText;
        TextView productName;
        View layoutCutPrice;
        View layoutItem;
        ImageView selectIcon;
    }
}
