/*
 * Binds sign-up detail items to list rows, each showing a name, an optional cut price, the regular
 * price and a cover image. initViews looks up the views of the activitys_sign_detail_item layout
 * and stores them in a SignDetailHolder, and bindViewHolder fills them from the item at the given
 * position. bindViewHolder therefore relies on initViews having already run for that holder, since
 * it reads those fields without null checks.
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
import com.talvetec.tuanfu.data.response.activitytosigndetailresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class ActivitySignDetailAdapter extends BaseListAdapter2<Datum> {

    public ActivitySignDetailAdapter(Context context, List<Datum> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new SignDetailHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        SignDetailHolder holder = (SignDetailHolder) viewHolder;
        Datum datum = getItem(position);
        holder.nameText.setText(datum.getName());
        // The cut-price block shows only for a non-empty value that is not exactly the string
        // "0.00". Other spellings of zero, such as "0" or "0.0", still show it. The units are
        // appended with no separator, so "12.50" followed by its unit text becomes one string.
        if(!TextUtils.isEmpty(datum.getCutPrice())
                && !datum.getCutPrice().equals("0.00")) {
            holder.cutPriceLayout.setVisibility(View.VISIBLE);
            holder.cutPriceText.setText(datum.getCutPrice() + datum.getCutUnits());
        } else {
            holder.cutPriceLayout.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a reused row never keeps an earlier item's
            // cut price.
            holder.cutPriceText.setText("");
        }
        // Price and unit are joined with no separator, in the same way as the cut price.
        holder.priceText.setText(datum.getPrice() + datum.getUnit());

        // The cover path is resolved against AppConstants.imageUrl before parsing. The loading and
        // no-image drawables are passed as the placeholder and fallback.
        ImageLoader.loadWithResult(getContext(), holder.coverImage,
                Uri.parse(UrlUtil.resolveUrl(datum.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View view) {
        super.initViews(viewHolder, view);
        SignDetailHolder holder = (SignDetailHolder) viewHolder;
        holder.coverImage = view.findViewById(R.id.imgIcon);
        holder.cutPriceText = view.findViewById(R.id.cut_price);
        holder.priceText = view.findViewById(R.id.big_price);
        holder.cutPriceLayout = view.findViewById(R.id.layout_cut_price);
        holder.nameText = view.findViewById(R.id.product_name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitys_sign_detail_item;
    }

    private class SignDetailHolder extends ViewHolder {
        ImageView coverImage;
        TextView nameText;
        View cutPriceLayout;
        TextView cutPriceText;
        TextView priceText;
    }
}
