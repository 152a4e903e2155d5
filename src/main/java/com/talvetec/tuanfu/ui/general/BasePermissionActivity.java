/*
 * Runs a runtime-permission request for the activity. A PermissionBuilder collects permission
 * names and optional dialog messages, stores them on the activity as an array, and then calls
 * requestPermissions. That method picks one of three outcomes. If every permission is already
 * held, or the device is below API 23, onGranted fires at once. If any permission needs a
 * rationale, onRationale fires and the callback decides when to ask. Otherwise the system dialog
 * opens, and onRequestPermissionsResult later routes the answer to onGranted or onDenied. The
 * callback and the permission array are shared fields that each request overwrites, so only the
 * latest request hears the result.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvetec.common.util.Logger;
import com.talvetec.tuanfu.ui.dialog.IosDialog;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionActivity extends Page{
    public static final int REQUEST_PERMISSION_CODE = 100;
    public static final int REQUEST_SETTINGS_CODE = 200;

    /**
     * Replaced on every requestPermissions call, so an earlier caller whose request is still open
     * never gets its answer.
     */
    private PermissionCallback callback;
    /**
     * Filled only by PermissionBuilder.request. requestPermissions and the rationale dialog both
     * iterate it, so a request has to go through the builder before either runs.
     */
    private String[] permissions;
    /**
     * These two texts are shown by DefaultPermissionCallback. The builder writes its custom
     * messages straight into these activity fields, so a custom text stays in effect for later
     * requests.
     */
    private String rationaleMessage = "为了使应用能正常使用，请允许相应权限";
    private String settingsMessage = "为了使应用能正常使用，请在权限管理页面允许相应权限";

    public interface PermissionCallback {
        void onRationale();

        void onGranted();

        void onDenied();
    }

    /**
     * Example: {CAMERA, STORAGE} with CAMERA held and STORAGE refused once. hasDeniedPermission
     * returns true on STORAGE. shouldShowRationale returns false for CAMERA and true for STORAGE,
     * so onRationale fires and no system dialog is shown yet.
     */
    public void requestPermissions(PermissionCallback callback) {
        this.callback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!hasDeniedPermission()) {
                this.callback.onGranted();
            } else {
                if (shouldShowRationale()) {
                    this.callback.onRationale();
                } else {
                    // The whole array is requested, including any permissions already held. The
                    // answer returns under REQUEST_PERMISSION_CODE.
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
                }
            }
        } else {
            this.callback.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code pass through untouched.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // No callback survives recreation of the activity, so such a result is dropped.
            if (callback == null) {
                return;
            }
            // An empty grantResults array (interrupted request) counts as denied.
            if (grantResults != null && grantResults.length > 0 && allGranted(grantResults)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    /**
     * 转成数组
     */
    public <T> T[] listToArray(List<T> list, Class<T> type) {

        // Null or empty input yields null rather than an empty array. The builder never gets here
        // with an empty list because it returns first.
        if (list == null || list.size() == 0) {
            return null;
        }

        @SuppressWarnings("unchecked")
        T[] ttArray = null;

        int length = list.size();

        try {
            // Array.newInstance builds an array of the real element class (String[] for the
            // builder), not Object[]. If it fails, the stack trace is printed and null is
            // returned.
            ttArray = list.toArray((T[]) Array.newInstance(type, length));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ttArray;
    }

    /**
     * Returns true at the first permission that needs an explanation. A permission never asked
     * for, or refused with "don't ask again", reports false, and that sends requestPermissions
     * straight to the system dialog.
     */
    private boolean shouldShowRationale() {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                Logger.print("需要再次申请：" + permission);
                return true;
            }
            Logger.print("不需要再次申请：" + permission);
        }
        return false;
    }

    /**
     * Below API 23 this reports every permission as granted without asking the system.
     */
    public boolean isPermissionGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first refused entry. An empty array returns true, which is why
     * onRequestPermissionsResult checks the length first.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                Logger.print("被拒绝：" + grantResult);
                return false;
            }
            Logger.print("被允许：" + grantResult);
        }
        return true;
    }

    /**
     * True at the first permission not held. It logs the state of each permission it checks before
     * deciding.
     */
    private boolean hasDeniedPermission() {
        for (String permission : permissions) {
            boolean isGranted = isPermissionGranted(permission);
            Logger.print("permission:" + permission + "\tisGranted:" + isGranted);
            if (!isGranted) {
                Logger.print("无权限：" + permission);
                return true;
            }
            Logger.print("有权限：" + permission);
        }
        return false;
    }

    public PermissionBuilder permissionBuilder() {
        return new PermissionBuilder();
    }

    /**
     * A non-static inner class, so its setters and request write directly into the enclosing
     * activity's fields.
     */
    public class PermissionBuilder {

        private List<String> permissionList = new ArrayList<>();

        public PermissionBuilder addPermission(String permission) {
            permissionList.add(permission);
            return this;
        }

        public PermissionBuilder setRationaleMessage(String message) {
            rationaleMessage = message;
            return this;
        }

        public PermissionBuilder setSettingsMessage(String message) {
            settingsMessage = message;
            return this;
        }

        /**
         * Returns without calling anything when the list is empty or the callback is null. Each
         * call converts the whole list, so permissions added earlier are requested again by later
         * calls on the same builder.
         */
        public void request(PermissionCallback callback) {
            if (permissionList == null || permissionList.size() == 0) {
                return;
            }
            if (callback == null) {
                return;
            }
            BasePermissionActivity.this.permissions = listToArray(permissionList, String.class);
            requestPermissions(callback);
        }
    }

    /**
     * Subclasses still supply onGranted; this class covers the rationale and denial cases with
     * dialogs.
     */
    public abstract class DefaultPermissionCallback implements PermissionCallback {
        @Override
        public void onRationale() {
            // Only the right button gets a listener here. Its click closes the dialog and asks for
            // the stored permissions again, and the answer comes back through
            // onRequestPermissionsResult.
            IosDialog dialog = new IosDialog(BasePermissionActivity.this, 2, rationaleMessage);
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View v) {
                    iosDialog.dismiss();
                    Logger.print("执行再次申请");
                    ActivityCompat.requestPermissions(BasePermissionActivity.this, permissions, REQUEST_PERMISSION_CODE);
                }
            });
            dialog.show();
        }

        @Override
        public void onDenied() {
            // The right button opens the system details page for this package, where permissions
            // can be switched on. The launch uses REQUEST_SETTINGS_CODE, and this class does not
            // handle that result itself.
            IosDialog dialog = new IosDialog(BasePermissionActivity.this, 2, settingsMessage);
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View v) {
                    iosDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_SETTINGS_CODE);
                }
            });
            dialog.show();
        }
    }
}
