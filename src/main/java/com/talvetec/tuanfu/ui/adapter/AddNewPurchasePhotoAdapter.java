/*
 * Shows the photos of a purchase entry as RecyclerView tiles followed by one add button, and lets
 * the user reorder tiles by long-press drag, open a preview page, retry failed uploads and delete.
 * The caller's imageList is used directly: its last element is a placeholder drawn as the add
 * button, and drag moves and swipes change that list in place. Taps are forwarded to a
 * PurchasePhotoActionListener set through setOnPhotoActionListener. Tile images are cleared when a
 * view detaches and loaded again when it reattaches.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.ui.general.BigImagePreviewPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.photo.ItemTouchAdapter;
import com.talvetec.tuanfu.util.photo.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddNewPurchasePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    private final static int VIEW_TYPE_ADD = 0;
    private final static int VIEW_TYPE_PHOTO = 1;
    private Context context;
    private final ItemDragStartListener dragStarter;
    /**
     * The last entry stands for the add button, and every position used below indexes this list.
     */
    private List<Imglist> imageList;
    /**
     * When true, the first photo shows no cover label; only the four-argument constructor sets it.
     */
    private boolean hideCover = false;

    public AddNewPurchasePhotoAdapter(Context context, List<Imglist> imageList, ItemDragStartListener dragStarter) {
        this.context = context;
        this.dragStarter = dragStarter;
        this.imageList = imageList;
    }

    public AddNewPurchasePhotoAdapter(Context context, List<Imglist> imageList, ItemDragStartListener dragStarter, boolean hideCover) {
        this.context = context;
        this.dragStarter = dragStarter;
        this.imageList = imageList;
        this.hideCover = hideCover;
    }

    /**
     * This compares against size() - 1, the position where the add button is bound.
     */
    public boolean isAddItem(int position) {
        // Example: with four entries only position 3 is the add item; with an empty list the
        // comparison is against -1.
        return position == imageList.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_photo_pro_adapter_item, parent, false);
            return new CaptueViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ADD:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });
                CaptueViewHolder captueViewHolder = (CaptueViewHolder) holder;
                break;
            case VIEW_TYPE_PHOTO:
                ((ViewHolder) holder).bind(imageList.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the placeholder too, so n photos give n + 1 items.
        return imageList.size();
    }

    // The last item is the add-photo button
    @Override
    public int getItemViewType(int position) {
        // Example: with three entries, positions 0 and 1 are photo tiles and position 2 is the add
        // button.
        return (position == imageList.size() - 1) ? VIEW_TYPE_ADD : VIEW_TYPE_PHOTO;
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Rebinds every listener on each call. pos is captured and stays fixed until the next
         * bind, which is why onItemClear refreshes all items after a drag.
         */
        public void bind(Imglist position, final int pos) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Hands this holder to the drag starter so a long press begins a drag;
                    // returning false reports the long click as not consumed.
                    dragStarter.onStartDrag(ViewHolder.this);
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity, because the preview page is started with
                    // startActivityForResult on it.
                    Intent intent = new Intent(context, BigImagePreviewPage.class);
                    ArrayList<ImageEntity> imags = new ArrayList<ImageEntity>();
                    // Stops before the last index to skip the add placeholder, and leaves out
                    // entries with an empty thumbnail; each kept image's id is its list index.
                    for (int i=0; i<imageList.size()-1;i++) {
                        if (!imageList.get(i).getThumbImg().isEmpty()) {
                            ImageEntity imageEntity = new ImageEntity(imageList.get(i).getThumbImg());
                            imageEntity.setId(i);
                            imags.add(imageEntity);
                        }
                    }
                    intent.putExtra("images", imags);
                    intent.putExtra("pos", pos);
                    intent.putExtra("title", false);
                    ((Activity) context).startActivityForResult(intent, 60);
                }
            });

            ImageLoader.loadWithResult(context, addImg, UrlUtil.parseUri(position.getThumbImg(), AppConstants.IMAGE_URL),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            failLayout.setVisibility(position.isUploadFailed() ? View.VISIBLE : View.GONE);
            // A failed upload shows a full bar with no percentage text. Otherwise the bar is reset
            // to zero, which clears state left in a recycled view.
            if (position.isUploadFailed()) {
                progressBar.setProgress(100);
                percent.setText("");
            } else {
                progressBar.setProgress(0);
            }

            failLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRetryClick(pos);
                }
            });

            delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(pos);
                }
            });

            // Set before the position check so a recycled view that was once bound at position 0
            // loses the highlighted cover background.
            cover.setBackgroundColor(Color.parseColor("#b4000000"));

            // Only the first tile can carry the cover label, and hideCover suppresses even that.
            if (pos == 0) {
                if (hideCover) {
                    cover.setVisibility(View.INVISIBLE);
                } else {
                    cover.setVisibility(View.VISIBLE);
                    cover.setText("封面");
                    cover.setBackgroundColor(Color.parseColor("#CCFF6500"));
                }
            } else {
                cover.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
            // Runs when a drag ends; rebinding every item refreshes the captured positions and
            // moves the cover label to the photo that is now first.
            notifyDataSetChanged();
        }
    }

    /**
     * Must be set before the user taps add, retry or delete, because those handlers call it
     * directly.
     */
    private PurchasePhotoActionListener listener;

    public void setOnPhotoActionListener(PurchasePhotoActionListener listener) {
        this.listener = listener;
    }

    public interface PurchasePhotoActionListener {
        void onDeleteClick(int position);

        void onAddClick();

        void onRetryClick(int position);
    }

    class CaptueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAddPhoto)
        ImageView imgAddPhoto;
        @BindView(R.id.del_img)
        ImageView delImg;

        CaptueViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the dragged entry by adjacent swaps, shifting the entries in between by one.
        // Example: [A, B, C, D] moving from 1 to 3 swaps (1,2) then (2,3), giving [A, C, D, B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                //交换数据
                Collections.swap(imageList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                //交换数据
                Collections.swap(imageList, i, i - 1);
            }
        }
        // A single move notification matches that net rotation, so RecyclerView animates it
        // without rebinding.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        // The list shrinks before the notification, so getItemCount already matches it.
        imageList.remove(position);
        notifyItemRemoved(position);
    }

    /*
     * 获得网络状态
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return mNetworkInfo != null;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == VIEW_TYPE_PHOTO) {
            // Only photo tiles have addImg; clearing drops the bitmap while the tile is off
            // screen.
            clearImage(((ViewHolder) holder).addImg);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // A tile reattached from cache is not rebound, so its image is loaded again here.
        super.onViewAttachedToWindow(holder);
        int pos = holder.getAdapterPosition();
        // A holder whose item was removed or not yet laid out reports NO_POSITION and has no entry
        // to load.
        if (holder.getItemViewType() == VIEW_TYPE_PHOTO && pos != RecyclerView.NO_POSITION) {
            ImageLoader.loadWithResult(context, ((ViewHolder) holder).addImg, UrlUtil.parseUri(imageList.get(pos).getThumbImg(), AppConstants.IMAGE_URL),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
    }

    private void clearImage(ImageView imageView) {
        Logger.print("");
        // Glide.clear cancels any pending request for the view, so a late load cannot refill it
        // after the bitmap is dropped.
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

}
