/*
 * Shows product photos as tiles followed by one add button whose label counts photos against four,
 * and lets the user reorder tiles by long-press drag, retry failed uploads and delete. The
 * caller's imageList is used directly: its last element is a placeholder drawn as the add button,
 * and drag moves and swipes change that list in place. Each tile's label depends on its position:
 * the first is marked as the cover, the next three share one label and the rest another. Actions
 * go to a ProPhotoActionListener, and tile images are cleared on detach and reloaded on attach.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

public class AddProPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    private final static int VIEW_TYPE_ADD = 0;
    private final static int VIEW_TYPE_PHOTO = 1;
    private Context context;
    private final ItemDragStartListener dragStarter;
    private List<Imglist> imageList;

    public AddProPhotoAdapter(Context context, List<Imglist> imageList, ItemDragStartListener dragStarter) {
        this.context = context;
        this.dragStarter = dragStarter;
        this.imageList = imageList;
    }


    public boolean isAddItem(int position) {
        // Example: with five entries, position 4 is the add item and positions 0 to 3 are photos.
        return position == imageList.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD) {
            // This add-button layout has to contain photo_count, which the binding looks up as a
            // required view.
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
            case VIEW_TYPE_ADD:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });
                CaptueViewHolder captueViewHolder = (CaptueViewHolder) holder;
                // Subtracts the placeholder from the count, so three entries show 2/4.
                captueViewHolder.photoCount.setText(imageList.size()-1+"/4");
                break;
            case VIEW_TYPE_PHOTO:
                ((ViewHolder) holder).bind(imageList.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    // The last item is the add-photo button
    @Override
    public int getItemViewType(int position) {
        return (position == imageList.size() - 1) ? VIEW_TYPE_ADD: VIEW_TYPE_PHOTO;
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

        ViewHolder (View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Unlike the purchase adapter, tiles here have no tap handler for previewing; only long
         * press, retry and delete are wired, each using the position captured at bind time.
         */
        public void bind(Imglist position, final int pos) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Starts the drag for this holder; returning false leaves the long click
                    // unconsumed.
                    dragStarter.onStartDrag(ViewHolder.this);
                    return false;
                }
            });

            ImageLoader.loadWithResult(context, addImg, UrlUtil.parseUri(position.getThumbImg(), AppConstants.IMAGE_URL),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            failLayout.setVisibility(position.isUploadFailed() ? View.VISIBLE : View.GONE);
            // Failed uploads show a full bar and a blank percentage. Other tiles reset the bar to
            // zero, so a recycled tile does not keep an old value.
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

            // Reset first so a recycled tile that was formerly at position 0 does not keep the
            // cover color.
            cover.setBackgroundColor(Color.parseColor("#b4000000"));

            // Labels follow the bound position: 0 gets the cover text and color, 1 to 3 the second
            // label, and 4 and above the third.
            if (pos ==0) {
                cover.setText("封面");
                cover.setBackgroundColor(Color.parseColor("#CCFF6500"));
            } else if (pos >0 && pos < 4 ) {
                cover.setText("产品图");
            } else {
                cover.setText("描述图");
            }
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
            // Posting defers the full refresh to a later message on the current thread's looper
            // instead of running it inside the drag-end callback. The refresh then rebinds labels
            // and captured positions after reordering.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    //监听实现
    private ProPhotoActionListener listener;
    /**
     * Must be set before any tap, because the handlers call the listener directly.
     */
    public void setOnPhotoActionListener(ProPhotoActionListener listener){
        this.listener = listener;
    }
    /**
     * Positions passed to the callbacks are adapter positions recorded at bind time, which equal
     * imageList indices.
     */
    public interface ProPhotoActionListener {
        void onDeleteClick(int position);
        void onAddClick();
        void onRetryClick(int position);
    }
    class CaptueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAddPhoto)
        ImageView imgAddPhoto;
        @BindView(R.id.del_img)
        ImageView delImg;
        @BindView(R.id.photo_count)
        TextView photoCount;

        CaptueViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Rotates the dragged entry into place by adjacent swaps. Example: [A, B, C, D] moving
        // from 3 to 1 swaps (3,2) then (2,1), giving [A, D, B, C].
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
        // One move notification matches the net rotation, so RecyclerView animates it rather than
        // rebinding.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
        // The list shrinks before the notification, so getItemCount already matches it.
        imageList.remove(position);
        notifyItemRemoved(position);
    }

    //<editor-fold desc="Internet状态监测">
    /*
     * 获得网络状态
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return mNetworkInfo != null;
    }
    //</editor-fold>

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Reloads the image that was cleared when the photo tile left the screen.
        super.onViewAttachedToWindow(holder);
        int pos = holder.getAdapterPosition();
        // A holder whose item is gone or not yet placed reports NO_POSITION and has no entry to
        // load.
        if(holder.getItemViewType() == VIEW_TYPE_PHOTO && pos != RecyclerView.NO_POSITION){
            ImageLoader.loadWithResult(context, ((ViewHolder) holder).addImg, UrlUtil.parseUri(imageList.get(pos).getThumbImg(), AppConstants.IMAGE_URL),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only photo tiles have addImg; the add item is left alone.
        if(holder.getItemViewType() == VIEW_TYPE_PHOTO){
            clearImage(((ViewHolder) holder).addImg);
        }
    }

    private void clearImage(ImageView imageView){
        Logger.print("");
        // Glide.clear cancels any pending request for the view, so a late load cannot refill it
        // after the bitmap is dropped.
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

}
