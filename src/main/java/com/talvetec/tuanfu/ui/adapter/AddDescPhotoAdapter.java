/*
 * Feeds a RecyclerView of description photos. The last entry of the photos list is the add slot,
 * and every earlier entry is a photo. getItemViewType picks the row type from the position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either shows the photo
 * count or binds a photo row. Taps go to a PhotoActionListener set through setListener, and long
 * presses hand the row to the drag callback. The ItemTouchAdapter methods reorder or remove
 * entries in the same list object the caller passed in, so the caller sees these changes.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.photo.ItemTouchAdapter;
import com.talvetec.tuanfu.util.photo.ItemTouchViewHolder;

import java.util.Collections;
import java.util.List;

public class AddDescPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    private Context context;
    private final ItemDragStartListener dragCallback;
    /**
     * Held by reference, not copied; the final element stands for the add slot, so with an empty
     * list the add row disappears too.
     */
    private List<Imglist> photos;
    /**
     * Stays null until setListener is called; a tap on any row before that fails on the null
     * listener.
     */
    private PhotoActionListener listener;

    public AddDescPhotoAdapter(Context context, List<Imglist> photos,
                               ItemDragStartListener dragCallback) {
        this.context = context;
        this.dragCallback = dragCallback;
        this.photos = photos;
    }

    /**
     * True only for a position equal to photos.size() - 1, the last position getItemCount
     * reports, which holds the add slot.
     */
    public boolean isFooterPosition(int position) {
        return position == photos.size() - 1;
    }

    public interface PhotoActionListener {
        void onDelete(int position);

        void onAdd(int type);

        void onRetry(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_pro_adapter_item, parent, false);
            return new CaptueViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            // The add row always reports TYPE_ADD to onAdd and shows the photo count against 30,
            // not counting the add slot itself: a list of 4 entries reads 3/30.
            case TYPE_ADD:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdd(TYPE_ADD);
                    }
                });
                ((CaptueViewHolder) holder).photoCount.setText((photos.size() - 1) + "/30");
                break;
            case TYPE_PHOTO:
                ((ViewHolder) holder).bind(photos.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Same position rule as isFooterPosition: with 4 entries, positions 0 to 2 are photo rows
        // and 3 is the add row.
        if (position == photos.size() - 1) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        @BindView(R.id.add_img)
        ImageView addImg;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.percent)
        TextView percent;
        @BindView(R.id.fail_layout)
        LinearLayout failLayout;
        @BindView(R.id.img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.cover)
        TextView cover;
        @BindView(R.id.del_img)
        ImageView delImg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Imglist imglist, final int position) {

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed after the drag callback has
                    // been told.
                    dragCallback.onStartSwipe(ViewHolder.this);
                    return false;
                }
            });

            ImageLoader.loadAny(context, addImg, UrlUtil.parseUri(imglist.getThumbImg(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            failLayout.setVisibility(imglist.isUploadFailed() ? View.VISIBLE : View.GONE);
            // A failed upload fills the bar and clears the percent text; otherwise the bar resets
            // to 0, which recycled rows need because they may still show an earlier item's state.
            if (imglist.isUploadFailed()) {
                progressBar.setProgress(100);
                percent.setText("");
            } else {
                progressBar.setProgress(0);
            }
            failLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, which stays correct only until the
                    // list changes and the row is bound again.
                    listener.onRetry(position);
                }
            });
            delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(position);
                }
            });
            cover.setBackgroundColor(Color.parseColor("#b4000000"));
            cover.setText("描述图");
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
            // Defers the full refresh until the current callback returns, then rebinds every row
            // so the click listeners capture positions that match the reordered list.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    class CaptueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAddPhoto)
        ImageView imgAddPhoto;
        @BindView(R.id.del_img)
        ImageView delImg;
        @BindView(R.id.photo_count)
        TextView photoCount;

        CaptueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {//通过不断交换位置进行排序
        // Moves one entry by swapping neighbours: a move from 0 to 3 swaps (0,1), (1,2) and (2,3),
        // so the dragged item lands at 3 and the items at 1 to 3 each shift up one place.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(photos, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(photos, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        // Removes the entry from the shared list and animates only that row; rows after it keep
        // their old captured positions until they are rebound.
        photos.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.getItemViewType();
    }

    private void clearImage(ImageView imgPhoto) {
        Logger.print("");
        Glide.clear(imgPhoto);
        imgPhoto.setImageBitmap(null);
    }
}
