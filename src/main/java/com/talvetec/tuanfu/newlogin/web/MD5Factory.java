/*
 * Computes the MD5 of a string and renders the 16 digest bytes as 32 lowercase hex characters,
 * using a shared lookup table.
 */
package com.talvetec.tuanfu.newlogin.web;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Factory {

    /**
     * 计算字符串的MD5，返回小写十六进制字符串
     */
    public static String encoding(String inStr) {
        // getBytes uses the platform default charset, so the hash of non-ASCII input depends on
        // that charset.
        byte[] byteArray = inStr.getBytes();
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new InternalError(e.getLocalizedMessage());
        }
        byte[] md5Bytes = md5.digest(byteArray);
        char[] str = new char[md5Bytes.length * 2];
        int k = 0;
        // 把密文转换成十六进制的字符串形式
        for (int i = 0; i < md5Bytes.length; i++) {
            byte byte0 = md5Bytes[i];
            // High nibble first: byte 0xA7 gives 'a' then '7'; masking with 0xF drops the sign
            // bits that the shift keeps.
            str[(k++)] = hexDigits[(byte0 >>> 4 & 0xF)];
            str[(k++)] = hexDigits[(byte0 & 0xF)];
        }
        return new String(str);
    }

    static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
