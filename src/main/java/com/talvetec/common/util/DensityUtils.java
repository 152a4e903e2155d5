package com.talvetec.common.util;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density.
 */
public class DensityUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * getDensity(context));
    }
}
