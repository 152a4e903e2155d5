package com.talvetec.ptr;

/**
 * Told when the user has pulled a PtrFrameLayout far enough and let go. The screens implement it
 * as onRefreshBegin or as onRefresh (two names from two versions); the layout calls
 * onRefreshBegin, which passes on to onRefresh unless overridden.
 */
public interface PtrRefreshHandler {

    default void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh(frame);
    }

    default void onRefresh(PtrFrameLayout frame) {
    }
}
