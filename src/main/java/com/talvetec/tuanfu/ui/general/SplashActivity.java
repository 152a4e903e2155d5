/*
 * Runs the launch screen. It waits for a stored privacy agreement, then sets up app-wide state and
 * sends a configuration request and a web-URL request in parallel. The configuration reply decides
 * the route: with a saved token and uid it reloads user info, and with an ad URL it shows the ad
 * image and an optional countdown. After that, startApp picks the next screen. It opens HomePage
 * once a user-info reply has arrived and the login page otherwise. The flags userInfoPending,
 * userInfoFetched and startRequested are shared by the network callbacks, the timer and the click
 * handlers to keep that order.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.talvetec.common.util.SharedPrefUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.EmojiManager;
import com.talvetec.tuanfu.data.entity.UserEntity;
import com.talvetec.tuanfu.data.params.GetConfigParams;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getconfigresp.GetConfigResp;
import com.talvetec.tuanfu.data.response.userinforesp.UserInfoResp;
import com.talvetec.tuanfu.data.response.weburlresp.WeburlResp;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.settings.PrivacyStatementPage;
import com.talvetec.tuanfu.ui.share.WechatShareHelper;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 导航页+图片加载页
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    /**
     * Set to this activity in onCreate and used as the Context for requests, toasts and intents,
     * including inside network callbacks.
     */
    public Context context;

    /**
     * 广告详情页（WebViewActivity）的请求码
     */
    private static final int REQUEST_CODE_AD = 100;

    /**
     * PrivacyStatementPage的请求码
     */
    private static final int REQUEST_CODE_PRIVACY = 200;

    /**
     * Bound by ButterKnife in onCreate; serves as both the countdown label and the skip button
     * through onViewClicked.
     */
    @BindView(R.id.tv_countdown)
    AppCompatTextView tvCountdown;

    /**
     * Created only when an ad image loads with a positive static time. It is cancelled in
     * onDestroy and when the ad link is opened, so its onFinish cannot call startApp at those
     * points.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * id, type, pushId, url, changeMsg and extra are copied from the launching intent and
     * forwarded to HomePage; startParams can replace id, type and pushId.
     */
    private int id;
    private int type;
    private String pushId;
    private String url;
    private String changeMsg;
    private String extra;

    /**
     * Set true as soon as any user-info reply arrives, even an empty or failed one; startApp reads
     * it to choose HomePage over the login page.
     */
    private boolean userInfoFetched = false;

    /**
     * Set true just before the user-info request is sent; while it is true and no reply has come,
     * startApp only records the call.
     */
    private boolean userInfoPending = false;

    /**
     * Records a startApp call that came before the user-info reply; the reply's main success
     * branch then calls startApp itself, ad or not.
     */
    private boolean startRequested = false;

    /**
     * Key code of the last key press seen here, or -1 after any release; lets onKeyUp ignore a
     * back release whose press this activity never received.
     */
    private int pressedKeyCode = -1;

    /**
     * When non-null at startApp time, its "type" and "id" entries replace the values read from the
     * intent.
     */
    private Map<String, String> startParams = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);

        // Returning here skips binding and all loading, so no request or timer starts for this
        // instance.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 任务已存在并被带到前台时，直接关闭当前页
            finish();
            return;
        }
        ButterKnife.bind(this);
        pushId = getIntent().getStringExtra("push_id");
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        changeMsg = getIntent().getStringExtra("changeMsg");
        extra = getIntent().getStringExtra("extra");
        // Clears every notification this app has posted.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Until the agreement flag is stored, loading waits for the privacy page's result, which
        // onActivityResult handles.
        if (!SystemUtils.getBooleanPref(this, "com.hx.sobu.is_click_agree")) {
            showPrivacyPage();
        } else {
            // 已经点击同意则初始化app数据
            startLoading();
        }

        tvCountdown.requestFocus();
    }

    /**
     * Repeats the binding, intent reading, notification clearing and full-screen setup of onCreate
     * and initializes the push manager; it starts no request or navigation.
     */
    private void initApp(){
        Log.e("111", "SplashActivity init");
        ButterKnife.bind(this);
        PushManager.getInstance().initialize(this.getApplicationContext());
        pushId = getIntent().getStringExtra("push_id");
        id= getIntent().getIntExtra("id",0);
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        changeMsg = getIntent().getStringExtra("changeMsg");
        extra = getIntent().getStringExtra("extra");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tvCountdown.requestFocus();
    }

    private void showPrivacyPage() {
        Log.e("111", "SplashActivity toPirvacyPage");

        Intent intent = new Intent(SplashActivity.this, PrivacyStatementPage.class);
        // The answer comes back in onActivityResult under REQUEST_CODE_PRIVACY.
        startActivityForResult(intent, REQUEST_CODE_PRIVACY);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 重复进入时，确保启动首页
        startActivity(new Intent(this, HomePage.class));
        finish();
    }

    /**
     * Runs alongside loadConfig. It never calls startApp or openLoginPage; it only updates App's
     * web list or shows a toast, and a token-invalid status also calls GlobalState.logout.
     */
    private void loadWebUrls() {
        Log.e("111", "SplashActivity getWebUrls");

        // 获取网页地址列表
        BaseRequest param = new BaseRequest(context);
        Call<WeburlResp> request = App.webConfig.getAppWebUrl(new Gson().toJson(param));
        request.enqueue(new Callback<WeburlResp>() {
            @Override
            public void onResponse(Call<WeburlResp> call, Response<WeburlResp> response) {
                // A reply without a body only produces a toast; the web list keeps whatever it
                // held before.
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                Log.e("111", "getWebUrls status = " + status);
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_TOKEN_INVALID) {
                        GlobalState.logout(context);
                    }
                } else {
                    App.setWebList(response.body().getResult().getWebList());
                }
            }

            @Override
            public void onFailure(Call<WeburlResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                UploadErrRequest upload = new UploadErrRequest(context, "Index/app_web_url", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    private void startLoading() {
        Log.e("111", "SplashActivity startLoading");

        // Private SDK setup runs only after the agreement check has passed.
        App.getInstance().initPrivateSdk();

        Log.e("111", "SplashActivity initPrivateSdk");

        PushManager.getInstance().initialize(this.getApplicationContext());
        GlobalState.initAppInfo(this);
        Log.e("111", "SplashActivity initAppInfo");

        // Screen size and cache path are stored in GlobalState for other screens to read.
        GlobalState.screenWidthPx = SystemUtils.getScreenWidth(this);
        GlobalState.screenHeightPx = SystemUtils.getScreenHeight(this);
        File cacheDir = getCacheDir();
        // Rebuilds the cache directory path from its parent and name; a parent /data/app_dir with
        // name cache yields /data/app_dir/cache.
        GlobalState.cachePath = cacheDir.getParent() + File.separator + cacheDir
                .getName();

        // Clears contacts before any user is reloaded; loadUserInfo resets and loads them again
        // after a successful reply.
        ContactManager.reset();

        // Emoji loading runs on its own thread and is not awaited, so the two requests below go
        // out at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EmojiManager.getInstance().loadEmojis(SplashActivity.this);
            }
        }).start();
        // Both requests are asynchronous and their replies may arrive in either order; only the
        // configuration reply drives navigation.
        loadConfig();
        loadWebUrls();
    }

    /**
     * Tapping the countdown skips the ad, but startApp still defers while the user-info reply is
     * pending.
     */
    @OnClick(R.id.tv_countdown)
    public void onViewClicked() {
        SystemUtils.logClickEvent(context, "Index", "ADSkip");
        startApp();
    }

    private void openLoginPage() {
        // Takes the window out of the full-screen mode set in onCreate before handing over.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        Intent intent;
        intent = new Intent(context, NewLoginActivity.class);
        // CLEAR_TOP reuses a login activity already in the task and clears those above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void startApp() {
        Log.e("111", "SplashActivity startSobu");
        // A pending user-info reply calls startApp again once it has been handled.
        if (userInfoPending && !userInfoFetched) {
            // Only a successful reply calls startApp again through startRequested. An empty,
            // failed or error reply opens the login page instead, and the role-2 auth branch calls
            // neither.
            startRequested = true;
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Only a user-info reply sets this, so without a saved login it stays false, and an ad
        // shown to a logged-out user ends on the login page.
        if (userInfoFetched) {
            if(startParams != null){
                // 根据startParams做响应操作
                Log.d(TAG, "startSobu: "+startParams.toString());
                // Integer.valueOf throws NumberFormatException if either entry is missing or not
                // numeric.
                type = Integer.valueOf(startParams.get("type"));
                id = Integer.valueOf(startParams.get("id"));
                pushId = "ali_pushid";
            }
            Intent intent = new Intent(SplashActivity.this, HomePage.class);
            intent.putExtra("changeMsg", changeMsg);
            intent.putExtra("extra", extra);
            intent.putExtra("push_id", pushId);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            openLoginPage();
        }
        finish();
    }

    /**
     * adUrl only decides timing. A successful reply calls startApp at once when there is no ad;
     * otherwise it waits for the countdown, the skip tap or the ad page's return.
     */
    private void loadUserInfo(final String adUrl) {
        App.webConfig.getUserInfo(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<UserInfoResp>() {
            @Override
            public void onResponse(Call<UserInfoResp> call, Response<UserInfoResp> response) {
                // Marked before any checks, so startApp treats every reply as arrived; the empty
                // and error branches below go to the login page themselves.
                userInfoFetched = true;
                if (response.body() == null) {
                    // Clears the token and zeroes the placeholder uid that loadConfig set before
                    // showing login.
                    GlobalState.setToken("");
                    if (GlobalState.currentUser != null) {
                        GlobalState.currentUser.setUid(0);
                    }
                    openLoginPage();
                    return;
                }

                if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                    GlobalState.setToken("");
                    if (GlobalState.currentUser != null) {
                        GlobalState.currentUser.setUid(0);
                    }
                    openLoginPage();
                    return;
                }
                // This uid comes from the placeholder user built in loadConfig from the stored
                // preference. It is put back later, so it wins over any uid in the response data.
                int uid = GlobalState.currentUser.getUid();
                // Round-trips the response data through JSON so Gson fills a UserEntity from
                // fields with matching names; the setters below copy several more fields across
                // explicitly.
                String user = new Gson().toJson(response.body().getResult().getData());
                GlobalState.currentUser = new Gson().fromJson(user, UserEntity.class);
                GlobalState.currentUser.setIs_completed(response.body().getResult().getData().getIs_completed());
                GlobalState.currentUser.setQRcode(response.body().getResult().getData().getShopQrcode());
                GlobalState.currentUser.setHomeBox(response.body().getResult().getData().getHomeBox());
                GlobalState.currentUser.setUserLevelType(response.body().getResult().getData().getUserLevelType());
                GlobalState.currentUser.setPayPass(response.body().getResult().getData().getPayPass());
                GlobalState.currentUser.setIsset_pwd(response.body().getResult().getData().getIsset_pwd());
                GlobalState.currentUser.setPay_for_cert(response.body().getResult().getData().getPay_for_cert());
                int authLogin = response.body().getResult().getData().getAuthLogin();
                //认证状态
                int certStatus = response.body().getResult().getData().getCertStatus();
                // Role 2 with certStatus other than 1 and authLogin 0 hands off to
                // AuthStatusRequest. This branch stores no tokens or unread offers and does not
                // call startApp.
                if (GlobalState.currentUser.getRole() == 2 && certStatus != 1 && authLogin == 0) {
                    AuthStatusRequest authStatusRequest = new AuthStatusRequest(SplashActivity.this, true, GlobalState.currentUser.getUid());
                    authStatusRequest.fetchAuthStatus();

                } else {
                    if (GlobalState.currentUser == null) {
                        Toast.makeText(SplashActivity.this, "获取用户信息失败，请重新登录", Toast.LENGTH_SHORT).show();
                        GlobalState.setToken("");
                        openLoginPage();
                        return;
                    }

                    // Rebuilds the unread-offer map from scratch: each entry maps its buyId to its
                    // offer id list, and the total counts every id. Entries with 2 and 3 ids give
                    // a count of 5; a repeated buyId keeps only the later list in the map but both
                    // in the count.
                    GlobalState.offerUnreadMap.clear();
                    int offerUnreadCount = 0;
                    for (int i = 0; i < response.body().getResult().getData().getOfferUnreadList().size(); i++) {
                        offerUnreadCount += response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds().size();
                        GlobalState.offerUnreadMap.put(
                                response.body().getResult().getData().getOfferUnreadList().get(i).getBuyId(),
                                response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds()
                        );
                    }
                    GlobalState.currentUser.setBondPayStatus(response.body().getResult().getData().getBondPayStatus());
                    GlobalState.currentUser.setRole(response.body().getResult().getData().getRole());
                    GlobalState.currentUser.setOfferUnReadCount(offerUnreadCount);
                    GlobalState.currentUser.setUid(uid);
                    GlobalState.currentUser.setOperation_mode(response.body().getResult().getData().getOperationMode());
                    GlobalState.currentUser.setIdentity(response.body().getResult().getData().getIdentity());
                    GlobalState.currentUser.setCompany(response.body().getResult().getData().getCompany());
                    GlobalState.currentUser.setTalvetec_age(response.body().getResult().getData().getTalvetec_age());
                    GlobalState.chatToken = response.body().getResult().getData().getChatToken();
                    GlobalState.timToken = response.body().getResult().getData().getImToken();
                    // Persists the chat tokens and profile JSON so they are readable from
                    // preferences, not only from GlobalState.
                    SystemUtils.putStringPref(SplashActivity.this, "com.hx.sobu.chattoken", GlobalState.chatToken);
                    SystemUtils.putStringPref(SplashActivity.this, "com.hx.sobu.timtoken", GlobalState.timToken);
                    SystemUtils.putStringPref(SplashActivity.this, "com.hx.sobu.userinfo", new Gson().toJson(GlobalState.currentUser));
                    SharedPrefUtil.addHomeBoxItem(response.body().getResult().getData().getHomeBox());
                    // A default login type is written only when none is stored.
                    String loginType = SystemUtils.getStringPref(SplashActivity.this, "com.hx.sobu.logintype");
                    if (loginType == null || loginType.isEmpty())
                        SystemUtils.putStringPref(SplashActivity.this, "com.hx.sobu.logintype", GlobalState.defaultLoginType);
                    // Reset before load so the contact list reflects the user just fetched.
                    ContactManager.reset();
                    ContactManager.load(SplashActivity.this);
                    // With no ad, navigation happens now; with an ad it waits for the countdown,
                    // the skip tap or the ad page, unless startApp was already requested.
                    if (TextUtils.isEmpty(adUrl) || startRequested) {
                        startApp();
                    }
                }

            }

            @Override
            public void onFailure(Call<UserInfoResp> call, Throwable t) {
                // A transport failure leaves userInfoFetched unset and goes straight to login
                // after clearing the token and uid.
                UploadErrRequest upload = new UploadErrRequest(SplashActivity.this, "User/get_user_info", ThrowableUtil.getStackTrace(t));
                GlobalState.setToken("");
                if (GlobalState.currentUser != null) {
                    GlobalState.currentUser.setUid(0);
                }
                openLoginPage();
            }
        });
    }

    /**
     * 加载配置
     */
    private void loadConfig() {
        Log.e("111", "SplashActivity getConfig");


        // An empty token or uid means no saved login; both are checked once the configuration
        // reply arrives.
        final String token = SystemUtils.getStringPref(this, "com.hx.sobu.token");
        final String uid = SystemUtils.getStringPref(this, "com.hx.sobu.uid");
        GlobalState.setToken(token);

        GetConfigParams param = new GetConfigParams(this, 1);
        App.webConfig.getConfigure(new Gson().toJson(param)).enqueue(new Callback<GetConfigResp>() {
            @Override
            public void onResponse(Call<GetConfigResp> call, final Response<GetConfigResp> response) {
                // Without a usable configuration reply nothing else can be decided, so this branch
                // and the error status below both open the login page.
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    openLoginPage();
                    return;
                }

                int status = response.body().getStatus();
                Log.e("111", "getConfig status=" + status);
                if (status != AppConstants.STATUS_SUCCESS) {
                    openLoginPage();
                } else {
                    Log.e("111", "reg_msg="+response.body().getResult().getReg_notice_msg());

                    GlobalState.setRegNoticeMsg(response.body().getResult().getReg_notice_msg());
                    // Final so the callbacks below can use it; an empty value means there is no ad
                    // to show.
                    final String adUrl = response.body().getResult().getAd();
                    GlobalState.setFlashBtn(response.body().getResult().getFlash_btn());

                    if (!token.isEmpty() && !uid.isEmpty()) {
                        //进行reload数据
                        GlobalState.currentUser = new UserEntity();
                        // Integer.valueOf throws NumberFormatException for a stored uid that is
                        // not numeric. This placeholder holds only the uid until the user-info
                        // reply replaces it.
                        GlobalState.currentUser.setUid(Integer.valueOf(uid));
                        // Set before the request so an early startApp from the countdown or skip
                        // tap waits for the reply.
                        userInfoPending = true;
                        loadUserInfo(response.body().getResult().getAd());
                    } else {
                        // A logged-out user with no ad goes straight to login. With an ad the code
                        // falls through, shows it and later reaches login through startApp.
                        if (TextUtils.isEmpty(adUrl)) {
                            openLoginPage();
                            return;
                        }
                    }
                    // The HTTP DNS flag is set true here and never cleared by this page.
                    if (response.body().getResult().getHttpdns() == 1) {
                        GlobalState.useHttpDns = true;
                    }
                    // A non-empty pattern from the server replaces the built-in fallback pattern.
                    if (!TextUtils.isEmpty(response.body().getResult().getPhonePreg())) {
                        GlobalState.setPhoneRegex(response.body().getResult().getPhonePreg());
                    } else {
                        GlobalState.setPhoneRegex("^((13[0-9])|(15[^4,\\D])|(14[57])|(17[0-8])|(18[0,0-9]))\\d{8}$");
                    }
                    if (!TextUtils.isEmpty(adUrl)) {
                        // The reply can arrive after the activity has closed, and Glide refuses to
                        // start a load for a destroyed activity, so the ad is skipped then.
                        // isDestroyed exists only from API 17; older versions check isFinishing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (SplashActivity.this.isDestroyed()) {
                                return;
                            }
                        } else {
                            if (SplashActivity.this.isFinishing()) {
                                return;
                            }
                        }
                        // A tap prefers image_url and opens it in WebViewActivity for a result, so
                        // onActivityResult calls startApp on return. The countdown is cancelled
                        // first so it cannot navigate while that page is open. Without image_url,
                        // a non-empty path and userName launch a mini program through
                        // WechatShareHelper, and no navigation follows.
                        findViewById(R.id.imgGoTo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String imageUrl = response.body().getResult().getImage_url();
                                String path = response.body().getResult().getPath();
                                String userName = response.body().getResult().getUserName();

                                if (!TextUtils.isEmpty(imageUrl)) {
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url", imageUrl);
                                    startActivityForResult(intent, REQUEST_CODE_AD);
                                } else if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(userName)) {
                                    WechatShareHelper.launchMiniProgram(path, userName, context);
                                }
                            }
                        });

                        RequestManager requestManager = Glide.with(SplashActivity.this);

                        if (!TextUtils.isEmpty(adUrl)) {
                            final ImageView imageView = (ImageView) findViewById(R.id
                                    .imgLoadUrl);
                            // The countdown and the link button appear only after the image has
                            // been delivered to this target.
                            requestManager.load(UrlUtil.parseUri(adUrl, AppConstants.IMAGE_STYLE)).centerCrop().into(new ViewTarget<ImageView, GlideDrawable>(imageView) {

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                    SystemUtils.logEventWithName(context, "Index", "ShowADContent", "Show");
                                    imageView.setImageDrawable(resource);
                                    int time = response.body().getResult().getStatic_time();
                                    // A static_time of 3 starts a countdown from 4. With 0 or less
                                    // no timer runs, so no timer calls startApp.
                                    if (time > 0) {
                                        startCountdown(time + 1);
                                    }
                                    if (!TextUtils.isEmpty(response.body().getResult().getImage_url())) {
                                        findViewById(R.id.imgGoTo).setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }


                    }
                }
            }

            @Override
            public void onFailure(final Call<GetConfigResp> call, Throwable t) {
                // A transport failure shows a toast and opens the login page.
                UploadErrRequest upload = new UploadErrRequest(SplashActivity.this, "Index/get_configure", ThrowableUtil.getStackTrace(t));
                showToast(R.string.onFailure_hint);
                openLoginPage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the ad page, including a cancelled one, continues to startApp.
        if(requestCode == REQUEST_CODE_AD){
            startApp();
        }else if(requestCode == REQUEST_CODE_PRIVACY){
            // Only an OK result with the agreement flag now stored starts loading; any other
            // result starts nothing.
            if(resultCode == RESULT_OK){
                if(SystemUtils.getBooleanPref(this, "com.hx.sobu.is_click_agree")){
                    // 已经同意，初始化app数据
                    startLoading();
                }
            }
        }
    }

    /**
     * Example: second 4 gives a 4000 ms timer that ticks each second. A tick with 3400 ms left
     * shows 跳过 3 s because the division truncates, and onFinish then navigates through startApp.
     */
    private void startCountdown(int second) {
        tvCountdown.setVisibility(View.VISIBLE);
        tvCountdown.setText(String.valueOf(second));
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String currentSecond = String.valueOf((int) (millisUntilFinished / 1000));
                tvCountdown.setText("跳过 " + currentSecond + " s");
            }

            @Override
            public void onFinish() {
                startApp();
            }
        };

        if(countDownTimer != null){
            countDownTimer.start();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Remembers the pressed key so onKeyUp can tell whether this activity saw the matching
        // press.
        pressedKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back release whose press this activity saw opens the exit dialog instead of closing
        // the splash. Any other release clears the stored key and is reported unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && pressedKeyCode == keyCode) {
            pressedKeyCode = -1;
            FeatureGate.showExitAppDialog(this);
            return true;
        }
        pressedKeyCode = -1;
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's onFinish from calling startApp after the activity is gone.
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
