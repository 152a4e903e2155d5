/*
 * Lists Datum offers for selection, using the hooks of BaseListAdapter2. Each row shows the name,
 * a rounded image, an optional price line, and a checked or unchecked icon that follows the item's
 * select flag. initViews stores the end_offer_item views on an EndOfferHolder, and bindViewHolder
 * fills them for each position.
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
import com.talvetec.tuanfu.data.response.buyofferresp.Datum;
import com.talvetec.tuanfu.data.response.offerdetailresp.ImgList;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class EndOfferAdapter extends BaseListAdapter2 {
    public EndOfferAdapter(Context context, List<Datum> data) {
        super(context, data);

    }

    @Override
    protected ViewHolder createViewHolder() {
        return new EndOfferHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vHolder, int pos) {
        EndOfferHolder holder = (EndOfferHolder) vHolder;
        Datum item = (Datum) getItem(pos);
        holder.nameView.setText(item.getName());
        // Picture order: the first image's thumbnail, else a non-empty product cover, else the
        // static no-image drawable, so a reused row never keeps the previous item's picture.
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            // The cast means elements of getImgList are read as ImgList; the thumbnail path is
            // resolved against AppConstants.imageUrl.
            ImageLoader.loadAllRounded(getContext(), holder.icon3, Uri.parse(UrlUtil.resolveUrl(((ImgList) item.getImgList().get(0)).getThumbImg(),AppConstants.imageUrl)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else if (item.getProduct() != null && !TextUtils.isEmpty(item.getProduct().getCover())) {
            ImageLoader.loadAllRounded(getContext(), holder.icon3, Uri.parse(UrlUtil.resolveUrl(item.getProduct().getCover(),AppConstants.imageUrl)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            holder.icon3.setImageResource(R.drawable.common_img_noimage);
        }
        // The price line shows only for a non-empty value other than the exact string "0.00".
        // Example: price "12.50" with units "box" shows "￥12.50box"; "0.00" hides the whole
        // layout.
        if (!TextUtils.isEmpty(item.getOfferPrice()) && !item.getOfferPrice().equals("0.00")) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.priceView.setText("￥" + item.getOfferPrice() + item.getUnits());
        } else {
            holder.priceLayout.setVisibility(View.GONE);
        }
        // Both branches set an icon, so a recycled row always shows the current item's selection
        // state.
        if (item.isSelect()) {
            holder.checkIcon.setImageResource(R.drawable.common_ico_check);
        } else {
            holder.checkIcon.setImageResource(R.drawable.common_ico_uncheck);
        }
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        EndOfferHolder endOfferHolder = (EndOfferHolder) holder;
        endOfferHolder.priceView = (TextView) convertView.findViewById(R.id.lblPrice);
        endOfferHolder.checkIcon = (ImageView) convertView.findViewById(R.id.imgChoose);
        // priceLayout stays a plain View because only its visibility is changed.
        endOfferHolder.priceLayout = convertView.findViewById(R.id.layoutPrice);
        endOfferHolder.icon3 = (ImageView) convertView.findViewById(R.id.imgIcon);
        endOfferHolder.nameView = (TextView) convertView.findViewById(R.id.lblName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.end_offer_item;
    }

    private class EndOfferHolder extends ViewHolder {
        public TextView priceView;
        public ImageView checkIcon;
        public View priceLayout;
        public ImageView icon3;
        public TextView nameView;
    }
}
