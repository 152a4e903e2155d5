/*
 * Version-update prompt built from a VersionResp passed as a serialized argument. newInstance
 * stores the response body and the host HomePage, showDialog attaches the dialog through that
 * page's fragment manager, and onCreateView fills the title and notes from the response. "Update
 * now" opens the download link in an external viewer. The close icon records the refusal,
 * dismisses and runs a stored-login check. The host page sits in a static field shared by all
 * instances, set again from getActivity() when the view is created and cleared in onDestroy.
 */
package com.talvetec.tuanfu.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.UserEntity;
import com.talvetec.tuanfu.data.response.versionresp.VersionResp;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Response;

public class UpdateDialog extends DialogFragment {

    public static final String TAG_UPDATE = "update_fragment";
    public static final String KEY_RESP = "resp";

    private static HomePage homePage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        homePage = (HomePage) getActivity();

        final VersionResp versionResp = (VersionResp) getArguments().getSerializable(KEY_RESP);
        View root = inflater.inflate(R.layout.update_dialog, container);
        ImageView hiddenClose = root.findViewById(R.id.hidden_close);
        // Status 2 hides the close icon with INVISIBLE, which keeps its space in the layout and
        // leaves only "update now" to tap.
        hiddenClose.setVisibility(versionResp.getStatus()== 2 ? View.INVISIBLE:View.VISIBLE);
        TextView versionTitle = (TextView) root.findViewById(R.id.version_title);

        TextView updateContent = (TextView) root.findViewById(R.id.update_content);
        updateContent.setText(versionResp.getResult().getUpdateExplain());
        versionTitle.setText(versionResp.getMsg());
        // Blocks cancelling by back key and outside touch, so the dialog closes only through the
        // close icon.
        setCancelable(false);
        root.findViewById(R.id.update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload(versionResp);
            }
        });

        hiddenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refusal is recorded before the login check, which may finish the host page.
                GlobalState.markUpdateDeclined();
                dismiss();
                checkLogin();
            }
        });

        return root;
    }

    public static UpdateDialog newInstance(HomePage page, Response<VersionResp> response) {
        homePage = page;
        UpdateDialog instance = new UpdateDialog();
        Bundle bundle = new Bundle();
        // Stored as Serializable under KEY_RESP, the key onCreateView reads it back from.
        bundle.putSerializable(KEY_RESP, response.body());
        instance.setArguments(bundle);
        return instance;
    }

    public void showDialog() {
        this.show(homePage.getSupportFragmentManager(), TAG_UPDATE);
    }

    /**
     * Both branches open the download link the same way (the main domain when the link is missing
     * or empty), and the dialog stays open afterwards.
     */
    private void startDownload(VersionResp response) {
        if (response.getStatus() == 2) {
            Uri uri = TextUtils.isEmpty(response.getResult().getDownload()) ? Uri.parse(GlobalState.mainDomain) : Uri.parse(response.getResult().getDownload());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            Uri uri = TextUtils.isEmpty(response.getResult().getDownload()) ? Uri.parse(GlobalState.mainDomain) : Uri.parse(response.getResult().getDownload());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void checkLogin() {
        // Accepted roles are GlobalState.accountType, GlobalState.roleType or the literal "3". For
        // example, a stored role "3" with a token and uid "15" keeps the user signed in as uid 15.
        String roleType = SystemUtils.getStringPref(homePage, "com.hx.sobu.logintype");
        String token = SystemUtils.getStringPref(homePage, "com.hx.sobu.token");
        String uid = SystemUtils.getStringPref(homePage, "com.hx.sobu.uid");
        // The stored token goes to GlobalState before any branch, even when login follows.
        GlobalState.setToken(token);
        // 如果本地身份不是可用的身份，则去登录页重选身份
        if (roleType.equals(GlobalState.accountType) || roleType.equals(GlobalState.roleType) || roleType.equals("3")) {
            if (token.length() > 0 && !uid.equals("0")) {
                // 如果本地保存了token和uid，则直接使用该用户
                GlobalState.currentUser = new UserEntity();
                // Integer.valueOf throws NumberFormatException if the stored uid is not a decimal
                // integer.
                GlobalState.currentUser.setUid(Integer.valueOf(uid));
            } else {
                // 否则跳转登录
                goToLogin();
            }
        } else {
            goToLogin();
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(homePage, NewLoginActivity.class);
        // CLEAR_TOP removes any activities above an existing login instance, and finishing the
        // host page afterwards leaves login in front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        homePage.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog == null) {
                return;
            }
            DisplayMetrics dm = new DisplayMetrics();
            homePage.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Width is three quarters of the screen: a screen 1080 px wide gives 810 px. Height
            // follows the content.
            int dialogWidth = (int) (dm.widthPixels * 0.75d);
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(dialogWidth, dialogHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static page so a destroyed activity is no longer reachable; newInstance must
        // set it again before showDialog.
        homePage = null;
    }

}
