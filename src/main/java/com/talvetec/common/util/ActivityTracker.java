/*
 * Keeps a weak reference to the last page passed to trackResumed, so holding it does not keep a
 * finished page in memory. Separately, hides the soft keyboard for a given text field's window.
 */
package com.talvetec.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Remembers the page last resumed, and hides the soft keyboard of a text field.
 */
public class ActivityTracker {

    /**
     * Starts with an empty reference, so it is never null itself, though get() gives null until a
     * page is tracked.
     */
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    public static void trackResumed(Activity page) {
        resumed = new WeakReference<>(page);
    }

    public static void hideKeyboard(Context context, TextView view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
