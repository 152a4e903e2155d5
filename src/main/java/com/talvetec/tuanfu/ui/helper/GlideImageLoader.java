/*
 * Implements the media picker's image loader with Glide. Thumbnails and previews load the same
 * path the same way, and clearing the cache empties Glide's memory cache for the application
 * instance.
 */
package com.talvetec.tuanfu.ui.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvetec.mediapicker.seletor.loader.ImageLoader;
import com.talvetec.tuanfu.App;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(ImageView imageView, String absolutePath) {
        Glide.with(imageView.getContext()).load(absolutePath).into(imageView);
    }

    @Override
    public void displayPreview(ImageView imageView, String absolutePath) {
        Glide.with(imageView.getContext()).load(absolutePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {

        Glide.get(App.getInstance()).clearMemory();
    }
}
