/*
 * Wraps another click listener and forwards a click only when more than the interval has passed
 * since the last forwarded click, so repeated taps inside that window are dropped.
 */
package com.talvetec.circle.adapter;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private View.OnClickListener listener;
    private int intervalMillis = 0;

    public DebouncedClickListener(int intervalMillis, View.OnClickListener listener) {
        this.listener = listener;
        this.intervalMillis = intervalMillis;
    }

    public DebouncedClickListener(View.OnClickListener listener) {
        this(300, listener);
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Strict greater-than: with the 300 ms default, a forwarded click at 1000 ms drops one at
        // 1300 ms but passes one at 1301 ms. Dropped clicks leave lastClickTime unchanged, so they
        // do not extend the window. Starting at 0 lets the first click through.
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now;
            listener.onClick(v);
        }
    }

}
