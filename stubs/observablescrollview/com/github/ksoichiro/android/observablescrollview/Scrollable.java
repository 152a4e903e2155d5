// Stand-in for Android-ObservableScrollView 1.6 (com.github.ksoichiro.android.observablescrollview), whose served build uses the support-library RecyclerView:
// a scrolling view that reports its scroll position to callbacks.
package com.github.ksoichiro.android.observablescrollview;

import android.view.ViewGroup;

public interface Scrollable {
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void scrollVerticallyTo(int y);

    int getCurrentScrollY();

    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
