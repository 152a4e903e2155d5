/*
 * Gives the media picker a Glide-based image loader in which thumbnail and preview requests are
 * identical and each is bound to the image view's own context, while cache clearing uses the
 * application instance.
 */
package com.talvetec.tuanfu.ui.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvetec.mediapicker.seletor.loader.ImageLoader;
import com.talvetec.tuanfu.App;

public class GlideImageLoaderAlt implements ImageLoader {

    @Override
    public void displayImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    @Override
    public void displayPreview(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(App.getInstance()).clearMemory();
    }
}
