// Stand-in for Aliyun Sophix (hot-fix SDK, not served): like the SDK's stub application it
// creates the Application named by the @SophixEntry nested class, attaches it to the same base
// context, makes it the process's application and hands onCreate and the other callbacks to it.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            realApplication = (Application) entry.getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (Exception e) {
            throw new RuntimeException("Sophix entry " + entry.getName() + " could not be created", e);
        }
        replaceProcessApplication(realApplication);
    }

    private Class<?> findEntry() {
        for (Class<?> c = getClass(); c != null && c != Application.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
                if (annotation != null) {
                    return annotation.value();
                }
            }
        }
        return null;
    }

    /** Points the activity thread and the loaded package at the real application. */
    private void replaceProcessApplication(Application app) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            if (thread == null) {
                return;
            }
            setField(activityThread, thread, "mInitialApplication", app);
            Object packages = getField(activityThread, thread, "mPackages");
            if (packages instanceof java.util.Map) {
                for (Object ref : ((java.util.Map<?, ?>) packages).values()) {
                    Object loadedApk = ((java.lang.ref.Reference<?>) ref).get();
                    if (loadedApk != null) {
                        setField(loadedApk.getClass(), loadedApk, "mApplication", app);
                    }
                }
            }
        } catch (Throwable ignored) {
            // a host without these fields keeps the stub as its application
        }
    }

    private static Object getField(Class<?> c, Object o, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void setField(Class<?> c, Object o, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** The application named by @SophixEntry (null when there is none). */
    public Application getRealApplication() {
        return realApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            // the host has bound this stub by now: point it at the real application again
            replaceProcessApplication(realApplication);
            realApplication.onCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }
}
