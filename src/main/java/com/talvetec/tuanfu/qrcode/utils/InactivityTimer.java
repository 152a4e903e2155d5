package com.talvetec.tuanfu.qrcode.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner when nothing has been read for five minutes (the camera stays on otherwise).
 */
public class InactivityTimer {

    static final long DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(final Activity activity) {
        finish = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        handler.postDelayed(finish, DELAY_MS);
    }

    /** A code was read: the five minutes start again. */
    public void notifyResult() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, DELAY_MS);
    }

    public void close() {
        handler.removeCallbacks(finish);
    }
}
