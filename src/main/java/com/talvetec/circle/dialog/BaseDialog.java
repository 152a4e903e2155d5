/*
 * A confirm dialog whose message, button labels and listener are set through setters before it is
 * first shown; onCreate reads them once while building the view. Each button dismisses the dialog,
 * then calls onCancel or onConfirm on the listener if one is set.
 */
package com.talvetec.circle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

/**
 * A confirm dialog: a message with cancel and confirm buttons.
 */
public class BaseDialog extends Dialog {
    /**
     * This and the other fields are read only in onCreate, so setters called after the dialog has
     * been created do not change what it shows.
     */
    private String message;
    private String cancelText = "取消";
    private String confirmText = "确定";
    private ConfirmListener confirmListener;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_dialog_base);
        ((TextView) findViewById(R.id.circle_dialog_message)).setText(message);
        TextView cancel = findViewById(R.id.circle_dialog_cancel);
        TextView confirm = findViewById(R.id.circle_dialog_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes whether or not a listener is set, and before the listener
                // runs.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm follows the same order as cancel: close first, then notify.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
