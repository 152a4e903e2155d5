package com.talvetec.tuanfu.ui.AddPurchase;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * The purchase's pictures. Cell 0 adds photos (onAddClick(0)), cell 1 is the video slot
 * (onAddClick(1) records one while it is empty), the photos follow from cell 2. A photo or the
 * video can be deleted, a failed upload retried, and photos dragged into another order.
 */
public class AddPurchasePhotoAdapter extends RecyclerView.Adapter<AddPurchasePhotoAdapter.PhotoHolder> implements ItemTouchAdapter {
    private Context context;
    private List<Imglist> images;
    private ItemDragStartListener dragListener;
    private PhotoActionListener actionListener;

    public interface PhotoActionListener {
        void onAddClick(int index);

        void onDeleteClick(int index);

        void onRetryClick(int index);
    }

    public AddPurchasePhotoAdapter(Context context, List<Imglist> images, ItemDragStartListener dragListener) {
        this.context = context;
        this.images = images;
        this.dragListener = dragListener;
    }

    public void setActionListener(PhotoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.add_purchase_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        final int index = position;
        Imglist image = images.get(position);
        boolean empty = TextUtils.isEmpty(image.getThumbImg());
        holder.delete.setVisibility(index > 0 && !empty ? View.VISIBLE : View.GONE);
        holder.retry.setVisibility(index > 0 && image.isUploadFailed() ? View.VISIBLE : View.GONE);
        if (index == 0) {
            holder.photo.setImageResource(R.drawable.add_purchase_add_photo);
        } else if (empty) {
            holder.photo.setImageResource(R.drawable.add_purchase_add_video);
        } else {
            String path = image.getThumbImg();
            Uri uri = path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(UrlUtil.resolveUrl(path, AppConstants.imageUrl));
            ImageLoader.loadWithResult(context, holder.photo, uri, R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null && (index == 0 || (index == 1 && TextUtils.isEmpty(images.get(1).getThumbImg())))) {
                    actionListener.onAddClick(index);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDeleteClick(index);
                }
            }
        });
        holder.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRetryClick(index);
                }
            }
        });
        holder.photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only photos move; the add cell and the video slot keep their places.
                if (index > 1 && dragListener != null) {
                    dragListener.onStartDrag(holder);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 2 || toPosition < 2) {
            return false;
        }
        Collections.swap(images, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        View delete;
        TextView retry;

        PhotoHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.imgPhoto);
            delete = itemView.findViewById(R.id.imgDelete);
            retry = (TextView) itemView.findViewById(R.id.lblRetry);
        }
    }
}
