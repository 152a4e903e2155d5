/*
 * AndroidX DialogFragment with a single continue button: a tap notifies the optional
 * OnConfirmListener and then dismisses in every case. The window is transparent and ignores
 * touches outside it.
 */
package com.talvetec.tuanfu.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.talvetec.tuanfu.R;

public class PurchaseDialog extends DialogFragment {
    /**
     * Can be assigned directly or through the setter. It may stay null, in which case a tap only
     * closes the dialog.
     */
    public OnConfirmListener continueListener;

    public void setContinueListener(OnConfirmListener continueListener) {
        this.continueListener = continueListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_publish_purchase, null);
        convertView.findViewById(R.id.iv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (continueListener != null) {
                    continueListener.onConfirm();
                }
                // Runs after the callback, so the listener still sees the fragment attached.
                dismiss();
            }
        });

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);

        return convertView;
    }
}
