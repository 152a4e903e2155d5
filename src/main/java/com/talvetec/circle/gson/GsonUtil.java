/*
 * Hands out one Gson created when the class loads and shared by every caller.
 */
package com.talvetec.circle.gson;

import com.google.gson.Gson;

/**
 * One shared Gson instance.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
