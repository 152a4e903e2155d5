/*
 * Shows Other products as RecyclerView cards with name, price and cover. Tapping a card opens
 * ProductNewDetailPage with the product id and scene 30. The cover is loaded on bind and again on
 * attach, and cleared through Glide on detach, so a detached card holds no bitmap. The attach
 * reload brings the picture back when a card reappears without being rebound.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.talvetec.tuanfu.data.response.productdetailresp.Other;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class OtherProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Other> items;
    private Context context;
    private OnItemClickListener listener;

    public OtherProductAdapter(List<Other> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.see_and_see_item, parent, false);
        return new ProductCardHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The adapter position is NO_POSITION while a data change is still pending, so the reload
        // is skipped then.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            // The cast holds because onCreateViewHolder creates only ProductCardHolder instances.
            ImageLoader.loadWithResult(context, ((ProductCardHolder) holder).icon, UrlUtil.parseUri(items.get(position).getCover(),AppConstants.imageUrl), R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        ImageView imageView = ((ProductCardHolder)holder).icon;
        recycleImage(imageView);
    }

    private void recycleImage(ImageView image) {
        Logger.print("");
        // Glide.clear cancels any pending request for this view, so a late result cannot land in a
        // detached card; the bitmap is then nulled.
        Glide.clear(image);
        image.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Other other = items.get(position);

        ProductCardHolder productCardHolder = (ProductCardHolder) holder;
        productCardHolder.nameText.setText(other.getName());
        // Shows "￥" followed by the price's string form, e.g. 9.9 becomes "￥9.9".
        productCardHolder.priceText.setText("￥"+other.getPrice());
        ImageLoader.loadWithResult(context, productCardHolder.icon, UrlUtil.parseUri(other.getCover(),AppConstants.imageUrl), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        ((ProductCardHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductNewDetailPage.class);
                intent.putExtra("proid", other.getPid());
                intent.putExtra("scene", 30);
                context.startActivity(intent);

            }
        });

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
