/*
 * Wraps Android runtime permission checks and requests around one Activity, which sits in a static
 * field and so is shared by every instance and static method. Callers either hand an array to
 * requestPermissions, which asks the system for the whole array when any entry is denied, or go
 * through requestPermissionsWithRationale. That path first shows an explanatory dialog and lets
 * the system request run only on the first ask within a 48-hour window tracked in boolean and
 * timestamp preferences. Results reach an OnStateListener as onStart when granted and onStop
 * otherwise. Two helpers open the app's system settings page.
 */
package com.talvetec.tuanfu.ui.settings.privacy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import rx.Subscriber;

public class PermissionHelper {

    /**
     * Ready-made permission groups for requestPermissions, hasAllPermissions or
     * requestPermissionsWithRationale; the arrays are public and not final, so any caller can
     * replace or change them.
     */
    public static String[] audioStoragePermissions = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] cameraAudioStoragePermissions = {Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] cameraStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public static String[] cameraPermissions = {Manifest.permission.CAMERA};

    public static String[] callPhonePermissions = {Manifest.permission.CALL_PHONE};

    /**
     * The grant result for requests made here arrives in the Activity's onRequestPermissionsResult
     * with this code.
     */
    public static final int REQUEST_CODE = 1111;

    private String[] permissions;
    /**
     * Static, so each new PermissionHelper replaces the Activity used by every instance and by the
     * static methods. openAppSettingsPage and isPermissionDenied need at least one instance
     * created first.
     */
    private static Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper create(Activity activity) {
        return new PermissionHelper(activity);
    }


    /**
     * Stores the array for later calls to requestMissingPermissions and requestHeldPermissions,
     * then runs the check at once.
     */
    public boolean requestPermissions(String[] permissions) {
        this.permissions = permissions;
        return requestMissingPermissions();
    }

    /**
     * Returns true only when nothing is missing; below API 23 permissions are granted at install,
     * so it always returns true there. On the first denied entry it requests the whole stored
     * array, not just the missing ones, and returns false; the answer comes later through the
     * Activity callback. It throws on API 23+ if no array has been stored yet.
     */
    public boolean requestMissingPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (isPermissionDenied(permission)) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Works like requestMissingPermissions but only checks and never shows a system prompt; an
     * empty array gives true.
     */
    public boolean hasAllPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (isPermissionDenied(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The package URI comes from the static Activity. NEW_TASK, NO_HISTORY and
     * EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the recents list.
     */
    public static void openAppSettingsPage() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * 检测被拒绝的权限，返回 true 说明被拒绝
     */
    public static boolean isPermissionDenied(String permission) {
        // -1 is the value of PackageManager.PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(activity, permission) == -1;
    }

    /**
     * Asks again for the array stored by requestPermissions without checking first.
     */
    public void requestHeldPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * pref_key holds whether this permission has been asked for. The interval check runs first so
     * an expired window resets the flag before it is read.
     */
    public static void requestPermissionsWithRationale(Context context, String message, String[] permissions, String pref_key, OnStateListener listener) {
        checkRequestInterval(context, pref_key);
        if (!SystemUtils.getBooleanPref(context, pref_key)) {
            showPermissionDialog(context, message, permissions, listener, true);
            // The flag is set as soon as the dialog is shown, whatever the user then taps, so the
            // next call within the window gets the settings-hint dialog.
            SystemUtils.putBooleanPref(context, pref_key, true);
        } else {
            // On later asks the message gains a hint to enable the permission in system settings,
            // and confirming only reports onStop.
            showPermissionDialog(context, message +"。您可以前往手机设置菜单-应用管理打开权限。", permissions, listener, false);
        }
    }

    /**
     * Maps each of four known flag keys to a timestamp key; any other key leaves pref_interval_key
     * empty and the method does nothing.
     */
    private static void checkRequestInterval(Context context, String pref_key) {
        long interval;
        String pref_interval_key = "";
        switch (pref_key) {
            case "com.hx.sobu.is_request_storage_permisson":
                interval = SystemUtils.getLongPref(context, "com.hx.sobu.request_storage_permisson_time");
                pref_interval_key = "com.hx.sobu.request_storage_permisson_time";
                break;
            case "com.hx.sobu.is_request_camera_permisson":
                interval = SystemUtils.getLongPref(context, "com.hx.sobu.request_camera_permisson_time");
                pref_interval_key = "com.hx.sobu.request_camera_permisson_time";
                break;
            case "com.hx.sobu.is_request_record_permisson":
                interval = SystemUtils.getLongPref(context, "com.hx.sobu.request_record_permisson_time");
                pref_interval_key = "com.hx.sobu.request_record_permisson_time";
                break;
            case "com.hx.sobu.is_request_video_permisson":
                interval = SystemUtils.getLongPref(context, "com.hx.sobu.request_video_permisson_time");
                pref_interval_key = "com.hx.sobu.request_video_permisson_time";
                break;
            default:
                interval = 0;
                break;
        }
        if (!pref_interval_key.isEmpty()) {
            if (interval > 0) {
                // 172800000 ms is 48 hours. For example, with a stamp at time T, a call at T+49h
                // clears the ask flag and moves the stamp to T+49h, while a call at T+47h changes
                // nothing.
                if (System.currentTimeMillis() - interval > 172800000){
                    SystemUtils.putBooleanPref(context, pref_key, false);
                    SystemUtils.putLongPref(context, pref_interval_key, System.currentTimeMillis());
                }
            } else {
                // No stored time yet: record now so the 48-hour window starts, without touching
                // the flag.
                SystemUtils.putLongPref(context, pref_interval_key, System.currentTimeMillis());
            }
        }
    }

    /**
     * isRequestOnConfirm selects both the right-button label and its action: run the system
     * request, or just report onStop. The left button and any dismissal through it always report
     * onStop.
     */
    private static void showPermissionDialog(Context context, String message, String[] permissions, OnStateListener listener, boolean isRequestOnConfirm) {
        IosDialog dialog = new IosDialog(context, 2, message, "");
        dialog.setRightButton(isRequestOnConfirm ? "去授权" : "同意", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog1, View v) {
                dialog1.dismiss();
                if (isRequestOnConfirm) {
                    requestPermissionsDirect(context, permissions, listener);
                } else {
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            }
        });
        dialog.setLeftListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onStop();
                }
            }
        });
        dialog.show();
    }

    private static void requestPermissionsDirect(final Context context, String[] permissions, final OnStateListener listener) {
        // context must be a FragmentActivity or the cast throws. RxPermissions emits one Boolean
        // that is true only when every requested permission was granted; that maps to onStart,
        // while false or an error maps to onStop.
        new com.tbruyelle.rxpermissions.RxPermissions((FragmentActivity) context).request(permissions).subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(Boolean aBoolean) {
                if (aBoolean) {
                    if (listener != null) {
                        listener.onStart();
                    }
                } else {
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            }
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onStop();
                }
            }
            @Override public void onCompleted() { }
        });
    }

    /**
     * 打开应用的详情页面,可以查看权限
     *
     * @param context
     */
    public static void openAppDetails(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the app-details settings action with a package URI. Older versions
        // fall back to the settings app's InstalledAppDetails component with the package name as
        // an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

}
