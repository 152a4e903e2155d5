package com.talvetec.tuanfu.util.callback;

/**
 * Told when the user has chosen a popup's action.
 */
public interface OnActionListener {
    void onAction();
}
