/*
 * Adapts a list of ImgList entries for an AdapterView. Only the first four thumbnails are shown,
 * and a total-count label sits on the fourth when there are more. getView reuses rows through a
 * GridViewHolder stored as the view's tag, and getItem and getImageItem both return the entry at a
 * position. The images list must be non-null for getCount to work.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.offerdetailresp.ImgList;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class ImageGridBaseAdapter extends BaseAdapter {

    Context context;
    List<ImgList> images;

    private int itemSize;
    public static class GridViewHolder {
        ImageView imageView;
        TextView countText;

    }

    @Override
    public Object getItem(int position) {
        // This delegates to getImageItem, so an index outside the list throws from List.get.
        return getImageItem(position);
    }

    public ImageGridBaseAdapter(Context context, List<ImgList> images) {
        this.context = context;
        this.images = images;
        float density = SystemUtils.getDeviceDensity(context);
        int screenWidth = SystemUtils.getScreenWidth(context);
        itemSize = (screenWidth - (int) (10 * density)) / 2;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public ImgList getImageItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup container) {
        GridViewHolder vh;

        if (view == null) {
            // The view is inflated without a parent, so layout params from the parent are not
            // applied at inflation.
            view = LayoutInflater.from(context).inflate(R.layout.base_image_item, null);
            vh = new GridViewHolder();
            vh.imageView = (ImageView) view.findViewById(R.id.imgIcon);
            vh.countText = (TextView) view.findViewById(R.id.text_num);
            // The holder is stored as the tag so a recycled view can skip the findViewById
            // lookups.
            view.setTag(vh);
        } else {
            vh = (GridViewHolder) view.getTag();
        }
        ImgList image = images.get(position);

        // Positions 4 and above keep their slot but hide the image. With 7 images, for example,
        // positions 4–6 render empty.
        if (position < 4) {
            ImageLoader.loadWithResult(context, vh.imageView, UrlUtil.parseUri(image.getThumbImg(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            vh.imageView.setVisibility(View.VISIBLE);
        } else {
            vh.imageView.setVisibility(View.GONE);
        }
        // The count shows on position 3 only when there are more than four images. With 7 images
        // it reads 共7张, while exactly 4 shows no count.
        if (position == 3 && images.size() > 4) {
            vh.countText.setText("共" + images.size() + "张");
            vh.countText.setVisibility(View.VISIBLE);
        } else {
            vh.countText.setVisibility(View.GONE);
        }

        return view;

    }


}
