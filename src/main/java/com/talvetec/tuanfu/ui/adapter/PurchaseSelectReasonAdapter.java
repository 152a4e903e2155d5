/*
 * Shows reasons to choose from, using two row kinds: reasons of type 2 render as offer cards with
 * name, thumbnail and price, and every other type renders as a text row with a check icon. The
 * list is held by reference, and setReasons replaces it. Selection is read from each entity's
 * isSelected flag, which this adapter never changes. Tapping a row only passes its position to
 * OnItemSelectListener, so the caller must update the flags and refresh.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.PurchaseReasonEntity;
import com.talvetec.tuanfu.data.response.offerdetailresp.ImgList;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class PurchaseSelectReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PurchaseReasonEntity> reasons;
    private Context context;
    /**
     * TYPE_TEXT is also the fallback for any entity type other than 2.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_OFFER = 2;
    private OnItemSelectListener listener;

    public PurchaseSelectReasonAdapter(Context context, List<PurchaseReasonEntity> reasons, OnItemSelectListener listener) {
        this.context = context;
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_OFFER inflates the text-row layout.
        if (viewType == TYPE_OFFER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.end_offer_item, parent, false);
            return new OfferHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.base_text_select_item, parent, false);
            return new TextHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder and onBindViewHolder both depend on this mapping: entity type 2 gives
        // an OfferHolder and everything else a TextHolder, so the casts in binding match.
        if (reasons.get(position).getType() == 2) {
            return TYPE_OFFER;
        }
        return TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position. The cast matches the holder only as long
        // as the item's type at that position has not changed since the holder was created.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TEXT:
                ((TextHolder) holder).bind(position);
                break;
            case TYPE_OFFER:
                ((OfferHolder) holder).bind(position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any reasons arrive.
        return reasons == null ? 0 : reasons.size();
    }

    public void setReasons(List<PurchaseReasonEntity> reasons) {
        this.reasons = reasons;
        // The whole list is redrawn because the new list is unrelated to the old one.
        notifyDataSetChanged();
    }

    class TextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_content)
        public TextView text_content;
        @BindView(R.id.img_select)
        public ImageView img_select;

        public TextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bind(int position) {
            PurchaseReasonEntity item = reasons.get(position);
            text_content.setText(item.getReason());
            // Type-2 items never reach this holder, so here type 1 gets black_general and any
            // other type gets text_333333.
            if (item.getType() == 1) {
                text_content.setTextColor(context.getResources().getColor(R.color.black_general));
            } else {
                text_content.setTextColor(context.getResources().getColor(R.color.text_333333));
            }
            if (item.getIsSelected()) {
                img_select.setImageResource(R.drawable.common_ico_check);
            } else {
                img_select.setImageResource(R.drawable.common_ico_uncheck);
            }
            // The click reports the position captured at bind time, as an index into the reasons
            // list.
            itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        private void onItemClick(int position, View v) {
            // This needs the listener passed to the constructor to be non-null.
            listener.onItemSelected(position);
        }
    }

    class OfferHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lblPrice)
        public TextView lblPrice;
        @BindView(R.id.imgChoose)
        public ImageView imgChoose;
        @BindView(R.id.imgIcon)
        public ImageView imgIcon;
        @BindView(R.id.lblName)
        public TextView lblName;
        @BindView(R.id.layoutPrice)
        public View layoutPrice;

        public OfferHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bind(int position) {
            PurchaseReasonEntity item = reasons.get(position);
            lblName.setText(item.getOffer().getName());
            // Thumbnail order: the first image's thumbImg, else the product cover when a product
            // exists and its cover is non-empty, else the no-image drawable directly.
            if (item.getOffer().getImgList() != null && item.getOffer().getImgList().size() > 0) {
                ImageLoader.loadAllRounded(context, imgIcon, Uri.parse(UrlUtil.resolveUrl(((ImgList) item.getOffer().getImgList().get(0)).getThumbImg(), AppConstants.imageUrl)),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
            } else if (item.getOffer().getProduct() != null && !TextUtils.isEmpty(item.getOffer().getProduct().getCover())) {
                ImageLoader.loadAllRounded(context, imgIcon, Uri.parse(UrlUtil.resolveUrl(item.getOffer().getProduct().getCover(), AppConstants.imageUrl)),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
            } else {
                imgIcon.setImageResource(R.drawable.common_img_noimage);
            }

            // The price row is hidden when the price is empty or exactly "0.00". Example: price
            // "12.50" with units "kg" shows the prefix character followed by "12.50kg".
            if (TextUtils.isEmpty(item.getOffer().getOfferPrice()) || item.getOffer().getOfferPrice().equals("0.00")) {
                layoutPrice.setVisibility(View.GONE);
            } else {
                layoutPrice.setVisibility(View.VISIBLE);
                lblPrice.setText("\uffe5" + item.getOffer().getOfferPrice() + item.getOffer().getUnits());
            }
            if (item.getIsSelected()) {
                imgChoose.setImageResource(R.drawable.common_ico_check);
            } else {
                imgChoose.setImageResource(R.drawable.common_ico_uncheck);
            }
            itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        private void onItemClick(int position, View v) {
            listener.onItemSelected(position);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
