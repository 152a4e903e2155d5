/*
 * Transition listener for a tab indicator that blends each tab's text color and size according to
 * how far the tab is selected. Colors come from a 100-step gradient. Sizes interpolate linearly
 * between a start and an end value: in pixels when set from dimension resources, otherwise in the
 * default text unit. The setters return this for chaining and are meant to be called before
 * transitions run.
 */
package com.talvetec.tuanfu.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

public class TabStyler implements com.shizhefei.view.indicator.Indicator.OnTransitionListener {
    private com.shizhefei.view.utils.ColorGradient evaluator;
    /**
     * -1 marks the sizes as unset; onTransition changes the text size only when both values are
     * positive.
     */
    private float startValue = -1, endValue = -1, delta = -1;
    private boolean useDimens = false;


    public TabStyler() {
    }

    public TabStyler(float startValue, float endValue, int colorStart, int colorEnd) {
        setEvaluatorColors(colorStart, colorEnd);
        setRange(startValue, endValue);
    }

    public final TabStyler setRange(float startValue, float endValue) {
        this.useDimens = false;
        this.startValue = startValue;
        this.endValue = endValue;
        // Because delta = start - end, end + delta*percent gives the end value at 0 and the start
        // value at 1. Example: start 18 and end 14 give delta 4, so a tab half selected gets 16.
        this.delta = startValue - endValue;
        return this;
    }

    public final TabStyler setColorsAndSizes(Context context, int colorStart, int colorEnd, int sizeStart, int sizeEnd) {
        setColorRes(context, colorStart, colorEnd);
        setSizeRes(context, sizeStart, sizeEnd);
        return this;
    }

    public final TabStyler setColorRes(Context context, int colorStart, int colorEnd) {
        Resources r = context.getResources();
        int startColor = r.getColor(colorStart);
        int endColor = r.getColor(colorEnd);
        setEvaluatorColors(startColor, endColor);
        return this;
    }

    public final TabStyler setSizeRes(Context context, int dimenStart, int dimenEnd) {
        Resources r = context.getResources();
        int startSize = r.getDimensionPixelSize(dimenStart);
        int endSize = r.getDimensionPixelSize(dimenEnd);
        setRange(startSize, endSize);
        // Set after setRange because setRange clears the flag.
        this.useDimens = true;
        return this;
    }

    public final TabStyler setEvaluatorColors(int colorStart, int colorEnd) {
        // The end color is passed as the gradient's first color and the start color as its second,
        // across 100 steps that onTransition indexes from 0 to 100.
        this.evaluator = new com.shizhefei.view.utils.ColorGradient(colorEnd, colorStart, 100);
        return this;
    }

    public TextView findTextView(View tabItemView, int pos) {
        // pos is ignored. Each tab item must contain a TextView with id category_tab, or
        // onTransition fails on the null view.
        return (TextView) tabItemView.findViewById(R.id.category_tab);
    }

    @Override
    public void onTransition(View tabItemView, int pos, float selectPercent) {
        TextView tv = findTextView(tabItemView, pos);
        if (evaluator != null) {
            // Example: a selectPercent of 0.37 gives index 37; the int cast truncates rather than
            // rounds.
            tv.setTextColor(evaluator.getColor((int) (100 * selectPercent)));
        }
        if (endValue > 0 && startValue > 0) {
            // The single-argument setTextSize uses scaled-pixel units, so raw values from setRange
            // are treated as sp.
            if (useDimens) {
                tv.setTextSize(TypedValue
                        .COMPLEX_UNIT_PX, endValue + delta * selectPercent);
            } else {
                tv.setTextSize(endValue + delta * selectPercent);
            }

        }

    }

}
