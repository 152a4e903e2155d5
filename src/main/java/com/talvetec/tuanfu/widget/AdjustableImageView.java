/*
 * Measures an image view so that, when view-bounds adjustment is on and the drawable has a
 * positive intrinsic size, one exactly fixed dimension sets the other through the drawable's
 * aspect ratio. The setter override keeps its own copy of the flag because onMeasure reads that
 * copy directly. hasScrollingParent walks up the parent chain. If an ancestor reports that it
 * delays child pressed state, the derived size is used as is; otherwise it is capped by the size
 * the parent offered. Every other case falls back to the superclass measurement.
 */
package com.talvetec.tuanfu.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {
    /**
     * Copy of the value last passed to setAdjustViewBounds. It is false until that setter runs,
     * and onMeasure uses it to choose the aspect-ratio path.
     */
    boolean adjustViewBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Stored before delegating so that onMeasure sees the same value that the superclass
        // receives.
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d == null) {
            // If the drawable hasn't loaded yet, give it some size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustViewBounds) {
            int drawableWidth = d.getIntrinsicWidth();
            int drawableHeight = d.getIntrinsicHeight();
            if (drawableWidth <= 0 || drawableHeight <= 0) {
                // No intrinsic size to keep the aspect ratio from, use default measurement
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            // Example: an exact height of 300 with a 400x200 drawable gives a width of 300*400/200
            // = 600, capped to the offered width unless a scrolling ancestor is found. The product
            // is computed in int before the division.
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Fixed Height & adjustable width
                int width = heightSize * drawableWidth / drawableHeight;

                // Check whether we got required scrolling parent, if so then we ignore the width limit
                if (hasScrollingParent()) {
                    setMeasuredDimension(width, heightSize);
                } else {
                    setMeasuredDimension(Math.min(width, widthSize), Math.min(heightSize, heightSize));
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // Fixed Width & adjustable height
                int height = widthSize * drawableHeight / drawableWidth;

                // Example: an exact width of 500 with a 400x200 drawable gives a height of
                // 500*200/400 = 250, capped to the offered height unless a scrolling ancestor is
                // found.
                if (hasScrollingParent()) {
                    setMeasuredDimension(widthSize, height);
                } else {
                    setMeasuredDimension(Math.min(widthSize, widthSize), Math.min(height, heightSize));
                }
            } else {
                // Use default measurement
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Check whether we have a parent that allows the only child to scroll
     */
    private boolean hasScrollingParent() {
        ViewParent parent = getParent();
        // The walk ends at the first parent that is not a ViewGroup, such as the view root, and
        // returns false if no ancestor matched on the way.
        while (parent != null && parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }

            parent = parent.getParent();
        }
        return false;
    }

}
