// Stand-in for the Shanyan one-tap login SDK (com.chuanglan.shanyan_sdk, not served); the app
// calls it under its obfuscated names: a_2 = OneKeyLoginManager. There is no carrier
// authentication here: init and getPhoneInfo report failure, and opening the auth page answers
// "not available" (any code but 1000), so the app stays on its normal login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.d.c;
import com.chuanglan.shanyan_sdk.d.d_2;
import com.chuanglan.shanyan_sdk.d.f_2;
import com.chuanglan.shanyan_sdk.d.g_2;

public class a_2 {
    /** The SDK's "one-tap login not available" code. */
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final a_2 INSTANCE = new a_2();
    private com.chuanglan.shanyan_sdk.e.a_2 config;

    /** getInstance() */
    public static a_2 a() {
        return INSTANCE;
    }

    /** init(context, appId, listener) */
    public void a(Context context, String appId, d_2 listener) {
        if (listener != null) {
            listener.a(CODE_NOT_AVAILABLE, "one-tap login not available");
        }
    }

    /** getPhoneInfo(listener) */
    public void a(c listener) {
        if (listener != null) {
            listener.a(CODE_NOT_AVAILABLE, "one-tap login not available");
        }
    }

    /** setAuthThemeConfig(config) */
    public void a(com.chuanglan.shanyan_sdk.e.a_2 config) {
        this.config = config;
    }

    /** openLoginAuth(finish, openListener, oneKeyLoginListener): no auth page opens. */
    public void a(boolean finish, g_2 openListener, f_2 oneKeyLoginListener) {
        if (openListener != null) {
            openListener.a(CODE_NOT_AVAILABLE, "one-tap login not available");
        }
    }

    /** getPrivacyCheckBox(): no auth page, no box. */
    public CheckBox c() {
        return null;
    }

    /** finishAuthActivity() */
    public void f() {
    }
}
