/*
 * Lists recommended products (GuessInfo) using a single row layout, showing price, name, city and
 * cover image. Tapping a row opens ProductNewDetailPage for that product's id. The guess list is
 * the one passed to the constructor, held by reference.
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
import com.talvetec.common.widget.SquareImageView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.GuessInfo;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class PurchaseSucceedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener listener;
    private List<GuessInfo> guesses;
    private Context context;

    /**
     * guesses must be non-null, because getItemCount calls size() on it directly.
     */
    public PurchaseSucceedAdapter(List<GuessInfo> guesses, Context context) {
        this.context = context;
        this.guesses = guesses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses fine_item, so no view type is needed.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fine_item, parent, false);
        return new PurchaseRecommendItemViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        PurchaseRecommendItemViewHolder tempHolder = (PurchaseRecommendItemViewHolder) holder;
    }

    private void resetImage(ImageView imageView) {
        Logger.print("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row binds the guess at the same index in the list.
        GuessInfo model = guesses.get(position);
        PurchaseRecommendItemViewHolder modelHolder = (PurchaseRecommendItemViewHolder) holder;
        modelHolder.bind(model);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return guesses.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class PurchaseRecommendItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIcon)
        SquareImageView imgIcon;
        @BindView(R.id.lblName)
        TextView lblName;
        @BindView(R.id.imgDeposit)
        ImageView imgDeposit;
        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @BindView(R.id.lblPrice)
        TextView lblPrice;
        @BindView(R.id.lblCity)
        TextView lblCity;

        PurchaseRecommendItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bind(GuessInfo modelEntity) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail page receives the product id under "proid" and the number 19
                    // under "scene".
                    Intent intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("proid", modelEntity.getPid());
                    intent.putExtra("scene", 19);
                    context.startActivity(intent);
                }
            });
            // The price text is shown as received, after a fixed prefix character.
            lblPrice.setText("\uffe5" + modelEntity.getPrice());
            lblName.setText(modelEntity.getName());
            lblCity.setText(modelEntity.getCity());

            // The cover path is resolved against AppConstants.imageUrl; the loading drawable shows
            // while the image loads and the no-image drawable shows on failure.
            ImageLoader.loadWithResult(context, imgIcon, Uri.parse(UrlUtil.resolveUrl
                            (modelEntity.getCover(), AppConstants.imageUrl)), R.drawable
                            .common_img_loading, R.drawable.common_img_noimage);
        }
    }
}
