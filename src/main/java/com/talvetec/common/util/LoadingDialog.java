/*
 * Keeps at most one loading dialog in a static field. showDialog closes any previous dialog,
 * creates a new one for the given context, shows it with a message and returns it. dismissDialog
 * closes it and clears the field, while dismissDialogSilently closes it but keeps the reference.
 */
package com.talvetec.common.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

public class LoadingDialog {

    private static ProgressDialog dialog;
    public static ProgressDialog showDialog(Context context, String msg) {
        // This clears the field, so the null check below always creates a new dialog bound to the
        // passed context.
        dismissDialog();
        if (context != null) {
            try {
                if (dialog == null) {
                    dialog = createDialog(context);
                }
                if (!dialog.isShowing()) {
                    Log.d("dialog", "show" + dialog.getContext().getClass().getName());
                    dialog.show();
                }
                // The layout and message are applied after show(), replacing the dialog's own
                // content.
                dialog.setContentView(R.layout.common_dialog_loading);
                TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_message);
                tvMsg.setText(msg);
                dialog.setCanceledOnTouchOutside(false);
                // Back presses and outside touches cannot close it, so callers must dismiss it
                // themselves.
                dialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("dialog", "show" + e.getClass().getName());
            }
            // The dialog is returned even when a step above threw, so it may not be showing.
            return dialog;
        }
        return null;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.d("dialog", "dismissDialogNow" + e.getClass().getName());
            }
        }
        dialog = null;
    }

    public static ProgressDialog createDialog(Context context) {
        ProgressDialog dialog = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            dialog = new ProgressDialog(context);
        } else {
            //noinspection deprecation
            dialog = new ProgressDialog(context, R.style.common_loading_dialog);
        }
        return dialog;
    }

    public static void dismissDialogSilently() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.d("dialog", "dismis" + e.getClass().getName());
            }
        }
    }
}
