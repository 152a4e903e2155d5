package com.talvetec.circle;

/**
 * Settings the app hands to the circle pages at start.
 */
public class CircleConfig {
    private static String makeMoneyUrl;

    public static void setMakeMoneyUrl(String url) {
        makeMoneyUrl = url;
    }
}
