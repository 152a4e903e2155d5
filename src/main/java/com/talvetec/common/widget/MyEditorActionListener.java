/*
 * Hides the soft keyboard when an Enter key event reaches a TextView's editor-action callback,
 * using the context given at construction.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talvetec.common.util.ActivityTracker;

public class MyEditorActionListener implements TextView.OnEditorActionListener {
    private Context context;
    public MyEditorActionListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 软键盘的动作键不带KeyEvent
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            ActivityTracker.hideKeyboard(context, v);
            // Returning true consumes the action; all other actions fall through to the TextView's
            // default handling.
            return true;
        }
        return false;
    }
}
