package com.talvetec.circle.dialog;

/**
 * The answer to a BaseDialog; a dialog closes itself after either button.
 */
public interface ConfirmListener {
    void onConfirm();

    default void onCancel() {
    }
}
