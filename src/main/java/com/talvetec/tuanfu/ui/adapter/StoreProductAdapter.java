/*
 * Shows up to the first three store Product entries as RecyclerView cards with cover and price.
 * Tapping a card opens ProductNewDetailPage with the product id and scene 14.
 * StoreProductHolder.bind fills a card both on bind and on attach, and recycleImage clears its
 * image through Glide on detach. ButterKnife fills the holder's views through
 * StoreProductAdapter$StoreProductHolder_ViewBinding.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.couponstoreresp.Product;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class StoreProductAdapter extends BaseRecyclerLoaderAdapter {
    private List<Product> products;
    private Context context;
    private OnProductClickListener clickListener;

    public StoreProductAdapter(List<Product> products, Context context) {
        super(context);
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_product_item, parent, false);
        return new StoreProductHolder(v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Product product = products.get(position);
        ((StoreProductHolder)holder).bind(product);

    }

    public void setClickListener(OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Capped at 3: a list of 5 shows positions 0–2, a list of 2 shows both, and an empty list
        // gives 0.
        int count = products.size();
        return count > 3 ? 3 : count;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // NO_POSITION appears while a data change is pending; the rebind is skipped then.
        int position = holder.getAdapterPosition();
        // Rebinding on attach reloads the image that detach cleared and resets the click listener.
        if (position != RecyclerView.NO_POSITION) {
            ((StoreProductHolder)holder).bind(products.get(position));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        ImageView imageView = ((StoreProductHolder)holder).imgIcon;
        recycleImage(imageView);
    }

    private void recycleImage(ImageView image) {
        Logger.print("");
        // Glide.clear cancels the card's pending load, so no late result reaches a detached view;
        // the bitmap is then nulled.
        Glide.clear(image);
        image.setImageBitmap(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView hands a pooled holder only back to
        // the same position; with at most three rows, there are at most three types.
        return position;
    }

    class StoreProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon) ImageView imgIcon;
        @BindView(R.id.price) TextView price;

        StoreProductHolder(View itemView) {
            super(itemView);
            // Fills imgIcon and price before any bind call can use them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets a new listener on each call, capturing this product, so a reused holder opens the
         * right item.
         */
        public void bind(final Product product) {
            ImageLoader.loadWithResult(context, imgIcon,
                    Uri.parse(UrlUtil.resolveUrl(product.getCover(),AppConstants.imageUrl)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // Shows "￥" followed by the price's string form, e.g. 25 becomes "￥25".
            price.setText("￥"+product.getPrice());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("proid", product.getPid());
                    intent.putExtra("scene", 14);
                    context.startActivity(intent);
                }
            });
        }

    }

    public interface OnProductClickListener {
        void onProductClick(int pid);
    }

}
