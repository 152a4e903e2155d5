package com.talvetec.stub.server;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * The host's part: Retrofit picks its Android platform by the VM name ("Dalvik"), which Robolectric
 * doesn't have, so answers would reach the app's callbacks on OkHttp's threads. As on a device:
 * callbacks run on the main thread.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
