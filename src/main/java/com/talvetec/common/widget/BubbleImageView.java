package com.talvetec.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetec.common.util.ImageLoader;

/**
 * A chat picture cut to the shape of a chat bubble (a nine-patch mask).
 */
public class BubbleImageView extends AppCompatImageView {

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMaskedImage(Uri uri, int maskResId, int loadingResId, int errorResId) {
        ImageLoader.loadMaskedByResource(getContext(), this, uri, maskResId, loadingResId, errorResId);
    }
}
