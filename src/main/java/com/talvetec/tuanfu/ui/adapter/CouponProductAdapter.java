/*
 * Shows a list of products, one fine_item row per Datum, with a picture, name, price and city, and
 * opens a product detail screen when a row is tapped. onBindViewHolder takes the Datum at the same
 * position, since there is no header row, and hands it to the holder's bind. bind fills the views
 * and sets the click handler.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SquareImageView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.couponproductresp.Datum;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class CouponProductAdapter extends BaseRecyclerLoaderAdapter {
    private List<Datum> data;
    private Context context;
    private ProductClickListener productClickListener;

    /**
     * The list is kept by reference, so getItemCount and binding read whatever it holds at that
     * moment.
     */
    public CouponProductAdapter(List<Datum> data, Context context) {
        super(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fine_item, parent, false);
        return new CouponProductHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Datum datum = data.get(position);
        CouponProductHolder couponHolder = (CouponProductHolder) holder;
        couponHolder.bind(datum);
    }

    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Every position reports its own view type, so RecyclerView reuses a holder only for a row at
     * the same position. onCreateViewHolder ignores the type and inflates the same layout for all
     * of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class CouponProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        SquareImageView imgIcon;
        @BindView(R.id.lblName)
        TextView lblName;
        @BindView(R.id.lblPrice)
        TextView lblPrice;
        @BindView(R.id.lblCity)
        TextView lblCity;

        CouponProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Datum datum) {

            // The cover path is resolved against AppConstants.imageUrl before it is parsed into a
            // Uri. The two drawables are given for the loading state and for when no image is
            // available.
            ImageLoader.loadWithResult(context, imgIcon, Uri.parse(UrlUtil.resolveUrl(datum.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            lblName.setText(datum.getName());
            // The price is prefixed with a full-width yen sign, the same symbol used for renminbi.
            lblPrice.setText("￥" + datum.getPrice());
            lblCity.setText(datum.getCity());

            // A new listener is set on every bind, replacing the one from the row's previous Datum
            // when the holder is reused.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("proid", datum.getPid());
                    // The fixed value 15 is passed under scene, alongside the product id under
                    // proid.
                    intent.putExtra("scene", 15);
                    context.startActivity(intent);
                }
            });
        }
    }

    public interface ProductClickListener {
        void onItemClick(int pos);

    }
}
