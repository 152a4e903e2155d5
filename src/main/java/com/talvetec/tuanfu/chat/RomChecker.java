/*
 * Matches the device manufacturer and brand against vendor names to choose a push service family.
 */
package com.talvetec.tuanfu.chat;

import android.os.Build;

/**
 * Tells the phone maker, to pick the vendor push service.
 */
public class RomChecker {
    private static boolean is(String... names) {
        for (String name : names) {
            // The match ignores case and accepts either field, so a device whose brand is "Redmi"
            // counts as Xiaomi.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
