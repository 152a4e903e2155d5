package com.talvetec.circle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.talvetec.tuanfu.R;

/**
 * A spinner shown while the one-tap login runs; it cannot be cancelled by touch.
 */
public class LoadingDialogOneKey extends Dialog {
    public LoadingDialogOneKey(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
