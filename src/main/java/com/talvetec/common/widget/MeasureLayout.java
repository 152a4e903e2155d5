/*
 * Caps the width this LinearLayout measures itself at. The cap is the screen width, less the
 * layout's own left and right padding, less a fixed 105-unit margin scaled by the factor from
 * DensityUtils.getDensity.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talvetec.common.util.DensityUtils;
import com.talvetec.tuanfu.newlogin.display.ScreenUtils;

public class MeasureLayout extends LinearLayout {
    private int maxWidth;
    private int sideSpace=40;
    private int extraSpace = 65;

    public MeasureLayout(Context context) {
        super(context);
        initWidth(context);
    }

    public MeasureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidth(context);
    }

    public MeasureLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidth(context);
    }

    private void initWidth(Context context) {
        maxWidth = ScreenUtils.getScreenWidth(context, false) - this.getPaddingRight() - this.getPaddingLeft();
        // Example: at factor 3 the margin is (40 + 65) * 3 = 315, so a 1080-wide screen with no
        // padding gives maxWidth 765.
        sideSpace = (int) ((sideSpace + extraSpace) * DensityUtils.getDensity(context));
        maxWidth -= sideSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Only a larger offered size is cut down, and the parent's mode is kept; smaller sizes
        // pass through unchanged.
        int finalWidthMeasureSpec = widthSize > maxWidth ? MeasureSpec.makeMeasureSpec(maxWidth, widthMode) : widthMeasureSpec;
        super.onMeasure(finalWidthMeasureSpec, heightMeasureSpec);
    }
}
