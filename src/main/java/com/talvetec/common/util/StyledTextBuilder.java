package com.talvetec.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a part of a text.
 */
public class StyledTextBuilder {

    /** text with part (which starts at index start in text) in the given colour. */
    public static SpannableStringBuilder highlight(String text, String part, int start, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int end = Math.min(text.length(), start + part.length());
        if (start >= 0 && start < end) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
