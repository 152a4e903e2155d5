/*
 * Input filter for a price field that lets through only digits and dots, limits the digits after
 * an existing dot, and refuses any result above MAX_PRICE with a toast. filter receives each edit
 * as the inserted text plus the replaced range of the current text, and returns what to insert
 * instead: an empty string drops the edit, and other text replaces it.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 关键点：1.输入的总字符串要<=10000
 *         2.小数点的位数不能大于两位
 *         3.不能输入一些特殊字符，比如.,
 */

public class EditInputFilter implements InputFilter {
    /** 小数的位数 */
    public static final int DECIMAL_DIGITS = 2;
    /** 我们能输入的最大金额为10000 */
    public static final int MAX_PRICE = 10000;

    private static final String DOT = ".";

    private Context context;
    /** 数字和小数点的匹配表达式 */
    Pattern numberPattern;

    public EditInputFilter(Context context) {
        this.context = context;
        // Used with matches(), so the whole inserted text must consist of digits and dots.
        numberPattern =  Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * @param source 表示将要输入的字符串
     * @param start 表示source中开始输入的位置
     * @param end 表示source中结束输入的位置
     * @param dest 表示当前已经显示在输入框中的字符串
     * @param dstart 表示要替换的内容在dest中的开始位置
     * @param dend 表示要替换的内容在dest中的结束位置
     * @return 实际要输入的内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();//要输入的字符
        String destText = dest.toString();

        //验证删除等按键,即输入的文本是否为空，原因是，我们在点击删除按钮的时候，delete键执行的方法和其他键是不同的
        if (TextUtils.isEmpty(sourceText)) {
            //!删除可以输入0
            if (dstart == 0 && destText.indexOf(".") == 1) {
                // Deleting the first character of text such as "5.2" leaves "0.2" instead of ".2".
                return "0";
            }
            return "";
        }


        Matcher matcher = numberPattern.matcher(source);
        if (destText.contains(DOT)) {//我们输入的字符中含有.，进行一系列的验证
            if (!matcher.matches()) {//注意，和字符串的matches用法是不一样的
                return "";// 这里return “”的意义，即是在眼中不可见，但是实际编辑框中不会显示这个不是数字的字符
            }

            if (DOT.equals(sourceText)) {
                return "";
            }

            // 如果dot后面的位数不能大于2位
            int dotPosition = destText.indexOf(DOT);
            // Counts characters from the dot to the end. For "12.34" the dot is at 2 and len is 3,
            // so a digit typed after the dot is refused, while one typed before the dot still
            // passes.
            int len = destText.trim().length() - dotPosition;
            if (len > DECIMAL_DIGITS && dstart > dotPosition) {
                return "";
            }
        } else {//无.
            if (!matcher.matches()) {
                return "";
            }

            if (DOT.equals(sourceText) && dstart == 0) {
                // A dot typed at the very start becomes "0.".
                return "0.";
            }

            if ("0".equals(source) && dstart == 0) {//!第一个输入是0，不显示在editText中
                return "";
            }
        }

        // 限制最大输入值
        Double sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length()));
        // Checks the text as it would look after the edit. For example, "1000" plus "1" gives
        // 10001 and is refused, while 10000 itself passes.
        if (sumText > MAX_PRICE) {
            Toast.makeText(context, "请填写0-9999范围内的价格", Toast.LENGTH_SHORT).show();
            // Returning the replaced part of dest leaves the field unchanged.
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }

}
