package com.talvetec.circle.theme;

/**
 * A Theme given by a style resource.
 */
public class ThemeStyle extends Theme {
    public ThemeStyle(int styleRes) {
        super(styleRes);
    }
}
