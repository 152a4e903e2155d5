/*
 * RelativeLayout whose height is its width times a scale factor read from styleable attributes,
 * with a default of 2. onMeasure takes the width from the parent's spec, sets the height to
 * width*scale truncated to int, and remeasures the children with both dimensions exact. Example: a
 * width of 360 with the default scale gives a height of 720, and a scale of 0.5 gives 180.
 */
package com.talvetec.tuanfu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talvetec.tuanfu.R;

import java.lang.ref.WeakReference;

public class ScaleLayout extends RelativeLayout {
    private WeakReference<Context> contextRef;
    float defaultScale = 2F;
    float scale;

    public ScaleLayout(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<Context>(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        // Reads index 0 of the obtained array, which is the first attribute in the ScaleLayout
        // styleable.
        scale = array.getFloat(0, defaultScale);
        array.recycle();
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        contextRef = new WeakReference<Context>(context);
    }

    public ScaleLayout(Context context) {
        this(context, null);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 returns the spec size for AT_MOST and EXACTLY but 0
        // for UNSPECIFIED, so in that case the height is 0 as well.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                (int) (getDefaultSize(0, widthMeasureSpec) * scale));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        int childHeightSize = getMeasuredHeight();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
