/*
 * Shows the privacy consent screen and records the user's choice as a boolean preference.
 * Agreeing, either directly or from the confirmation dialog, stores true, returns RESULT_OK and
 * closes the page. Declining opens a non-cancelable dialog: its right button agrees, and its left
 * button stores false, ends the session, clears notifications, opens the home screen and
 * terminates the process. Four links open their documents in BaseWebViewPage.
 */
package com.talvetec.tuanfu.ui.settings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.talvetec.circle.theme.Theme;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.BaseWebViewPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.SystemUtils;

public class PrivacyStatementPage extends Page {

    @Override
    protected TitleBarConfig createPresenter() {
        return null;
    }

    @Override
    protected Theme createTheme(int navigationBarHeight) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before onInitData runs, because every listener below is attached
        // through findViewById on views from this layout.
        setContentView(R.layout.activity_pirvacy_tip);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(final Bundle savedInstanceState) {
        super.onRefreshData();

        // Disagreeing does not decline straight away. It opens a dialog that makes the user either
        // agree after all or leave the app.
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final IosDialog iosDialog = new IosDialog(PrivacyStatementPage.this, 2,
                        "温馨提示", "您需要同意我们的隐私政策，才能继续使用我们的服务哦。");

                iosDialog.setRightButton("同意", new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View view) {
                        // The right button goes through the same steps as the agree button below:
                        // it stores true, dismisses the dialog, returns RESULT_OK and finishes.
                        SystemUtils.putBooleanPref(PrivacyStatementPage.this, "com.hx.sobu.is_click_agree",
                                true);

                        SystemClock.sleep(200);

                        dialog.dismiss();

                        // RESULT_OK is only seen if the caller started this page for a result.
                        // Otherwise finishing simply closes the page.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
                iosDialog.setLeftButton("退出应用", new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View view) {
                        // Storing false records the refusal, so a check of this preference on a
                        // later launch can show the screen again.
                        SystemUtils.putBooleanPref(PrivacyStatementPage.this, "com.hx.sobu.is_click_agree",
                                false);

                        SystemClock.sleep(200);

                        dialog.dismiss();

                        // The exit path ends the session, cancels all of this app's notifications,
                        // brings the home screen to the front, and finishes the page before the
                        // process is killed.
                        SystemUtils.endSession(PrivacyStatementPage.this);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();

                        // Launching ACTION_MAIN with CATEGORY_HOME puts the launcher on screen, so
                        // the user is not left looking at a blank task when the process dies.
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(home);
                        finish();

                        // Terminates the VM immediately. Nothing after this line runs, and any
                        // remaining activities of the app go with the process.
                        System.exit(0);
                    }
                });
                // With cancel disabled, the back key and touches outside the dialog cannot dismiss
                // it, so one of the two buttons has to be chosen.
                iosDialog.setCancelable(false);
                iosDialog.show();
            }
        });

        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Direct agreement writes the same preference key as the dialog's right button.
                // Both paths must use the identical key, or the choice would be stored
                // inconsistently.
                SystemUtils.putBooleanPref(PrivacyStatementPage.this, "com.hx.sobu.is_click_agree",
                        true);

                SystemClock.sleep(200);

                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // Each of the four links below passes a fixed address to openWebPage. None of them changes
        // the consent state.
        findViewById(R.id.tv_protocol_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("http://m.app.example/page/userAgreement.html");
            }
        });
        findViewById(R.id.tv_protocol_pirvacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("http://m.app.example/page/androidPrivacyPolicy.html");
            }
        });
        findViewById(R.id.tv_protocol_3party_sdk_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("http://m.app.example/page/android_3party_sdk_list.html");
            }
        });
        findViewById(R.id.tv_protocol_user_info_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("http://m.app.example/page/user_info_list.html");
            }
        });
    }

    /**
     * The address is passed under the extra key "url", so BaseWebViewPage has to read that same
     * key to load it.
     */
    public void openWebPage(String url) {
        Intent intent = new Intent(this, BaseWebViewPage.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
