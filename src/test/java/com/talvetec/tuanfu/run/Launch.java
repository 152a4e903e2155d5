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
        Application app = RuntimeEnvironment.getApplication();
        if (app instanceof SophixApplication && ((SophixApplication) app).getRealApplication() != null) {
            app = ((SophixApplication) app).getRealApplication();
            RuntimeEnvironment.application = app;
        }
        return app;
    }
}
