/*
 * Dialog docked to the bottom of the window at full width and wrap-content height, with a bottom
 * animation, whose content is inflated from a layout resource. The window is set up in the
 * constructor, but the layout is inflated only in onCreate. getContentView therefore returns null
 * until the dialog has been shown once.
 */
package com.talvetec.tuanfu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvetec.tuanfu.R;

public class LayoutDialog extends Dialog {

    private Context context = null;
    private View contentView = null;
    private int layoutRes;

    public LayoutDialog(Context context, int layoutRes) {
        super(context, R.style.BaseDialog);
        this.context = context;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnim);
        // Clearing the decor view's padding lets the content reach the window edges, so the
        // full-width setting takes effect.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so layout params declared on the XML root are not applied.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

}
