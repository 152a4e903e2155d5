/*
 * Feeds a RecyclerView from the caller's List<Imglist>. getItemViewType picks an add cell for
 * position 0 and for any entry without a thumbnail, and a photo cell otherwise. Add cells report
 * taps through onAddClick. Photo cells show the thumbnail, the upload-failure overlay and the
 * cover mark on the first photo, and they report retry and delete. Long-pressing a photo asks
 * dragStarter to begin a drag, after which the touch helper calls onItemMove and onItemSwiped.
 * Moves reorder the list in place; swipes only ask the listener to delete.
 */
package com.talvetec.tuanfu.ui.AddPurchase;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.photo.ItemTouchAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Photo grid of the purchase form. Position 0 is the add-photo cell, position 1 the video slot (an
 * empty Imglist shows it as a second add cell that opens the camera), photos start at position 2.
 * Only photos can be dragged. The list is the caller's own and is reordered in place.
 */
public class AddPurchasePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    private static final int VIEW_TYPE_ADD = 0;
    private static final int VIEW_TYPE_PHOTO = 1;
    /**
     * Positions below this hold fixed cells that never move and are never deleted by a swipe.
     */
    private static final int FIRST_PHOTO = 2;

    private final Context context;
    private final List<Imglist> imageList;
    private final ItemDragStartListener dragStarter;
    private PhotoActionListener listener;

    public interface PhotoActionListener {
        void onDeleteClick(int index);

        void onAddClick(int index);

        void onRetryClick(int index);
    }

    public AddPurchasePhotoAdapter(Context context, List<Imglist> imageList, ItemDragStartListener dragStarter) {
        this.context = context;
        this.imageList = imageList;
        this.dragStarter = dragStarter;
    }

    public void setActionListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Every list entry is one cell, the fixed cells at 0 and 1 included, so the list must
        // already hold them.
        return imageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with an empty thumbnail shows as an add cell at any position, not only at 1.
        if (position == 0 || TextUtils.isEmpty(imageList.get(position).getThumbImg())) {
            return VIEW_TYPE_ADD;
        }
        return VIEW_TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ADD) {
            return new AddViewHolder(inflater.inflate(R.layout.add_new_photo_pro_adapter_item, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.add_purchase_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // index is fixed at bind time and used by the add and long-press handlers. Retry and
        // delete read getAdapterPosition instead, so they stay right after drags that do not
        // rebind.
        final int index = position;
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).delImg.setVisibility(View.GONE);
            // Slot 0 adds photos, slot 1 records the video.
            ((AddViewHolder) holder).label.setText(index == 0 ? "添加图片" : "拍摄视频");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick(index);
                    }
                }
            });
            return;
        }
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        Imglist image = imageList.get(position);
        ImageLoader.loadWithResult(context, photoHolder.addImg, UrlUtil.parseUri(image.getThumbImg(), AppConstants.imageUrl),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        photoHolder.failLayout.setVisibility(image.isUploadFailed() ? View.VISIBLE : View.GONE);
        // A failed upload shows a full bar under the failure overlay. Otherwise the bar starts
        // empty and the percent text is cleared.
        photoHolder.progressBar.setProgress(image.isUploadFailed() ? 100 : 0);
        photoHolder.percent.setText("");
        // INVISIBLE rather than GONE keeps the cover label's space in every photo cell.
        photoHolder.cover.setVisibility(position == FIRST_PHOTO ? View.VISIBLE : View.INVISIBLE);
        photoHolder.failLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onRetryClick(holder.getAdapterPosition());
                }
            }
        });
        photoHolder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Moves never cross below FIRST_PHOTO, so a photo's bind-time index stays at or
                // above it even when stale.
                if (index >= FIRST_PHOTO) {
                    dragStarter.onStartDrag(holder);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Rejecting moves into or out of positions 0 and 1 keeps the fixed cells in place.
        if (fromPosition < FIRST_PHOTO || toPosition < FIRST_PHOTO) {
            return false;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                // Adjacent swaps shift the items in between. For example, moving from 2 to 4 swaps
                // (2,3) then (3,4): the item at 2 ends at 4, and the items at 3 and 4 move to 2
                // and 3.
                Collections.swap(imageList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(imageList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        if (position >= FIRST_PHOTO && listener != null) {
            // The adapter removes nothing itself; the listener must update the list and notify.
            listener.onDeleteClick(position);
        }
    }

    private static class AddViewHolder extends RecyclerView.ViewHolder {
        final ImageView delImg;
        final TextView label;

        AddViewHolder(View view) {
            super(view);
            delImg = (ImageView) view.findViewById(R.id.del_img);
            label = (TextView) view.findViewById(R.id.add_label);
        }
    }

    private static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView addImg;
        final ProgressBar progressBar;
        final TextView percent;
        final View failLayout;
        final TextView cover;
        final ImageView delImg;

        PhotoViewHolder(View view) {
            super(view);
            addImg = (ImageView) view.findViewById(R.id.add_img);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            percent = (TextView) view.findViewById(R.id.percent);
            failLayout = view.findViewById(R.id.fail_layout);
            cover = (TextView) view.findViewById(R.id.cover);
            delImg = (ImageView) view.findViewById(R.id.del_img);
        }
    }
}
