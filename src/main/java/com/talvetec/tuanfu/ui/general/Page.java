/*
 * Base activity that app pages extend. onCreate optionally restores the session from saved state,
 * adds the page to GlobalState.openPages, creates a ScreenshotObserver, optionally registers with
 * EventBus and registers a receiver for the "refresh_pg_red" broadcast; onDestroy undoes each of
 * these steps. Every resume reports to MobclickAgent, checks the session timeout, hides the soft
 * keyboard and calls refreshPage, which the broadcast also triggers. Subclasses opt in through
 * useEventBus, useSwipeBack and createPermissionPresenter. Permission requests go through a
 * rationale dialog whose listener is kept in permissionCallback until onRequestPermissionsResult
 * reports onStart or onStop.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.talvetec.circle.theme.ITheme;
import com.talvetec.circle.theme.ThemeActivity;
import com.talvetec.common.util.ActivityTracker;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnCompleteListener;
import com.talvetec.tuanfu.util.callback.OnStateListener;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity of the app's pages.
 */
public class Page extends ThemeActivity implements View.OnClickListener {
    /**
     * Built from the runtime class, so each subclass logs under its own tag, e.g. "Lifecycle"
     * followed by the subclass's fully qualified name.
     */
    public String logTag = "Lifecycle" + this.getClass().getName();

    /**
     * Assigned in onCreate and null before it, so helpers that use it, such as
     * requestPermissionsWithRationale, must run after onCreate.
     */
    public Context context;

    /**
     * Whether the session is restored when the page is recreated from saved state
     */
    public boolean recreateCheck = true;

    /**
     * Created in onCreate, started on every onResume and stopped only in onDestroy.
     */
    private ScreenshotObserver sessionWatcher;

    public static int VERSION_TAG = 1;

    /**
     * Passed to ActivityCompat.requestPermissions; onRequestPermissionsResult treats only results
     * carrying this code as a possible grant.
     */
    private static int REQUEST_CODE_PERMISSION = 2333;
    /**
     * Listener of the most recent permission dialog; a later dialog replaces it and it is never
     * cleared, so every later permission result, whatever its request code, reaches it.
     */
    private OnStateListener permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** NOTE: code in `onCreate` must after super */
        context = this;

        // Runs only when the activity is recreated from saved state; a subclass skips the restore
        // by setting recreateCheck to false before this line runs.
        if (savedInstanceState != null && recreateCheck) {
            GlobalState.restoreSession(this);
        }
        // The page stays in openPages from here until onDestroy removes it.
        GlobalState.openPages.add(this);

        sessionWatcher = new ScreenshotObserver(this);

        // useEventBus is read again in onDestroy, so it must return the same value both times for
        // register and unregister to pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        // A failed registration is ignored; the later unregister in onDestroy catches its own
        // exception, so destruction still completes.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("refresh_pg_red");
            registerReceiver(refreshReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        sessionWatcher.startWatching();
        Log.d(logTag, "onResume");

        // onPause calls SystemUtils.recordSessionStart, so each resume checks the timeout against
        // what the last pause recorded.
        SystemUtils.checkSessionTimeout(this);
        ActivityTracker.trackResumed(this);

        /* 软键盘自动弹出部分 */
        View view = getWindow().peekDecorView();
        // peekDecorView returns null while the window has no decor view yet; the flag 0 hides the
        // keyboard however it was shown.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // A failing refresh is only logged, so it cannot abort the resume.
        try {
            refreshPage();
        } catch (Exception e) {
            Log.e(logTag, "refreshPage failed in onResume", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);

        Log.d(logTag, "onPause");
        SystemUtils.recordSessionStart();
    }

    /**
     * Public so a page can unregister early; when the receiver is not registered, the exception
     * the platform throws is caught and printed, so the repeat call from onDestroy is harmless.
     */
    public void unregisterRefreshReceiver() {
        try {
            unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        /** 软键盘自动弹出部分 */
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hook for initializing page data.
     */
    public void onInitData(Bundle savedInstanceState) {

    }

    /**
     * Hook for subclasses.
     */
    public void initView() {

    }

    // click processing
    @Override
    public void onClick(View view) {

    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Teardown reverses onCreate's setup.
        sessionWatcher.stopWatching();

        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (refreshReceiver != null) {
            unregisterRefreshReceiver();
        }

        LoadingDialog.dismissDialogSilently();
        GlobalState.openPages.remove(this);

        // Runs before super.onDestroy, while the focused view still has its window token.
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registered in onCreate for the single "refresh_pg_red" action; each matching broadcast calls
     * refreshPage on the main thread.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refresh_pg_red")) {
                refreshPage();
            }
        }
    };

    /**
     * Hides only when the input method is active and a focused view has a window token;
     * HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Static and uses the application context, so any context can show it. It looks up the
     * platform's "message" id in the toast's default view to centre the text; when getView returns
     * null or the id is not found, the text keeps its default gravity.
     */
    public static void showCenterToast(Context context, String text) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        int messageTextViewId = Resources.getSystem().getIdentifier("message", "id", "android");

        View toastView = toast.getView();
        if (toastView != null) {
            TextView messageTextView = (TextView) toastView.findViewById(messageTextViewId);
            if (messageTextView != null) {
                messageTextView.setGravity(Gravity.CENTER);
            }
        }

        toast.show();
    }

