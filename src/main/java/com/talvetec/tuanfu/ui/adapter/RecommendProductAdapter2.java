/*
 * A RecyclerView adapter that shows recommended products in the good_product_item layout with
 * price, name, city and a cover image. Row taps are forwarded by position to the
 * OnItemClickListener registered through setOnItemClickListener. onViewRecycled cancels the
 * holder's Glide image request so a reused view does not receive an older load.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.RecommendPro;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class RecommendProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RecommendPro> products;
    private OnItemClickListener listener;

    public RecommendProductAdapter2(List<RecommendPro> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.good_product_item, parent, false);
        ProductViewHolder2 holder = new ProductViewHolder2(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecommendPro product = products.get(position);
        ProductViewHolder2 productViewHolder = (ProductViewHolder2) holder;
        // The price is shown as returned, prefixed with the yuan sign. For example, "99.00"
        // becomes "￥99.00".
        productViewHolder.price.setText("￥" + product.getPrice());
        productViewHolder.name.setText(product.getName());
        productViewHolder.city.setText(product.getCity());
        ImageLoader.loadWithResult(context, productViewHolder.icon,
                Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        productViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, not at bind time, so it needs to be
                // registered before the first tap.
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Registering a new listener replaces the old one, including for rows already bound, because
     * the click handler reads the field.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ProductViewHolder2 productViewHolder = (ProductViewHolder2) holder;
        // Glide.clear cancels any pending load into this ImageView and releases its resource.
        Glide.clear(productViewHolder.icon);
    }

    // every position gets its own view type, so holders are never shared between positions
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
