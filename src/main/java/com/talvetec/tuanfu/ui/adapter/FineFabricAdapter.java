/*
 * Shows fine-fabric items in a RecyclerView, each row a name, price, city and cover image inflated
 * from fine_item. onBindViewHolder fills a row from the Datum at its position and sends taps to
 * the OnItemClickListener set through setListener. Cover images follow the row's time on screen:
 * they load on bind and again when the view is attached, and Glide releases them when the view is
 * detached or recycled, so off-screen rows hold no bitmap.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.finefabriclistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * 精品面料的adapter
 */

public class FineFabricAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Datum> datums;

    private OnItemClickListener listener;

    /**
     * Keeps a reference to the caller's list, so changes to it show only after the caller notifies
     * the adapter.
     */
    public FineFabricAdapter(List<Datum> datums, Context context) {
        this.datums = datums;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fine_item, parent, false);
        return new ProductItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Datum datum = datums.get(position);
        final ProductItemViewHolder productViewHolder = (ProductItemViewHolder) holder;
        productViewHolder.nameText.setText(datum.getProName());
        // A price above zero is shown as it is after the currency prefix, e.g. 12.5 gives the
        // prefix plus 12.5; a zero or negative price shows the prefix plus 0.0.
        if (datum.getGoodsPrice()>0){
            productViewHolder.priceText.setText("\uffe5" + datum.getGoodsPrice());
        }else {
            productViewHolder.priceText.setText("\uffe50.0");
        }
        productViewHolder.cityText.setText(datum.getCity());
        ImageLoader.loadWithResult(context, productViewHolder.iconImage, Uri.parse(UrlUtil.resolveUrl(datum.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // The tap reports the position captured at bind time, and the listener is called without a
        // check, so setListener must run before any row is tapped.
        productViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // NO_POSITION means the holder is no longer tied to a list item, so there is no cover to
        // reload.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            ImageLoader.loadWithResult(context, ((ProductItemViewHolder) holder).iconImage, Uri.parse(UrlUtil.resolveUrl(datums.get(position).getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        clearImage(((ProductItemViewHolder) holder).iconImage);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        Glide.clear(((ProductItemViewHolder) holder).iconImage);
    }

    /**
     * Cancels the view's pending Glide request and drops its bitmap, so the image memory can be
     * freed while the row is off screen.
     */
    private void clearImage(ImageView image) {
        Logger.print("");
        Glide.clear(image);
        image.setImageBitmap(null);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }
}
