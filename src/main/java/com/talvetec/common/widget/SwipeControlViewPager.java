package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the product manager's tabs: pages change by swiping or by the tabs.
 */
public class SwipeControlViewPager extends ViewPager {

    public SwipeControlViewPager(Context context) {
        super(context);
    }

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
