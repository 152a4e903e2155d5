package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Color;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The home lists' refresh header: the classic text header that also tells the page when a pull
 * starts and when the header has gone back (the pages hide their top bar meanwhile). style 2 is
 * for a dark background (white text), other values for a light one.
 */
public class SCRefreshHeader extends ClassicsHeader {

    /**
     * A pull started / the header went back. Pages implement the names of their version; the
     * header calls onPullStart and onPullEnd, which pass on to the other names.
     */
    public interface OnPullingListener {
        default void onPullStart() {
            onPulling();
        }

        default void onPulling() {
        }

        default void onPullEnd() {
            onPullFinish();
        }

        default void onPullFinish() {
            onPullFinished();
        }

        default void onPullFinished() {
            onReleased();
        }

        default void onReleased() {
        }
    }

    private OnPullingListener listener;

    public SCRefreshHeader(Context context, int style) {
        super(context);
        mTitleText.setTextColor(style == 2 ? Color.WHITE : Color.GRAY);
    }

    public void setOnPullingLisenter(OnPullingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (listener == null) {
            return;
        }
        if (oldState == RefreshState.None && newState != RefreshState.None) {
            listener.onPullStart();
        } else if (oldState != RefreshState.None && newState == RefreshState.None) {
            listener.onPullEnd();
        }
    }
}
