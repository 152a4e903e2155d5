/*
 * Process-wide static session holding a token, starting as "", and a user id, starting at 0, until
 * set.
 */
package com.talvetec.tuanfu.newlogin.mode;

public class Session {
    private static String token = "";
    private static long userId;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        Session.token = token;
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserId(long userId) {
        Session.userId = userId;
    }
}
