package com.talvetec.tuanfu.util.callback;

/**
 * Told when a long task (a request, an upload, a permission check) starts and when it stops.
 */
public interface OnStateListener {
    void onStart();

    void onStop();
}
