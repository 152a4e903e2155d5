/*
 * Shows a grid of images to upload, in which position 0 is an add tile and each later position is
 * a photo from the entity list. Photos load from each entity's local path with rounded corners.
 * When an upload has failed, the photo shows a failure overlay and a full progress bar. Taps on
 * the add tile, the overlay and the delete icon all go to the UploadActionListener, which must be
 * set before any tap.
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

public class UploadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADD = 0;
    private static final int TYPE_PHOTO = 1;

    private Context context;
    /**
     * The item count is this list's full size and photo positions index it directly, so entry 0
     * sits under the add tile and is never shown as a photo.
     */
    private List<UploadImageEntity> entities;
    private UploadActionListener listener;

    public UploadImageAdapter(Context context, List<UploadImageEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_environment_item, parent, false);
            return new UploadImageAdapter.AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_environment_photo_item, parent, false);
            return new UploadImageAdapter.PhotoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The view type comes from getItemViewType, so this switch sees TYPE_ADD only at position
        // 0.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_ADD:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });
                break;
            case TYPE_PHOTO:
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                UploadImageEntity entity = entities.get(position);

                ImageLoader.loadAllRounded(context, photoViewHolder.image, UrlUtil.parseUri(entity.getLocalPath(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                // A failed upload shows the overlay with the bar at 100 and a blank percent.
                // Otherwise the bar is reset to 0 and the percent text keeps whatever it held.
                photoViewHolder.failLayout.setVisibility(entity.isUploadFailed() ? View.VISIBLE : View.GONE);
                if (entity.isUploadFailed()) {
                    photoViewHolder.progressBar.setProgress(100);
                    photoViewHolder.percentText.setText("");
                } else {
                    photoViewHolder.progressBar.setProgress(0);
                }

                // A tap on the failure overlay reports onDeleteClick with the bound position, and
                // a tap on the delete icon below reports onPhotoClick.
                photoViewHolder.failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeleteClick(position);
                    }
                });
                photoViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPhotoClick(position);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setListener(UploadActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only position 0 is the add tile, so a list of one entry shows just the add tile and an empty
     * list shows nothing.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_ADD : TYPE_PHOTO;
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteIcon;
        LinearLayout failLayout;
        ProgressBar progressBar;
        TextView percentText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.add_img);
            deleteIcon = (ImageView) itemView.findViewById(R.id.del_img);
            failLayout = (LinearLayout) itemView.findViewById(R.id.fail_layout);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            percentText = (TextView) itemView.findViewById(R.id.percent);
        }
    }

    /**
     * Positions passed here are the positions captured at bind time, which match indexes in the
     * entity list.
     */
    public interface UploadActionListener {
        void onAddClick();
        void onPhotoClick(int pos);
        void onDeleteClick(int pos);

    }
}
