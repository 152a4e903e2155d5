// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no Maven repository serves:
// a header shown above the content while it is pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
    default void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
    }

    default void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    default void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
    }
}
