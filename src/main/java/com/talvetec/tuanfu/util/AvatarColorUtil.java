package com.talvetec.tuanfu.util;

import com.talvetec.tuanfu.R;

/**
 * The coloured round background of a contact without a portrait: one of five colours, always the
 * same one for the same name.
 */
public class AvatarColorUtil {

    private static final int[] BACKGROUNDS = {
            R.drawable.common_avatar_bg_0, R.drawable.common_avatar_bg_1, R.drawable.common_avatar_bg_2,
            R.drawable.common_avatar_bg_3, R.drawable.common_avatar_bg_4
    };

    public static int getBackgroundRes(String name) {
        int hash = name == null ? 0 : name.hashCode();
        return BACKGROUNDS[Math.floorMod(hash, BACKGROUNDS.length)];
    }
}
