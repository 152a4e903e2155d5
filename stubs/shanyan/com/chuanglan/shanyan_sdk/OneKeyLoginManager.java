// Stand-in for the Shanyan one-tap login SDK (com.chuanglan.shanyan_sdk, not served). There is no
// carrier authentication here: init and getPhoneInfo report failure, and opening the auth page
// answers "not available" (any code but 1000), so the app stays on its normal login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The SDK's "one-tap login not available" code. */
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private ShanYanUIConfig config;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_NOT_AVAILABLE, "one-tap login not available");
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, "one-tap login not available");
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    /** No auth page opens. */
    public void openLoginAuth(boolean finish, OpenLoginAuthListener openListener, OneKeyLoginListener oneKeyLoginListener) {
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, "one-tap login not available");
        }
    }

    /** No auth page, no box. */
    public CheckBox getPrivacyCheckBox() {
        return null;
    }

    public void finishAuthActivity() {
    }
}
