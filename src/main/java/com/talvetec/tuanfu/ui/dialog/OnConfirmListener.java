/*
 * No-argument callback that the dialogs here call when a button is tapped.
 */
package com.talvetec.tuanfu.ui.dialog;

public interface OnConfirmListener {
    void onConfirm();
}
