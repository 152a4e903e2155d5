/*
 * Drives an upload grid in which adapter position 0 is an add cell and every other position shows
 * the upload entry at the same list index. Each photo row loads the entry's local path and shows a
 * fail overlay with a full progress bar when the upload failed. Taps are forwarded to an
 * UploadActionListener. The adapter only reads the caller's list and never notifies itself.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class UploadImageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_PHOTO = 1;
    /**
     * Read on every bind. Changes the caller makes appear only after the adapter is notified.
     */
    private List<UploadImageEntity> uploadList;
    private Context context;
    private UploadActionListener listener;

    public UploadImageAdapter2(Context context, List<UploadImageEntity> uploadList) {
        this.context = context;
        this.uploadList = uploadList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ADD) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_adapter_item, parent,
                    false);

            return new AddUploadViewHolder(view);

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent,
                    false);

            return new UploadImageViewHolder(view);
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

                UploadImageViewHolder photoHolder = (UploadImageViewHolder) holder;
                final UploadImageEntity uploadEntity = uploadList.get(position);

                // The local path goes through UrlUtil.parseUri with AppConstants.imageUrl, and the
                // loading and no-image drawables serve as placeholders.
                ImageLoader.loadWithResult(context, photoHolder.photoImage, UrlUtil.parseUri(uploadEntity
                                .getLocalPath(),
                        AppConstants.imageUrl),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);

                // A failed entry gets the visible fail overlay, a progress bar at 100 and cleared
                // percent text. Any other entry hides the overlay and resets progress to 0, which
                // also clears values left by a recycled holder.
                if (uploadEntity.isUploadFailed()) {
                    photoHolder.failLayout.setVisibility(View.VISIBLE);
                } else {
                    photoHolder.failLayout.setVisibility(View.GONE);
                }
                if (uploadEntity.isUploadFailed()) {
                    photoHolder.progressBar.setProgress(100);
                    photoHolder.percentText.setText("");
                } else {
                    photoHolder.progressBar.setProgress(0);
                }

                // Both callbacks capture the position from this bind and need setListener to have
                // been called, since listener is used without a null check.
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
     * Row count equals list size. Four entries give the add cell plus photos for entries 1 to 3,
     * and an empty list gives no rows.
     */
    @Override
    public int getItemCount() {
        return uploadList.size();
    }

    class AddUploadViewHolder extends RecyclerView.ViewHolder {
        public AddUploadViewHolder(View itemView) {
            super(itemView);
        }
    }

    class UploadImageViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        ImageView deleteButton;
        TextView coverLabel;
        LinearLayout failLayout;
        ProgressBar progressBar;
        TextView percentText;

        public UploadImageViewHolder(View itemView) {
            super(itemView);
            this.photoImage = (ImageView) itemView.findViewById(R.id.add_img);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.del_img);
            this.coverLabel = (TextView) itemView.findViewById(R.id.cover);
            // The cover label is hidden once, at creation; binding never touches it, so it stays
            // hidden for the life of the holder.
            this.coverLabel.setVisibility(View.INVISIBLE);
            this.failLayout = (LinearLayout) itemView.findViewById(R.id.fail_layout);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            this.percentText = (TextView) itemView.findViewById(R.id.percent);
        }
    }

    public void setListener(UploadActionListener statedChangeListener) {
        this.listener = statedChangeListener;
    }

    /**
     * Only position 0 is the add type, so list entry 0 is never shown as a photo.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }

    }

    public interface UploadActionListener {
        void onAddClick();

        void onPhotoClick(int index);

        void onDeleteClick(int index);

    }
}
