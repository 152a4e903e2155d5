/*
 * Fragment base that shows short toasts from a string resource or literal text; both methods do
 * nothing while the fragment has no context, as when it is not attached.
 */
package com.talvetec.tuanfu.ui.search;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * 提供弹出提示框的Fragment
 */

public class ToastFragment extends Fragment {

    /**
     * 显示提示框Toast
     *
     * @param stringId 要显示的字符串内容Id (在string.xml中，例如:R.string.hello_world)
     */
    public void showToastById(int stringId) {
        if (getContext() != null){
            Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示提示框Toast
     *
     * @param message 要显示的字符串内容
     */
    public void showToast(String message) {
        if (getContext() != null){
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
