package com.talvetec.circle.theme;

import android.app.Activity;

/**
 * A style applied to a page before its views are built (returned by ThemeActivity.createTheme).
 */
public class Theme {
    private final int styleRes;

    public Theme(int styleRes) {
        this.styleRes = styleRes;
    }

    public void apply(Activity activity) {
        activity.setTheme(styleRes);
    }
}
