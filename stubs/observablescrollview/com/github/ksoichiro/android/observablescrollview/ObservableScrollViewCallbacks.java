// Stand-in for Android-ObservableScrollView 1.6 (com.github.ksoichiro.android.observablescrollview), whose served build uses the support-library RecyclerView:
// told of scroll changes and of the start and end of each touch.
package com.github.ksoichiro.android.observablescrollview;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
