// Stand-in for the OPPO/Heytap push SDK (not served): push is supported only where the phone
// has the Heytap/ColorOS push service installed; registering there answers that the service
// cannot be reached (no push cloud here).
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private static final String[] PUSH_PACKAGES = {"com.heytap.mcs", "com.coloros.mcs"};

    private HeytapPushManager() {
    }

    public static boolean isSupportPush(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String name : PUSH_PACKAGES) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(-1, null);
        }
    }
}
