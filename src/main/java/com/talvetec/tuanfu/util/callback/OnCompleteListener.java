package com.talvetec.tuanfu.util.callback;

/**
 * Told when an action has finished.
 */
public interface OnCompleteListener {
    void onComplete();
}
