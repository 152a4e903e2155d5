/*
 * Converts text to pinyin with pinyin4j: each character in U+4E00–U+9FA5 is replaced by the
 * library's first reading and other characters are copied unchanged. firstLetterOf reduces that
 * result to an index letter, and toPinyin returns the whole converted string.
 */
package com.talvetec.tuanfu.ui.contact;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
    /**
     * Returns the first character of the converted text when it is an ASCII letter, keeping its
     * case, and "#" otherwise, including for blank input: " bo" gives "b" and "7a" gives "#".
     * Readings here use the library's default output format.
     */
    public static String firstLetterOf(String word) {
        String str = word.trim();
        char[] ch = str.toCharArray();
        String pinyin = "";
        for (int i = 0; i < ch.length; i++) {
            if (Character.toString(ch[i]).matches("[\\u4E00-\\u9FA5]+")) {
                pinyin += PinyinHelper.toHanyuPinyinStringArray(ch[i])[0];
            } else {
                pinyin += Character.toString(ch[i]);
            }
        }
        if (pinyin.isEmpty() || ((pinyin.charAt(0) < 'a' || pinyin.charAt(0) > 'z') && (pinyin.charAt(0) < 'A' || pinyin.charAt(0) > 'Z'))) {
            return "#";
        } else {
            pinyin = pinyin.substring(0, 1);
            return pinyin;
        }
    }

    /**
     * Uses lowercase readings without tones, with ü written as v. If the format is rejected, or a
     * null array from the library makes the indexing throw, the stack trace is printed and the
     * text converted so far is returned.
     */
    public static String toPinyin(String word) {
        String str = word.trim();

        char[] ch = str.toCharArray();
        String pinyin = "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (char c : ch) {
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(c,
                            format);
                    pinyin += temp[0];
                } else {
                    pinyin += Character.toString(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination
                badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return pinyin;
    }
}
