package com.talvetec.tuanfu.ui.general;

import android.content.Context;
import android.text.TextUtils;

import com.talvetec.tuanfu.util.GlobalState;

public class LoginChecker {
    /**
     * An empty token means there is no usable session. The user is logged out and false is
     * returned.
     */
    public static boolean ensureLogin(Context context) {
        String token = GlobalState.getToken();
        if (TextUtils.isEmpty(token)) {
            GlobalState.logout(context);
            return false;
        }
        return true;
    }
}
