// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no Maven repository serves:
// the part headers and footers share; the layout calls these while it is pulled, refreshes and finishes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    default void setPrimaryColors(int... colors) {
    }

    default void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    default void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    default void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
    }

    /** Returns how long (ms) the finished state stays shown before the layout springs back. */
    default int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    default boolean isSupportHorizontalDrag() {
        return false;
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
