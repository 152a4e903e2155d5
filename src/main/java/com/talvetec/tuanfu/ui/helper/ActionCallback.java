package com.talvetec.tuanfu.ui.helper;

/**
 * Callback for navigation flows.
 */
public interface ActionCallback {
    /**
     * Called once the gate's checks have passed. It is not called when a dialog is shown instead.
     */
    void onProceed();
}
