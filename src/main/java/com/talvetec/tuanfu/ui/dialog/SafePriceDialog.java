/*
 * Two-button confirmation DialogFragment whose texts and callbacks live in public fields, which a
 * constructor, a setter or direct assignment fills before it is shown. onCreateView reads them
 * only once. Each non-empty text replaces the layout's default for its view. Each button notifies
 * its OnConfirmListener, if one is set, and then dismisses. The window is transparent and ignores
 * taps outside it.
 */
package com.talvetec.tuanfu.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvetec.tuanfu.R;

public class SafePriceDialog extends DialogFragment {
    public String title;
    public String message;
    public String cancelText;
    public String sureText;
    public OnConfirmListener cancelListener;
    public OnConfirmListener sureListener;

    /**
     * The no-argument form leaves every field null, so the layout's own texts show and both
     * buttons only dismiss.
     */
    public SafePriceDialog(){}

    public SafePriceDialog(String message) {
        this.message = message;
    }

    public SafePriceDialog(String title, String message, String cancelText, String sureText) {
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.sureText = sureText;
    }

    public SafePriceDialog(String title, String message, String cancelText, String sureText,
                           OnConfirmListener cancelListener, OnConfirmListener sureListener) {
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.cancelListener = cancelListener;
        this.sureListener = sureListener;
    }

    public void setCancelListener(OnConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSureListener(OnConfirmListener sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * Takes effect only if called before onCreateView, which copies the message into the view just
     * once.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_safe_price, null);
        // TextUtils.isEmpty treats null and zero length alike, so a view keeps its layout text
        // whenever its field is unset.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) convertView.findViewById(R.id.text_title)).setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            ((TextView) convertView.findViewById(R.id.text_message)).setText(message);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView) convertView.findViewById(R.id.text_cancel)).setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            ((TextView) convertView.findViewById(R.id.text_sure)).setText(sureText);
        }

        convertView.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onConfirm();
                }
                dismiss();
            }
        });
        convertView.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button reuses OnConfirmListener, so onConfirm here means cancel was
                // tapped.
                if (cancelListener != null) {
                    cancelListener.onConfirm();
                }
                dismiss();
            }
        });
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        return convertView;
    }
}
