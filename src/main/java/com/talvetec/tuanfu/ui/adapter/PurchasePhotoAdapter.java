/*
 * Shows an upload grid: adapter position 0 is an add cell, later positions are photos read from
 * imageList, and position imageList.size() is a caller-supplied footer view. Taps on the add cell
 * and on the two per-photo controls are forwarded to a PhotoActionListener. Tapping a photo image
 * rewrites the cover flags on the shared list entries and refreshes every row. Images are released
 * when a photo row leaves the window and loaded again when it returns.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class PurchasePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final View footerView;
    private static final int TYPE_ADD = 0;
    private static final int TYPE_PHOTO = 1;
    /**
     * View type for the trailing footer row; the three type values only need to differ from each
     * other.
     */
    private static final int TYPE_FOOTER = 3;
    /**
     * Shared with the caller. Cover flags are written into these entries, and the list's size sets
     * the row count.
     */
    private List<Imglist> imageList;
    private Context context;
    private PhotoActionListener listener;

    /**
     * The footer sits one past the last list index.
     */
    public boolean isFooterPosition(int position){

        return position == imageList.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ADD) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_adapter_item, parent, false);

            return new AddPhotoViewHolder(view);

        } else if (viewType == TYPE_FOOTER) {
            // Every footer holder wraps the single view given to the constructor.
            return new FooterViewHolder(footerView);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent, false);

            return new PurchasePhotoViewHolder(view);
        }

    }

    public PurchasePhotoAdapter(Context context, View footer,List<Imglist> imageList) {
        if (footer == null) {
            throw new IllegalArgumentException("footer may not be null");
        }
        footerView = footer;
        this.context = context;
        this.imageList = imageList;


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Footer rows carry no data to bind.
        if (holder.getItemViewType() == TYPE_FOOTER) {

            return;
        }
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

                PurchasePhotoViewHolder photoHolder = (PurchasePhotoViewHolder) holder;
                // The adapter position is used directly as the list index.
                final Imglist imglist = imageList.get(position);

                ImageLoader.loadWithResult(context,photoHolder.photoImage, UrlUtil.parseUri(imglist.getThumbImg(),
                        AppConstants.imageUrl),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);

                // A failed upload shows the fail overlay, a full progress bar and empty percent
                // text. Any other entry hides the overlay and resets progress to 0, which also
                // clears what a recycled holder showed before.
                if(imglist.isUploadFailed()){
                    photoHolder.failLayout.setVisibility(View.VISIBLE);
                }else{
                    photoHolder.failLayout.setVisibility(View.GONE);
                }
                if(imglist.isUploadFailed()){
                    photoHolder.progressBar.setProgress(100);
                    photoHolder.percentText.setText("");
                }else{
                    photoHolder.progressBar.setProgress(0);
                }

                // These callbacks capture the position from this bind. setListener must have been
                // called before any tap, because listener is used without a null check.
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
                // Tapping a photo makes it the only cover image.
                photoHolder.photoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < imageList.size(); i++) {
                            imageList.get(i).setCover(false);
                        }

                        imglist.setCover(true);


                        // Cover label visibility is set only while binding, so all rows are
                        // rebound to show the moved cover.
                        notifyDataSetChanged();


                    }
                });

                if(imglist.isCover()){
                    photoHolder.coverLabel.setVisibility(View.VISIBLE);
                }else{
                    photoHolder.coverLabel.setVisibility(View.INVISIBLE);
                }

            default:
                break;
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only photo rows hold a loaded image; add and footer rows are left as they are.
        if (holder instanceof PurchasePhotoViewHolder) {
            clearImage(((PurchasePhotoViewHolder) holder).photoImage);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A photo row reattached from the cache is not rebound, so the image cleared on detach is
        // loaded again here.
        int position = holder.getAdapterPosition();
        if (holder instanceof PurchasePhotoViewHolder && position != RecyclerView.NO_POSITION) {
            ImageLoader.loadWithResult(context, ((PurchasePhotoViewHolder) holder).photoImage, UrlUtil.parseUri(imageList.get(position).getThumbImg(),
                    AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
    }

    /**
     * Cancels any pending Glide request for the view and drops its bitmap, leaving it empty until
     * it is loaded again on reattach.
     */
    private void clearImage(ImageView icon) {
        Logger.print("");
        Glide.clear(icon);
        icon.setImageBitmap(null);
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * One row more than the list. For example, 3 entries give 4 rows: position 0 is the add cell,
     * 1 and 2 are photos and 3 is the footer. With an empty list the count is 1, and that row is
     * the add cell because position 0 is tested before the footer check.
     */
    @Override
    public int getItemCount() {
        return imageList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_ADD;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_PHOTO;
        }
    }

    class AddPhotoViewHolder extends RecyclerView.ViewHolder {
        public AddPhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PurchasePhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        ImageView deleteButton;
        TextView coverLabel;
        LinearLayout failLayout;
        ProgressBar progressBar;
        TextView percentText;

        public PurchasePhotoViewHolder(View itemView) {
            super(itemView);
            this.photoImage = (ImageView) itemView.findViewById(R.id.add_img);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.del_img);
            this.coverLabel = (TextView) itemView.findViewById(R.id.cover);
            this.failLayout = (LinearLayout)itemView.findViewById(R.id.fail_layout);
            this.progressBar = (ProgressBar)itemView.findViewById(R.id.progress_bar);
            this.percentText = (TextView) itemView.findViewById(R.id.percent);
        }
    }

    public void setListener(PhotoActionListener statedChangeListener) {
        this.listener = statedChangeListener;
    }

    /**
     * Returns true exactly when the connectivity service reports non-null active network info.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo == null ? false: true;
    }

    /**
     * onAddClick comes from the add cell. onDeleteClick comes from the fail overlay and
     * onPhotoClick from the delete button, each with the row's adapter position.
     */
    public interface PhotoActionListener {
        void onAddClick();

        void onPhotoClick(int index);

        void onDeleteClick(int index);

    }
}
