package com.talvetec.common.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A scrolling strip of an adapter's rows (the base of WheelView).
 */
public abstract class TosGallery extends TosAdapterView<ListAdapter> {

    /** Size of one row. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
