/*
 * Drives a RecyclerView of photo tiles for uploads, where the last position is an add tile and
 * every earlier position shows one UploadImageEntity. getItemViewType picks the tile type by
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder routes taps to
 * the OnPhotoActionListener set through setListener. A photo is loaded only once its entry reports
 * it has uploaded, and entries whose upload failed show a failure overlay.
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

public class UploadPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are the view-type codes returned by getItemViewType and checked in both create
     * and bind.
     */
    private static final int ITEM_ADD = 0;
    private static final int ITEM_PHOTO = 1;
    private Context context;
    private List<UploadImageEntity> images;
    private UploadPhotoAdapter.OnPhotoActionListener listener;


    public UploadPhotoAdapter(Context context, List<UploadImageEntity> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_ADD) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.add_new_photo_pro_adapter_item, parent, false);
            return new AddPhotoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.add_deal_photo_item, parent, false);
            return new PhotoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // listener is read only inside the click handlers, so setListener must run before the user
        // can tap a tile.
        switch (viewHolder.getItemViewType()) {
            case ITEM_ADD:
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });
                break;
            case ITEM_PHOTO:
                final PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
                // position is the index captured at bind time, and this same value is passed to
                // the callbacks below.
                UploadImageEntity uploadImageEntity = images.get(position);
                // Until the upload completes, the tile shows the loading drawable. Once it is
                // uploaded, the entry's local path becomes a URI with AppConstants.imageUrl as
                // base.
                if (uploadImageEntity.isUploaded()) {
                    ImageLoader.loadWithResult(context, holder.addImage, UrlUtil.parseUri(uploadImageEntity.getLocalPath(),
                            AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                } else {
                    holder.addImage.setImageResource(R.drawable.common_img_loading);
                }

                // coverLabel is hidden on every bind, so no tile ever shows it.
                holder.coverLabel.setVisibility(View.GONE);
                holder.failLayout.setVisibility(uploadImageEntity.isUploadFailed() ? View.VISIBLE : View.GONE);
                
                // A tap on the failure overlay reports onDeleteClick, while a tap on the delete
                // image reports onItemClick.
                holder.failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeleteClick(position);
                    }
                });

                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The add tile takes a slot in images, so the list must end with an entry standing for it.
        // An empty list shows no tiles, not even the add tile.
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries, positions 0 and 1 are photos and position 2 is the add tile; a
        // single entry gives only the add tile.
        if (position != (images.size() -1)) {
            return ITEM_PHOTO;
        } else {
            return ITEM_ADD;
        }
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    class AddPhotoViewHolder extends RecyclerView.ViewHolder {

        public AddPhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView addImage;
        ImageView deleteImage;
        TextView coverLabel;
        LinearLayout failLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            addImage = (ImageView)itemView.findViewById(R.id.add_img);
            deleteImage = (ImageView) itemView.findViewById(R.id.del_img);
            coverLabel = (TextView) itemView.findViewById(R.id.cover);
            failLayout = (LinearLayout) itemView.findViewById(R.id.fail_layout);
        }
    }

    /**
     * The position callbacks receive the index captured when the tile was last bound.
     */
    public interface OnPhotoActionListener {
        void onAddClick();
        void onItemClick(int position);
        void onDeleteClick(int position);
    }

}
