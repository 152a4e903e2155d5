/*
 * Binds each Datum of the caller's list, held by reference, to a recycler_data_product_item row.
 * Row taps go to an optional OnItemClickListener as the list position.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * The products of a search: cover, name and price; a tap reports the position.
 */
public class RecyclerDataProductAdapter extends RecyclerView.Adapter<RecyclerDataProductAdapter.ProductHolder> {
    private List<Datum> products;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerDataProductAdapter(List<Datum> products, Context context) {
        this.products = products;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context against parent without attaching, since
        // RecyclerView adds the view itself.
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.recycler_data_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, final int position) {
        Datum product = products.get(position);
        holder.name.setText(product.getName());
        holder.price.setText(product.getPrice());
        // The cover path is resolved against AppConstants.imageUrl. The loading drawable shows
        // until the image arrives, and the no-image drawable shows on failure.
        ImageLoader.loadWithResult(context, holder.cover, Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets taps. With
                // none set, taps do nothing.
                if (listener != null) {
                    // Reports the position captured when the row was bound.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView price;

        ProductHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            cover = (ImageView) itemView.findViewById(R.id.imgIcon);
            name = (TextView) itemView.findViewById(R.id.lblName);
            price = (TextView) itemView.findViewById(R.id.lblPrice);
        }
    }
}
