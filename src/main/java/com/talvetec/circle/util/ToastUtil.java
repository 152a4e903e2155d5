package com.talvetec.circle.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere that has a context.
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
