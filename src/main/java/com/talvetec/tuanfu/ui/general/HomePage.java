package com.talvetec.tuanfu.ui.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.talvetec.circle.theme.ITheme;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.GetTIMTokenReq;
import com.talvetec.tuanfu.data.response.versionresp.VersionResp;
import com.talvetec.tuanfu.data.response.weburlresp.WeburlResp;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.dialog.UpdateDialog;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页: hosts the main tabs (home, messages, purchases or store, me), switched from the tab bar or
 * by the broadcasts "tohome", "tomsg" and "topurchase". Hands a push that started the app on to
 * PushMsgStartAc, and once the home tab has loaded runs the deferred start tasks: version check
 * (update prompt), web link table, vendor push.
 */
public class HomePage extends Page {
    private static final String TAG = "HomePage";
    /** Delay of the deferred start tasks after the home tab's first load. */
    private static final long LOAD_TASK_DELAY_MS = 1000;

    /** The tab fragments by role: a buyer (role 1 or 5) has purchases, a supplier a store. */
    private static final String[] BUYER_TABS = {
            "com.talvetec.tuanfu.ui.purchasemgr.PurchaseHomeFragment",
            "com.talvetec.tuanfu.ui.message.MessageListFragment",
            "com.talvetec.tuanfu.ui.purchasemgr.PurchaseListFragment",
            "com.talvetec.tuanfu.ui.user.UserCenterPage"};
    private static final String[] SUPPLIER_TABS = {
            "com.talvetec.tuanfu.ui.productmgr.ProductHomeFragment",
            "com.talvetec.tuanfu.ui.message.MessageListFragment",
            "com.talvetec.tuanfu.ui.productmgr.MyStoreFragment",
            "com.talvetec.tuanfu.ui.user.UserCenterPage"};
    private static final int[] TAB_VIEWS = {R.id.tab_home, R.id.tab_msg, R.id.tab_third, R.id.tab_me};
    private static final int TAB_HOME = 0;
    private static final int TAB_MSG = 1;
    private static final int TAB_THIRD = 2;

    private String[] tabs;
    private int currentTab = -1;
    private boolean loadTaskScheduled = false;
    private final Handler handler = new Handler();

    private final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("tohome".equals(action)) {
                showTab(TAB_HOME);
            } else if ("tomsg".equals(action)) {
                showTab(TAB_MSG);
            } else if ("topurchase".equals(action)) {
                showTab(isBuyer() ? TAB_THIRD : TAB_HOME);
            } else if ("logout".equals(action)) {
                // GlobalState.logout has closed every page: the user logs in again.
                Intent login = new Intent(context, NewLoginActivity.class);
                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(login);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_home);
        // The app is running from here on: pushes open their screens directly.
        GlobalState.appContext = getApplicationContext();

        tabs = isBuyer() ? BUYER_TABS : SUPPLIER_TABS;
        ((TextView) findViewById(R.id.tab_third)).setText(isBuyer() ? R.string.start_tab_purchase : R.string.start_tab_store);
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            final int index = i;
            findViewById(TAB_VIEWS[i]).setOnClickListener(v -> showTab(index));
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("tohome");
        filter.addAction("tomsg");
        filter.addAction("topurchase");
        filter.addAction("logout");
        registerReceiver(tabReceiver, filter);

        showTab(TAB_HOME);
        // The session's IM login: the IM token, then ImManager.login.
        new GetTIMTokenReq(this);
        openPushTarget(getIntent());
        scheduleLoadTask();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openPushTarget(intent);
    }

    /** The tab bar is the home page's only frame: no header above the tabs. */
    @Override
    protected ITheme createPresenter() {
        return null;
    }

    private static boolean isBuyer() {
        int role = GlobalState.currentUser.getRole();
        return role == 1 || role == 5;
    }

    /** Shows tab index, creating its fragment on first use and keeping the others. */
    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabTag(i));
            if (i == index) {
                if (fragment == null) {
                    fragment = createTab(tabs[i]);
                    if (fragment != null) {
                        transaction.add(R.id.home_content, fragment, tabTag(i));
                    }
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            findViewById(TAB_VIEWS[i]).setSelected(i == index);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        // The user centre (last tab) loads its counts only while it is the shown tab.
        GlobalState.currentUser.setIs_home(index != TAB_VIEWS.length - 1);
    }

    private static String tabTag(int index) {
        return "tab" + index;
    }

    /** The tab's fragment; a tab whose class is not in this build is left empty. */
    private Fragment createTab(String className) {
        try {
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        } catch (Fragment.InstantiationException e) {
            Log.e(TAG, "tab not available: " + className, e);
            return null;
        }
    }

    /** A push that started the app (extras from SplashActivity/RootActivity) opens its screen through PushMsgStartAc. */
    private void openPushTarget(Intent intent) {
        String pushId = intent.getStringExtra("push_id");
        int type = intent.getIntExtra("type", 0);
        int id = intent.getIntExtra("id", 0);
        if (TextUtils.isEmpty(pushId) || type <= 0) {
            return;
        }
        intent.removeExtra("push_id");
        String link = intent.getStringExtra("url");
        Uri uri = new Uri.Builder().scheme("tuanfu").authority("push")
                .appendQueryParameter("id", String.valueOf(id))
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("link", link == null ? "" : link)
                .build();
        // The app's own deep link (tuanfu://push), which PushMsgStartAc handles.
        startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(getPackageName()));
    }

    /** Runs the deferred start tasks once, shortly after the home tab's first load. */
    public void scheduleLoadTask() {
        if (loadTaskScheduled) {
            return;
        }
        loadTaskScheduled = true;
        handler.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            checkVersion();
            if (App.webList == null) {
                loadWebUrls();
            }
            App.getInstance().initPush();
        }, LOAD_TASK_DELAY_MS);
    }

    /** Asks the server for a newer version; a positive status offers it in UpdateDialog (2: forced). */
    private void checkVersion() {
        App.webConfig.checkVersion(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<VersionResp>() {
            @Override
            public void onResponse(Call<VersionResp> call, Response<VersionResp> response) {
                if (isFinishing() || response.body() == null || response.body().getStatus() <= 0) {
                    return;
                }
                UpdateDialog.newInstance(HomePage.this, response).showDialog();
            }

            @Override
            public void onFailure(Call<VersionResp> call, Throwable t) {
                Log.e(TAG, "check_version failed", t);
            }
        });
    }

    /** Loads the web link table that pages read through App.getWebList(). */
    public void loadWebUrls() {
        App.webConfig.getAppWebUrl(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<WeburlResp>() {
            @Override
            public void onResponse(Call<WeburlResp> call, Response<WeburlResp> response) {
                if (response.body() != null && response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
                    App.setWebList(response.body().getResult().getWebList());
                }
            }

            @Override
            public void onFailure(Call<WeburlResp> call, Throwable t) {
                Log.e(TAG, "app_web_url failed", t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(tabReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "tab receiver was not registered", e);
        }
        super.onDestroy();
    }
}
