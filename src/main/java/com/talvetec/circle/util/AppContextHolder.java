package com.talvetec.circle.util;

import android.content.Context;

/**
 * Holds the application context, set once by the Application at start.
 */
public class AppContextHolder {
    private static Context context;

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
