/*
 * Acts as the entry Application that starts the Sophix hot-fix manager in attachBaseContext,
 * before the real application class named by the SophixEntry stub is created. initSophix reads the
 * installed version name and the three mutable secret fields. It then configures the manager with
 * debug and full logging on and routes patch load results to onPatchLoadStatus, which only logs
 * them. putGeneralBoolean is a separate static helper that writes one flag to the GeneralInfo
 * preferences.
 */
package com.talvetec.tuanfu;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    //阿里云热修复
    public static final String sophixIdSecretRelease = "";
    public static final String sophixAppSecretRelease = "";
    public static final String sophixRsaSecretRelease = "";
    public static final String sophixIdSecretDebug = "";
    public static final String sophixAppSecretDebug = "";
    public static final String sophixRsaSecretDebug = "";

    /**
     * These three mutable values are what initSophix passes to setSecretMetaData. They are read
     * during attachBaseContext, so any value assigned after that point has no effect on the
     * manager.
     */
    public static String sophixAppId = "";
    public static String sophixAppSecret = "";
    public static String sophixRsaSecret = "";

    // 此处SophixEntry指定真正的Application
    @SophixEntry(App.class)
    static class RealApplicationStub {
    }

    //如果需要使用MultiDex，需要重载此方法，并调用MultiDex.install(this)
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // initSophix runs after MultiDex.install, so any classes it needs from secondary dex files
        // can be loaded.
        initSophix();
    }

    private void initSophix() {
        Log.e("111","initSophix");
        // If the package lookup throws, the exception is swallowed and "0.0.0" is the version
        // handed to the manager.
        String appVersion="0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        }catch (Exception e){
        }

        final String finalAppVersion = appVersion;
        // The lambda keeps this reference so it can call the private onPatchLoadStatus.
        final SophixStubApplication application=this;
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(finalAppVersion)
                .setSecretMetaData(sophixAppId, sophixAppSecret, sophixRsaSecret)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(((mode, code, info, handlePatchVersion) -> {
                    //处理pactch加载情况
                    application.onPatchLoadStatus(mode, code, info, handlePatchVersion);
                }))
                .initialize();
    }

    private void onPatchLoadStatus(int mode, int code, String info, int handlePatchVersion){
        // Code 1 means the patch loaded and code 12 means it was preloaded and needs a restart;
        // every other code is ignored without logging.
        if (code == 1) {
            Log.i(this.TAG, "sophix load patch success!");
        } else if (code == 12) {
            // 如果需要在后台重启，建议此处用SharePreferences保存状态。
            Log.i(this.TAG, "sophix preload patch success. restart app to make effect.");
        }
    }
    public static boolean putGeneralBoolean(Context context, String key, boolean value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write succeeded, and that result is
        // passed back to the caller.
        return editor.commit();
    }
}
