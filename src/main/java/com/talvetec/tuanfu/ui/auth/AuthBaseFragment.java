/*
 * Gives auth screens a context that falls back to the application instance when the fragment is
 * detached, so toasts can still show; string toasts are long, resource toasts short.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talvetec.tuanfu.App;

public class AuthBaseFragment extends Fragment {

    @Override
    public Context getContext() {
        return super.getContext() == null ? App.getInstance() : super.getContext();
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

}
