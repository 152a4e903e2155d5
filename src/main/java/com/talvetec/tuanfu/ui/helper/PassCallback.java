package com.talvetec.tuanfu.ui.helper;

/**
 * Called when an access check passes. It is not called when a dialog is shown instead.
 */
public interface PassCallback {
    /**
     * Generic passing callback for permission/access checks.
     */
    void pass();
}
