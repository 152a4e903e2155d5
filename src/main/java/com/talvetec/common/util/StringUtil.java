package com.talvetec.common.util;

import android.text.TextUtils;

/**
 * Text checks of the bank card forms.
 */
public class StringUtil {

    /** True when the text is non-empty and every character is a Chinese (CJK) character. */
    public static boolean isChinese(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) != Character.UnicodeScript.HAN) {
                return false;
            }
        }
        return true;
    }
}
