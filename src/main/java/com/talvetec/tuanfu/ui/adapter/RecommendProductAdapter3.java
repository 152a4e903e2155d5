/*
 * Shows recommended products in a RecyclerView, each row an image with a price that opens the
 * product detail page when tapped. onCreateViewHolder inflates through inflateHolder,
 * onBindViewHolder delegates to bindHolder, and the attach and detach callbacks pair up: detaching
 * cancels the image load and empties the view, and attaching loads the cover again. The product
 * list is held by reference and read on every bind, attach and click.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.producthomepageresp.Product;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class RecommendProductAdapter3 extends RecyclerView.Adapter {

    List<Product> products;
    Context context;

    public RecommendProductAdapter3(List<Product> products, Context context) {
        this.context = context;
        this.products = products;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecommendProductViewHolder recommendProductViewHolder = (RecommendProductViewHolder) holder;
        bindHolder(recommendProductViewHolder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder class.
        return inflateHolder(parent,viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // The cast assumes every holder came from inflateHolder.
        releaseHolder((RecommendProductViewHolder) holder);
    }

    /**
     * A row re-attached from the view cache is not bound again, so its image is loaded here.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to an item, for example after its item
        // was removed, so no image is loaded.
        if (position != RecyclerView.NO_POSITION) {
            ImageLoader.loadWithResult(context, ((RecommendProductViewHolder) holder).productImage, Uri.parse(UrlUtil.resolveUrl(products.get(position).getCover(), AppConstants.imageUrl)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
    }

    public RecommendProductViewHolder inflateHolder(ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new RecommendProductViewHolder(inflater.inflate(R.layout.recommend_product_item, parent, false));
    }

    public void releaseHolder(RecommendProductViewHolder holder){
        // The base callback is called here because onViewDetachedFromWindow hands its whole work
        // to this method.
        super.onViewDetachedFromWindow(holder);
        clearImage(holder.productImage);
    }

    private void clearImage(ImageView image) {
        Logger.print("");
        // Glide.clear cancels any pending load into this view, so a slow request cannot draw into
        // it later; the bitmap is then cleared so no stale image shows.
        Glide.clear(image);
        image.setImageBitmap(null);
    }

    public void bindHolder(RecommendProductViewHolder holder, final int position){
        // A new listener is attached on each bind and reads the product at the position captured
        // now, so the list must not be reordered without a rebind.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductNewDetailPage.class);
                intent.putExtra("proid", products.get(position).getProId());
                intent.putExtra("pic", products.get(position).getCover());
                context.startActivity(intent);

            }
        });
        holder.priceLabel.setText("￥" + products.get(position).getPrice());
        ImageLoader.loadWithResult(context, holder.productImage, Uri.parse(UrlUtil.resolveUrl(products.get(position).getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class RecommendProductViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView priceLabel;

        public RecommendProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView)itemView.findViewById(R.id.product_img);
            priceLabel = (TextView)itemView.findViewById(R.id.price);
        }
    }
}
