/*
 * Base fragment that inflates its layout once per instance, binds ButterKnife views and calls
 * initViews. It optionally registers with EventBus and offers toast, string and permission
 * helpers. Subclasses supply getLayoutId and initViews, and override useEventBus to receive
 * events. Registration happens in onViewCreated and is paired with unregistration and view
 * unbinding in onDestroy. Permission requests first show an IosDialog; the listener is stored in
 * permissionCallback and receives the runtime result in onRequestPermissionsResult.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 碎片，这里可用eventbus更新，基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Kept across onCreateView calls, so a fragment whose view is recreated returns the same
     * inflated tree with its bindings and view state.
     */
    protected View rootView;
    protected Unbinder unbinder;
    /**
     * Request code shared by requestRuntimePermissions and onRequestPermissionsResult; a result
     * with any other code is treated as not granted.
     */
    private static int PERMISSION_REQUEST_CODE = 2333;

    /**
     * Both onAttach and onCreateView cast the host to Page, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    protected Page hostPage;


    /**
     * event bus 注册
     *
     * @return
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostPage = (Page) getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // A View can have only one parent, so a reused rootView is detached from its old
            // container before it is returned for the new one.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, including when rootView was reused, so initViews must
        // tolerate being called again on the same views.
        initViews();
        if (useEventBus()) {
            // The check stops a second onViewCreated from registering the same subscriber twice,
            // which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public Context getContext() {
        // Falls back to the application context when detached, so the toast and preference helpers
        // still get a non-null Context.
        return super.getContext() == null ? App.getInstance() : super.getContext();
    }

    /**
     * 显示长时间吐司
     *
     * @param content 要显示的内容
     */
    public void showToast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_LONG).show();
    }

    public void showToastResId(int contentId) {
        Toast.makeText(getContext(), contentId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 判断的字符串
     */
    public boolean isEmptyString(String str) {
        // Blank text and the literal text "null" count as empty, e.g. "  " and "null" both return
        // true.
        return str == null || str.trim().isEmpty() || str.equals("null");
    }


    @SuppressWarnings("unchecked")
    public final <T extends View> View findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration and bindings last until onDestroy, so a fragment whose view was destroyed
        // but which is still alive keeps receiving events.
        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostPage = (Page) context;

    }


    /**
     * Uses the boolean preference named by pref to tell the first request from later ones. The
     * first time, the dialog's confirm button starts the runtime request and the flag is set.
     * Afterwards the message gains a pointer to the phone's app-management settings, and
     * confirming only calls listener.onStop.
     */
    protected void requestPermissionsWithRationale(String message, String[] permissions, String pref, @Nullable OnStateListener listener) {
        if (!SystemUtils.getBooleanPref(getContext(), pref)) {
            showPermissionDialog(getContext(), message, permissions, listener, true);
            SystemUtils.putBooleanPref(getContext(), pref, true);
        } else {
            showPermissionDialog(getContext(), message + "。您可以前往手机设置菜单-应用管理打开权限。", permissions, listener, false);
        }
    }

    private OnStateListener permissionCallback;

    private void showPermissionDialog(Context context, String message, final String[] permissions, @Nullable OnStateListener listener, boolean needToDrawSettings) {
        // Stored so onRequestPermissionsResult can report the outcome; a newer dialog replaces any
        // earlier listener.
        permissionCallback = listener;
        IosDialog dialog = new IosDialog(context, 2, message, "");
        // When needToDrawSettings is true, confirming makes the runtime request. When it is false,
        // the user was only pointed to settings, and the flow ends with onStop.
        dialog.setRightButton(needToDrawSettings ? "去授权" : "同意", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                if (needToDrawSettings) {
                    requestRuntimePermissions(permissions);
                } else if (listener != null) {
                    listener.onStop();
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


    private void requestRuntimePermissions(String[] permissions) {
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Granted only when the code is ours, the arrays are non-empty with matching lengths and every entry is granted. Any
     * other result, including another request code, reaches a stored callback as onStop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults.length == permissions.length) {
            granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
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
}
