/*
 * Backs a quote image grid: adapter position 0 is an add cell, and every other position shows the
 * upload entry at the same list index. Images load only for entries already uploaded. Taps on the
 * add cell, the fail overlay and the delete button go to a QuoteActionListener with the row's
 * position. The adapter never notifies itself, so list changes show only after the caller
 * refreshes it.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class QuoteImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_PHOTO = 1;
    /**
     * Read on every bind and never copied.
     */
    private List<UploadImageEntity> quoteList;
    private Context context;
    private QuoteActionListener listener;

    public QuoteImageAdapter(Context context, List<UploadImageEntity> uploadList) {
        this.context = context;
        this.quoteList = uploadList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ADD) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_quote_item, parent,
                    false);

            return new AddQuoteViewHolder(view);

        } else {

            // Photo rows reuse add_purchase_photo_item, the same layout the other upload adapters
            // in this package use.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent,
                    false);

            return new QuoteImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            case TYPE_ADD:

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });

                break;
            case TYPE_PHOTO:

                QuoteImageViewHolder photoHolder = (QuoteImageViewHolder) holder;
                final UploadImageEntity uploadEntity = quoteList.get(position);

                // Entries not yet uploaded show the loading drawable and start no request. Once an
                // entry is uploaded, its local path is resolved against AppConstants.imageUrl and
                // loaded with the loading and no-image drawables as placeholders.
                if(uploadEntity.isUploaded()) {
                    ImageLoader.loadWithResult(context, photoHolder.photoImage, UrlUtil.parseUri(uploadEntity
                                    .getLocalPath(),
                            AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                }else{
                    photoHolder.photoImage.setImageResource(R.drawable.common_img_loading);
                }
                // Quote images have no cover, so the label from the shared layout is hidden on
                // every bind.
                photoHolder.coverLabel.setVisibility(View.GONE);

                if (uploadEntity.isUploadFailed()) {
                    photoHolder.failLayout.setVisibility(View.VISIBLE);
                } else {
                    photoHolder.failLayout.setVisibility(View.GONE);
                }

                // Both callbacks capture the position from this bind. setListener must have been
                // called first, since listener is used without a null check.
                photoHolder.failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeleteClick(position);
                    }
                });


                photoHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPhotoClick(position);
                    }
                });
                break;
            default:
                break;
        }

    }


    /**
     * The count equals the list size, with no extra row. Three entries give one add cell and
     * photos for entries 1 and 2, while an empty list gives no rows at all.
     */
    @Override
    public int getItemCount() {
        return quoteList.size();
    }

    class AddQuoteViewHolder extends RecyclerView.ViewHolder {
        public AddQuoteViewHolder(View itemView) {
            super(itemView);
        }
    }

    class QuoteImageViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        ImageView deleteButton;
        TextView coverLabel;
        LinearLayout failLayout;

        public QuoteImageViewHolder(View itemView) {
            super(itemView);
            this.photoImage = (ImageView) itemView.findViewById(R.id.add_img);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.del_img);
            this.coverLabel = (TextView) itemView.findViewById(R.id.cover);
            this.failLayout = (LinearLayout) itemView.findViewById(R.id.fail_layout);
        }
    }

    public void setListener(QuoteActionListener statedChangeListener) {
        this.listener = statedChangeListener;
    }

    /**
     * Only position 0 is the add type, so list entry 0 is never drawn as a photo.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }

    }

    public interface QuoteActionListener {
        void onAddClick();

        void onPhotoClick(int index);

        void onDeleteClick(int index);

    }
}
