// Stand-in for the Meizu push SDK (not served): no Meizu push service here; register() only
// records the app id.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {
    private static String registeredAppId;

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }
}
