package com.talvetec.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证号码验证工具类
 */
public class IdCardValidator {

    /**
     * 加权因子
     */
    private static int[] Wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 校验码
     */
    private static int[] Vi = {1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    /**
     * Matches 15 or 18 characters: 6 digits, a 19/20 year prefix, two year digits, month, day,
     * then 1 digit or 3 digits plus a digit or X; or the old 15-digit form: 6 digits, two year digits,
     * month, day, then 3 digits.
     */
    private static String idRegex = "^(\\d{6})(19|20)(\\d{2})(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])(\\d|((\\d{3})(\\d|X|x)))$|^(\\d{6})(\\d{2})(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])(\\d{3})$";//身份证号校验

    /**
     * 身份证验证
     */
    public static boolean isValidIdCard(String idCard) {
        Pattern idPattern = Pattern.compile(idRegex);
        Matcher idMatcher = idPattern.matcher(idCard);
        boolean isRepeat = idMatcher.find();
        Logger.print("find=" + isRepeat);
        if (isRepeat) {
            // Length 15 passes on the pattern alone, with no check digit.
            if (idCard.length() == 15) {
                /** it`s a 15-digites ID Card*/
                return true;
            } else {
                /**it`s a 18-digits ID Card*/
                int Ai = 0;
                for (int i = 0; i < 17; i++) {
                    Ai += Integer.valueOf(idCard.substring(i, i + 1)) * Wi[i];
                }
                // The remainder 0..10 indexes Vi; remainder 2 maps to 10, written as X.
                int Y = Ai % 11;
                String checkCode = idCard.substring(17);
                if (Y == 2) {//the check code must be X
                    if (checkCode.equalsIgnoreCase("x")) {
                        return true;
                    } else {
                        return false;
                    }
                }
                if (checkCode.equals("" + Vi[Y])) {
                    return true;
                }
            }
        }
        return false;
    }
}
