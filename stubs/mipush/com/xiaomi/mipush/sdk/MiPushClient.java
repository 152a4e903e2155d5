// Stand-in for the Xiaomi push SDK (not served): no Xiaomi push service here; registering
// only records the app id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private static String registeredAppId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }
}
