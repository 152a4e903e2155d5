// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no Maven repository serves:
// a footer shown below the content while it is pulled up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    default void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {
    }

    default void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {
    }

    default boolean setLoadmoreFinished(boolean finished) {
        return false;
    }
}
