/*
 * Serves as the process's Application: it keeps one static instance, shared service handles and a
 * set of mutable UI and session values that screens read and write through getters and setters.
 * Start-up runs in two stages. onCreate sets up preferences, the context holder, refresh-layout
 * defaults, Glide's view tag, routing, the crash handler, the activity tracker and analytics
 * pre-init. initPrivateSdk and initPush are not called here; other code must call them later to
 * start networking, crash reporting, chat, file upload, one-key login, full analytics and vendor
 * push. Memory warnings are passed to Glide so its caches shrink when the system asks.
 */
package com.talvetec.tuanfu;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.talvetec.circle.util.AppContextHolder;
import com.talvetec.common.util.DefaultExceptionHandler;
import com.talvetec.common.util.SharedPrefUtil;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.chat.RomChecker;
import com.talvetec.tuanfu.chat.oppo.OPPOCallback;
import com.talvetec.tuanfu.chat.vivo.PushMessageReceiverImpl;
import com.talvetec.tuanfu.data.ApiService;
import com.talvetec.tuanfu.data.response.weburlresp.WebList;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class App extends Application implements ActivityTracker.ForegroundListener {
    public static final String MAKE_MONEY_TEST_URL = "https://mtest.shop.example/page/module/make-money.html";
    public static final String MAKE_MONEY_URL = "https://m.shop.example/page/module/make-money.html";
    /**
     * Static OSS client that stays null until initPrivateSdk reaches initOss, so readers must not
     * use it before then.
     */
    public static OSS ossClient;
    /**
     * Assigned in onCreate, so getInstance returns null if called earlier, for example from
     * attachBaseContext or a static initializer that runs before the application is created.
     */
    private static App instance;
    private static  final String appKey="";

    private static final String appSecret = "";

    public static String shanYanAppId = "";
    public static  final String pushAppId="";


    public boolean privacyDialogShown = false;
    public static final String TAG = "App_Tag";

    private static final String APP_PACKAGE="com.talvetec.tuanfu";
    /**
     * Process-wide callback slot; whoever holds it receives a string result through
     * ResultCallback.onResult.
     */
    public static ResultCallback callback;
    /**
     * One StringBuilder shared by the whole process; StringBuilder is not synchronized, so appends
     * from several threads need outside locking.
     */
    public static StringBuilder logBuffer=new StringBuilder();
    /**
     * The push registration id, alias, platform code and push status are plain in-memory fields
     * set by outside code; they are not persisted, so they return to null or 0 when the process
     * restarts.
     */
    private String pushRegId;
    private String pushAlias;
    private int platformCode;
    /**
     * Screen metrics, paging and session counters all start at 0 and change only through direct
     * field access or the setters below; nothing in this class computes them.
     */
    public int screenWidth=0;
    public int screenHeight=0;
    public int dpi=0;
    public int versionCode=0;
    public int cacheSize=0;
    public int tabIndex = 0;
    public int pageIndex = 0;
    public int retryCount = 0;
    public int loginState = 0;
    public int pollInterval = 0;
    public int scrollOffset=0;
    public int orderStatus=0;
    public int msgCount=0;
    public int networkType=0;
    /**
     * Starts null rather than empty, so callers of getMessageIds must check for null until
     * setMessageIds is called.
     */
    public List<String> messageIds=null;
    public String getPushAlias(){
        return pushAlias;
    }

    public String getPushRegId() {
        return pushRegId;
    }

    public void setPushRegId(String pushRegId) {
        this.pushRegId = pushRegId;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(int platformCode) {
        this.platformCode = platformCode;
    }

    private int pushStatus;

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }


    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int flag) {
        this.loginState = flag;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }


    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * Created and registered in onCreate; it is null before then, which getTopActivityContext
     * guards against.
     */
    private ActivityTracker lifecycleTracker;

    public boolean debugEnabled=false;

    public interface ResultCallback{
        public void onResult(String result);
    }

    /**
     * API service taken from WebHelper, assigned only in initWebConfig, so it stays null until
     * initPrivateSdk runs.
     */
    public static ApiService webConfig;
    /**
     * In-memory consent flag only; initUMeng reads a stored preference instead, so setting this
     * alone does not enable full analytics.
     */
    private boolean privacyAgreed;

    public static WebList webList=null;

    /**
     * When no list has been stored, returns a new empty WebList without saving it, so edits made
     * to that fallback object are lost and the next call returns yet another new one.
     */
    public static WebList getWebList(){
        return webList==null?new WebList():webList;
    }

    public static void setWebList(WebList data){
        webList=data;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so that classes placed in secondary dex
        // files can be loaded during the rest of start-up.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //SharedPreferences
        SharedPrefUtil.init(this);
        // instance is assigned after SharedPrefUtil.init, so any code reached from that init call
        // cannot yet rely on getInstance.
        instance = this;
        AppContextHolder.init(this);
        // Passes the production make-money page address, the same text as MAKE_MONEY_URL, to the
        // circle module's configuration.
        com.talvetec.circle.CircleConfig.setMakeMoneyUrl("https://m.shop.example/page/module/make-money.html");

        //init preSdk
        initRefreshLayouts();
        // Pages set their own tags on views that Glide 3 loads into; Glide keeps its request
        // under this id instead of the plain view tag. Set once per process: Glide refuses a
        // second call, which another App in the same process (the tests' host) would make.
        try {
            com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag);
        } catch (IllegalArgumentException alreadySet) {
            Log.d("App", "Glide's tag id is set already");
        }
        initRouter();
        setExceptionHandler();

        //后台切换
        registerLifecycleTracker();

        //友盟统计初始化
        UMConfigure.preInit(this,appKey,com.meituan.android.walle.WalleChannelReader.getChannel(getApplicationContext()));
    }


    /**
     * Second start-up stage, not called from onCreate, so its caller decides when these SDKs
     * start. The API service comes first and analytics last. A second call runs every step again
     * and replaces webConfig and ossClient with new objects.
     */
    public void initPrivateSdk() {
        initWebConfig();
        Log.e("111", "App initPrivateSdk");
        initBugly();
        initChat();
        initOss();
        enableStrictMode();
        initShanYan();
        initUMeng();

    }

    //重置VmPolicy，不再检测文件Uri暴露
    private void enableStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    //初始化闪验sdk
    private void initShanYan() {
        Log.e("111","initShanYan");
        // The init callback body is empty, so the result code of the one-key login init is not
        // acted on here; shanYanAppId is a mutable static and is read at the moment of this call.
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().init(getApplicationContext(), shanYanAppId, new com.chuanglan.shanyan_sdk.listener.InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                //sdk初始化之后的回调
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    //友盟统计
    private void initUMeng() {
        Log.e("111", "initUMeng");
        // Full analytics init runs only when the stored agree flag is true. Otherwise only the
        // preInit from onCreate applies, and nothing retries unless initPrivateSdk is called
        // again.
        if (SystemUtils.getBooleanPref(this, "com.hx.sobu.is_click_agree")) {
            UMConfigure.init(this, appKey, com.meituan.android.walle.WalleChannelReader.getChannel(getApplicationContext()), UMConfigure.DEVICE_TYPE_PHONE, appSecret);
            // The page collection mode is set only on this path, right after init.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        }
    }


    //腾讯异常错误上报
    private void initBugly() {
        Log.e("111","initBugly");
        // The last argument false turns off the crash reporter's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "", false);
    }

    private void setExceptionHandler() {
        // Replaces the process-wide default uncaught exception handler for every thread from this
        // point on.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
    }

    private void initRefreshLayouts() {
        // The default header and footer creators are static on SmartRefreshLayout, so they must be
        // set before any refresh layout is inflated for the defaults to apply to it.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
    }

    //ARouter路由初始化
    private void initRouter() {
        ARouter.init(this);
        // AppRoutes.register runs right after ARouter.init, so its registrations go to a router
        // that is already set up.
        AppRoutes.register();
    }

    //接口配置
    private void initWebConfig() {
        // Each call builds a new WebHelper, and the service it yields replaces the static
        // webConfig.
        WebHelper webHelper = new WebHelper(this);
        webConfig = webHelper.getApiService();
    }

    //oss文件上传
    private void initOss() {
        Log.e("111","initOSSConfig");
        // Follows the same pattern as initWebConfig: OSSHelper builds its client once in its
        // constructor, and only that client is kept after this method returns.
        OSSHelper ossHelper = new OSSHelper(this);
        ossClient = ossHelper.getOssClient();
    }

    /**
     * Registers with one vendor push service, chosen by the first check that matches, in this
     * order: Xiaomi, Huawei, Meizu, vivo, then Heytap support. A device that matches none of them
     * gets no vendor registration, and a device that matches several uses only the first.
     */
    public void initPush(){

        Log.e("111","initPush");
        if (RomChecker.isXiaomi()){
            MiPushClient.registerPush(this, pushAppId, "");

        }else if (RomChecker.isHuawei()){
            HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    task.isSuccessful();
                }
            });
        }else if (MzSystemUtils.isBrandMeizu(this)){
            PushManager.register(this, pushAppId, "");
        }else if (RomChecker.isVivo()){
            // A vivo init failure is only printed; the method then returns with no push channel
            // set up.
            try {
                PushClient pushClient = PushClient.getInstance(getApplicationContext());
                pushClient.initialize();
                PushMessageReceiverImpl.register(getApplicationContext());

            } catch (VivoPushException e) {
                e.printStackTrace();
            }
        }else if (HeytapPushManager.isSupportPush(this)) {
            // The callback is prepared before HeytapPushManager.init and register, because
            // register is given this same object.
            OPPOCallback oppoPushCallback= new OPPOCallback();
            oppoPushCallback.init(this);
            HeytapPushManager.init(this, false);
            HeytapPushManager.register(this, pushAppId, "", oppoPushCallback);
        }
    }

    public void initChat(){
        Log.e("111","");
        // ImManager.initSdk receives the application itself, so the chat SDK is tied to the
        // process-wide context.
        ImManager.initSdk(this);
    }

    private void registerLifecycleTracker() {
        // The tracker is given this App, which implements ActivityTracker.ForegroundListener, and
        // is registered for the lifecycle callbacks of every activity.
        lifecycleTracker = new ActivityTracker(this);
        registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    public ActivityTracker getLifecycleTracker() {
        return lifecycleTracker;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public void setPrivacyAgreed(boolean privacyAgreed) {
        this.privacyAgreed = privacyAgreed;
    }


    /**
     * Returns null when the tracker has not been built yet; otherwise returns whatever context the
     * tracker reports as current.
     */
    public Context getTopActivityContext() {
        Context currentContext = null;
        if (lifecycleTracker != null) {
            currentContext = lifecycleTracker.getCurrentContext();
        }
        return currentContext;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears all of Glide's memory cache at once, unlike onTrimMemory, which lets Glide scale
        // its response to the level.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards the platform's trim level so that Glide can decide how much memory to free.
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }



    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {
    }
}
