package com.talvetec.tuanfu.run;

import android.app.Application;

import com.taobao.sophix.SophixApplication;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start: the manifest's application is the Sophix stub, which loads the
 * real App; like the device's activity thread, later activities get that App as their application.
 */
public final class Launch {
    private Launch() {
    }

    public static Application application() {
        Application app = RuntimeEnvironment.getApplication();
        if (app instanceof SophixApplication && ((SophixApplication) app).getRealApplication() != null) {
            app = ((SophixApplication) app).getRealApplication();
            RuntimeEnvironment.application = app;
        }
        return app;
    }
}
