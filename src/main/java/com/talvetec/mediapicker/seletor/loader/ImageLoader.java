package com.talvetec.mediapicker.seletor.loader;

import android.widget.ImageView;

/**
 * How the media picker loads pictures (the app gives a Glide one).
 */
public interface ImageLoader {

    void displayImage(ImageView imageView, String absolutePath);

    void displayPreview(ImageView imageView, String absolutePath);

    void clearMemoryCache();
}
