/*
 * Shows a horizontal run of square image thumbnails in a RecyclerView. The first cell carries a
 * stock-type badge and the fourth carries the total picture count. Tapping any cell opens
 * BigImagePage with every image in allImages and the tapped position. Thumbnails are released with
 * Glide when a cell leaves the window and reloaded when it returns, so off-screen cells hold no
 * bitmaps. Cell size is computed once in the constructor from the screen width and applied to each
 * PicViewHolder as it is created.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.response.offerdetailresp.ImgList;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {
    /**
     * These are the items actually displayed, and they decide getItemCount and the thumbnail of
     * each cell.
     */
    private List<ImgList> images;

    /**
     * This is the full set handed to the big-image viewer and used for the count label. It can be
     * larger than images.
     */
    private List<ImgList> allImages;
    private Context context;
    private int itemSize;
    /**
     * A value of 0 labels the first cell 现货, and any other value labels it 定做.
     */
    private int type;

    public ImageGridAdapter(Context context, List<ImgList> imgLists,int type,List<ImgList> allImages) {
        this.allImages=allImages;
        this.context = context;
        this.images = imgLists;
        this.type=type;
        int screenWidth = SystemUtils.getScreenWidth(context);
        float deviceDensity = SystemUtils.getDeviceDensity(context);
        // Four cells share the width left after 70dp. For example, with a 1080px screen at density
        // 3, (1080 - 210) / 4 = 217px per side.
        itemSize = (screenWidth - (int) (deviceDensity * 70)) / 4;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_image_item, parent, false);
        return new PicViewHolder(view);
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        PicViewHolder vh = (PicViewHolder) holder;
        releaseImage(vh.imageView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder that is not bound to an adapter position is skipped, since images.get would
        // have no valid index.
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            PicViewHolder vh = (PicViewHolder) holder;
            // The thumbnail is reloaded here because onViewDetachedFromWindow cleared it when the
            // cell left the window.
            ImageLoader.loadWithResult(context, vh.imageView, UrlUtil.parseUri(images.get(pos).getThumbImg(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
    }

    /**
     * 释放ImageView资源
     */
    private void releaseImage(ImageView imageView) {
        Logger.print("");
        // Glide.clear cancels any pending load into this view before the bitmap is dropped, so a
        // late result cannot refill it.
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PicViewHolder vh = (PicViewHolder) viewHolder;
        ImgList imgList = images.get(position);
        // Only position 0 shows the badge. Every other position hides it, so a recycled first cell
        // does not carry the badge elsewhere.
        if (position==0){
            if (type==0){
                vh.numText.setText("现货");
        }else{
                vh.numText.setText("定做");
            }
            vh.numText.setVisibility(View.VISIBLE);
        }else{
            vh.numText.setVisibility(View.GONE);

        }
        ImageLoader.loadWithResult(context, vh.imageView, UrlUtil.parseUri(imgList.getThumbImg(), AppConstants.imageUrl),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BigImagePage.class);
                // pos is the index within images, and it is sent together with the list built from
                // allImages.
                intent.putExtra("pos", position);
                ArrayList<ImageEntity> arrayList = new ArrayList<>();
                for (int i=0;i<allImages.size();i++){
                    arrayList.add(new ImageEntity(allImages.get(i).getImg()));
                }
                intent.putExtra("images", arrayList);

                context.startActivity(intent);
            }
        });
        // The total count overlays the fourth cell only, for example 共9张 when allImages holds 9.
        if (position==3){
            vh.sizeText.setVisibility(View.VISIBLE);
            vh.sizeText.setText("共"+allImages.size()+"张");
        }else{
            vh.sizeText.setVisibility(View.GONE);
        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView numText;
        TextView sizeText;

        public PicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imgIcon);
            numText = (TextView) itemView.findViewById(R.id.text_num);
            sizeText=(TextView) itemView.findViewById(R.id.tv_pic_size);
            // This requires the image's parent to be a FrameLayout. sizeText is given the same
            // params object, so it covers the image as an equal square.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            imageView.setLayoutParams(layoutParams);
            sizeText.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) numText.getLayoutParams();
            layoutParams1.width = itemSize;
            numText.setLayoutParams(layoutParams1);
        }


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (images == null) {
            return 0;
        }
        return images.size();
    }
}
