/*
 * Formats a numeric price string with exactly two decimals and at least one integer digit,
 * optionally prefixed with ￥; null or empty input yields 0.00.
 */
package com.talvetec.tuanfu.ui;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class PriceFormatter {
    public static String formatPrice(String price) {
        DecimalFormat format = new DecimalFormat("#####0.00");
        if (TextUtils.isEmpty(price)) {
            return format.format(new Double("0.00"));
        }
        // Non-numeric text throws NumberFormatException; "7" gives "7.00".
        return format.format(new Double(price));
    }

    public static String formatPriceWithSymbol(String price) {
        DecimalFormat format = new DecimalFormat("#####0.00");
        if (TextUtils.isEmpty(price)) {
            return "￥" + format.format(new Double("0.00"));
        }
        return "￥" + format.format(new Double(price));
    }
}
