package com.talvetec.tuanfu.util.callback;

/**
 * Told when a popup has closed.
 */
public interface OnDismissListener {
    void onDismiss();
}
