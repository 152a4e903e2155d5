/*
 * Bottom-sheet dialog offering share targets for the path string passed in the "path" argument.
 * Tapping "recent" or "friend" opens RecentContactPage or TalvetecFriendPage with that path; every
 * tap, including the wechat and movement rows that start nothing, dismisses the dialog. Gravity
 * and width are set in onCreateView, and the final width, height and background in onStart.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.contact.RecentContactPage;
import com.talvetec.tuanfu.ui.contact.TalvetecFriendPage;

public class ShareSucceedFragment extends DialogFragment {


    @BindView(R.id.recent)
    LinearLayout recent;
    @BindView(R.id.friend)
    LinearLayout friend;
    @BindView(R.id.wechat)
    LinearLayout wechat;
    @BindView(R.id.movement)
    LinearLayout movement;
    Unbinder unbinder;
    String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
        // Arguments are required and read once here; a missing "path" is passed on as null.
        path = getArguments().getString("path");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog's content is attached, so this layout is not replaced
        // later: full width, height wrapped to content.
        getDialog().getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content view is added, which DialogFragment does only after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        View rootView = inflater.inflate(R.layout.share_screen_dialog, container);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound rows and their listeners once the view is gone; onCreateView binds
        // again if the view is recreated.
        unbinder.unbind();
    }

    @OnClick({R.id.recent, R.id.friend, R.id.wechat, R.id.movement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recent:
                Intent intent = new Intent(getActivity(), RecentContactPage.class);
                intent.putExtra("path", path);
                startActivity(intent);
                break;
            case R.id.friend:
                Intent friendIntent = new Intent(getActivity(), TalvetecFriendPage.class);
                friendIntent.putExtra("path", path);
                startActivity(friendIntent);
                break;
            case R.id.wechat:
                break;
            case R.id.movement:
                break;
        }
        // Every branch ends here, so any tap closes the dialog.
        dismiss();
    }
}