    @Override
    protected ITheme createPresenter() {
        // The presenter is built from the two subclass hooks, useSwipeBack and
        // createPermissionPresenter.
        return new TitleBarHelper(useSwipeBack(), createPermissionPresenter());
    }

    protected boolean useSwipeBack() {
        return false;
    }

    /**
     * Final and calls super.finish directly, so any finish override in a subclass is skipped.
     */
    public final void finishPage() {
        super.finish();
    }

    public void showToastRes(int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
    }

    public void showToastText(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    public void showToastMessage(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求权限，带逻辑
     *
     * @param rationale   提示语
     * @param permissions 权限
     */
    protected void requestPermissionsWithRationale(String rationale, String[] permissions,
                                                   String sharedPreferenceKey, final OnStateListener listener) {
        // The boolean preference under sharedPreferenceKey marks the first request. First call:
        // the flag is false, the dialog's confirm button requests the permissions and the flag is
        // set to true. Every later call shows the rationale with a hint to open the permission in
        // system settings, and its confirm button only calls listener.onStop.
        if (!SystemUtils.getBooleanPref(context, sharedPreferenceKey)) {
            // 如果从未请求过权限，弹出说明
            showPermissionDialog(context, rationale, permissions, listener, true);
            SystemUtils.putBooleanPref(context, sharedPreferenceKey, true);
        } else {
            // 如果已经请求过权限但是被拒接，提示去手机设置页面设置
            showPermissionDialog(context, rationale + "。您可以前往手机设置菜单-应用管理" +
                    "打开权限。", permissions, listener, false);
        }
    }

    /**
     * @param requestPerm true: request permission; false: only notify the listener
     */
    private void showPermissionDialog(final Context context, String rationale, final String[] permissions,
                                      final OnStateListener listener, final boolean requestPerm) {
        // Kept so onRequestPermissionsResult can reach the caller after the system dialog closes.
        permissionCallback = listener;

        // 显示弹窗
        IosDialog iosDialog = new IosDialog(context, 2, rationale, "");
        // requestPerm chooses both the button label and whether confirming requests the
        // permissions or only reports onStop.
        iosDialog.setRightButton(requestPerm ? "去授权" : "同意", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View view) {
                // 弹窗结束
                iosDialog.dismiss();

                // 请求权限或通知回调
                if (requestPerm) {
                    requestPermissions(permissions);
                } else {
                    if (null != listener)
                        listener.onStop();
                }
            }
        });
        // The left button always dismisses the dialog and reports onStop.
        iosDialog.setLeftListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View view) {
                iosDialog.dismiss();
                if (null != listener)
                    listener.onStop();
            }
        });
        iosDialog.show();
    }

    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        // Granted only when the code matches, results are non-empty, their count equals the
        // permission count and every entry is PERMISSION_GRANTED. Example: two permissions with
        // results {GRANTED, DENIED} give false and onStop; an empty result array, as from an
        // interrupted request, also gives onStop.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0 && grantResults.length == permissions.length) {
            granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (permissionCallback != null) {
            if (granted) {
                permissionCallback.onStart();
            } else {
                permissionCallback.onStop();
            }
        }
    }

    /**
     * Null by default; the value is handed to TitleBarHelper in createPresenter.
     */
    protected OnCompleteListener createPermissionPresenter() {
        return null;
    }
}
