package com.talvetec.tuanfu.run;

import android.app.Application;
import android.os.Environment;

import com.taobao.sophix.SophixApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The host's part of the start: the manifest's application is the Sophix stub, which loads the
 * real App; like the device's activity thread, later activities get that App as their application.
 */
public final class Launch {
    private Launch() {
    }

    public static Application application() {
        // a device has its shared storage mounted, and its pictures folder with the screenshots in it; pages watch it from their start
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator + "Screenshots").mkdirs();
        // and its external storage mounted (the photo picker checks it before it lists the gallery)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        if (app instanceof SophixApplication && ((SophixApplication) app).getRealApplication() != null) {
            app = ((SophixApplication) app).getRealApplication();
            RuntimeEnvironment.application = app;
        }
        arouterOn(app);
        return app;
    }

    /**
     * On a device each start is a new process; the tests of one JVM share ARouter, which the first
     * application initialised: the router is handed the application of this start.
     */
    private static void arouterOn(Application app) {
        for (String owner : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            try {
                java.lang.reflect.Field context = Class.forName(owner).getDeclaredField("mContext");
                context.setAccessible(true);
                if (context.get(null) != null) {
                    context.set(null, app);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
