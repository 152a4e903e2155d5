/*
 * Pages through a list of ImageEntity paths as full-screen zoomable PhotoViews. Each page is
 * resolved against AppConstants.imageUrl and loaded with its own progress bar. A tap on a photo
 * finishes the hosting Activity, so the context must be an Activity. When the pager reports the
 * current page, the adapter records that page's path for getCurrentPath and, if the host is
 * BigImagePage or BigImagePreviewPage, passes the position to its setTitle.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.BigImagePreviewPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageEntity> images;
    private LayoutInflater inflater;
    private Context context;
    private String currentPath;


    public ImagePagerAdapter(Context context, List<ImageEntity> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * flag is not stored, so this builds the same adapter as the two-argument constructor.
     */
    public ImagePagerAdapter(Context context, List<ImageEntity> images, boolean flag) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (images != null)
            return images.size();
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page layout itself as the key, so identity comparison
        // matches a page to its view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and added to the container below, before it is
        // returned, so the pager can show it.
        View layout = inflater.inflate(R.layout.zoom_image_item, null);
        PhotoView v = (PhotoView) layout.findViewById(R.id.imgIcon);
        ImageLoader.loadWithProgress(context, v, UrlUtil.parseUri(
                        images.get(position).getPath(), AppConstants.imageUrl),
                android.R.color.transparent, R.drawable.common_img_noimage, (ProgressBar) layout.findViewById(R.id.progressBarLoad));
        v.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ((Activity) context).finish();
            }

            public void onOutsideTap(){
                ((Activity) context).finish();
            }
        });
        // The name label in the shared layout is hidden for these pages.
        layout.findViewById(R.id.lblName).setVisibility(View.GONE);
        container.addView(layout);
        layout.setTag(position);
        return layout;
    }

    /**
     * 当前的 view 被设置，可能用于改变标题内容或者其他类似的当前项目的改变
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The bounds check only guards currentPath; the host's setTitle still receives whatever
        // position the pager passes.
        if (position >= 0 && position < images.size())
            currentPath = images.get(position).getPath();
        if (context instanceof BigImagePage) {
            ((BigImagePage) context).setTitle(position);
        } else if (context instanceof BigImagePreviewPage) {
            ((BigImagePreviewPage) context).setTitle(position);
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Only the list reference is replaced; callers must call notifyDataSetChanged for the pager to
     * pick up a new count.
     */
    public void setImages(List<ImageEntity>images){
        this.images =images;
    }
}
