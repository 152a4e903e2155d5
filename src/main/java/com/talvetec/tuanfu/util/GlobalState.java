package com.talvetec.tuanfu.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.tuanfu.newlogin.display.ScreenUtils;
import com.talvetec.common.util.SharedPrefUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.EmojiManager;
import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.entity.CateRootEntity;
import com.talvetec.tuanfu.data.entity.ProductFavEntity;
import com.talvetec.tuanfu.data.entity.PurchaseFavEntity;
import com.talvetec.tuanfu.data.entity.RuleEntity;
import com.talvetec.tuanfu.data.entity.UserEntity;
import com.talvetec.tuanfu.data.params.SearchParams;
import com.talvetec.tuanfu.data.response.finefabriccateresp.Season;
import com.talvetec.tuanfu.data.response.getusecateresp.SubCate;
import com.talvetec.tuanfu.data.response.getusershopresp.Datum;
import com.talvetec.tuanfu.data.response.tagresp.ChildCate;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.newlogin.mode.Session;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.general.Page;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局状态
 */
public class GlobalState {

    public static final String thirdPartySdkUrl = "http://m.company.example/page/android_3party_sdk_list.html";
    public static final int CODE_REFRESH = 60;
    public static final int CODE_REFRESH_CANCEL = 61;

    public static final int CODE_TYPE_TWO = 2;
    public static final int CODE_TYPE_THREE = 3;

    public final static String MSG_OLD_VERSION_UNSUPPORTED = "暂不支持查看该类型消息。您的织云版本过低，请更新至最新版本查看。";
    public final static String MSG_MANAGER_ONLY = "只有经理账号才能操作，业务员账号无权限操作";



    /**
     * Holds the "com.hx.sobu.token" preference stored by restoreSession. Both logout methods reset
     * it to "".
     */
    public static String getToken() {
        return token;
    }

    /**
     * Holds currentUser's uid as set by restoreSession. It is 0 until then.
     */
    public static int getUid() {
        return uid;
    }

    public static SearchParams getSearchParams() {
        return searchParams;
    }

    public static int getSearchType() {
        return searchType;
    }

    /**
     * Holds the "com.hx.sobu.chattoken" preference after restoreSession. It is empty after logout.
     */
    public static String getSavedChatToken() {
        return savedChatToken;
    }

    public static void setSavedChatToken(String savedChatToken) {
        GlobalState.savedChatToken = savedChatToken;
    }

    /**
     * Holds the "com.hx.sobu.timtoken" preference after restoreSession. It is empty after logout.
     */
    public static String getImToken() {
        return imToken;
    }

    public static void setImToken(String imToken) {
        GlobalState.imToken = imToken;
    }

    public static void setCommunityUrl(String communityUrl) {
        GlobalState.communityUrl = communityUrl;
    }

    private static final String logTag = "AppConfig";

    public static boolean isInitialized = false;

    public static long startTime;
    public static long endTime;

    public static int displayMode = 1;
    public static float screenWidthDp = 720f;
    public static float screenHeightDp = 1280f;
    public static int densityDpi = 0;
    public static int screenWidthPx = 0;
    public static int screenHeightPx = 0;

    public static int defaultReportType = 1;
    public static int userReportType = 2;
    public static String appKey = "195595";
    public static String accountType = "1";
    public static String roleType = "2";

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_FILE = 5;

    public static final String sourceId = "8174";
    /**
     * 600 seconds is ten minutes.
     */
    public static final int timeoutSeconds = 600;
    public static String chatToken = "";
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
    public static V2TIMMessage timMessage;
    public static String timToken = "";
    public static boolean isFirstLaunch = false;

    public static String purCallKey = "pur_call";
    public static String purShowKey = "pur_show";
    /**
     * 求购报价总开关
     */
    public static String purOfferKey = "pur_offer";

    /**
     * 求购聊天总开关
     */
    public static String purChatKey = "pur_chat";

    /**
     * 详情页展示人猜你喜欢的开关
     */
    public static String showGuessKey = "showGuess";

    public static String checkPriceKey = "check_price";

    /**
     * 已读回执
     */
    public static String readReceiptKey = "read_receipt";
    /**
     * 看了又看推荐关键词
     */
    public static String recommendKeywordKey = "recommend_keyword";

    /**
     * 调试模式
     */
    public static String debugKey = "debug";

    public static String netCallKey = "net_call";

    /**
     * 报价黑名单
     */
    public static String offerBlacklistKey = "offer_blacklist";

    /**
     * 聊天黑名单
     */
    public static String chatBlacklistKey = "chat_blacklist";

    public static String unusedKey = "";

    /**
     * 信用分开关
     */
    public static String creditSwitchKey = "credit_switch";

    public static String offlineSwitchKey = "offline_switch";

    public static final String EVENT_CLICK = "Click";

    public static final String EVENT_SHOW = "Show";

    public static double latitude = 0.0;
    public static double longitude = 0.0;

    public static void setLatitude(double latitude) {
        GlobalState.latitude = latitude;
    }

    public static void setLongitude(double longitude) {
        GlobalState.longitude = longitude;
    }

    // package name
    public static String packageName = "";
    // device model string
    public static String deviceModel = "";
    // version
    public static String versionName = "";
    // version
    public static int versionCode = 0;
    // unique device id
    public static String deviceId = "";
    public static String pushToken = "";
    // 新的“与我相关”采购推送数（com.hx.sobu.new_withme）
    public static int newWithMeCount = 0;


    public static boolean isAgreed = false;

    public static final String privacyPolicyUrl = "http://m.company.example/page/androidPrivacyPolicy.html";
    public static final String userAgreementUrl = "http://m.company.example/page/userAgreement.html";
    public static final String userInfoListUrl = "http://m.company.example/page/user_info_list.html";

    public static String chatUserId = "";
    private static String deviceKey = "";

    public static Map<String, RuleEntity> ruleMap = new HashMap<>();

    public static boolean isDebugMode = false;

    public static String timUserId = "";

    // nick name
    public static String userNick = "";

    // unread count
    private static int unreadCount = 0;


    public static HashMap<String, String> extraParams = new HashMap<>();

    // 缓存的地址列表
    private static List<AreaEntity> cities = new ArrayList<>();
    private static List<AreaEntity> provinces = new ArrayList<>();
    public static Map<String, BaseUserInfoEntity> baseUserInfoMap = new HashMap<>();
    // 一级分类列表
    public static List<CateRootEntity> cateRoots = new ArrayList<>();
    // 二级分类列表
    public static SparseArray<List<ChildCate>> childCateMap = new SparseArray<>();


    public static String mainDomain = "www.portal.example";


    // 用户供应、采购、收藏数
    public static ArrayList<Datum> shopList = new ArrayList<>();
    public static ArrayList<PurchaseFavEntity> purchaseFavList = new ArrayList<>();
    public static ArrayList<ProductFavEntity> productFavList = new ArrayList<>();
    public static ArrayList<com.talvetec.tuanfu.data.response.getuserpurchaseresp.Datum> userPurchaseList
            = new ArrayList<>();

    // 面料库分类列表
    public static List<com.talvetec.tuanfu.data.response.finefabriccateresp.Datum> fineFabricCates = new ArrayList<>();
    public static List<Season> seasons = new ArrayList<>();


    public static ArrayList<com.talvetec.tuanfu.data.response.getusecateresp.Datum> useCateList = new ArrayList<>();

    public static SparseArray<List<SubCate>> subCateMap = new SparseArray<>();


    // 会话Token
    public static String sessionToken = "";

    // 打开的Page列表
    public static List<Page> openPages = new ArrayList<>();

    public static Context appContext = null;

    private static int uid = 0;

    private static SearchParams searchParams;
    private static int searchType;

    private static String savedChatToken = "";
    private static String imToken = "";
    private static String token = "";
    /**
     * Built once at class load from AppConstants.h5ViewUrl. setCommunityUrl replaces it.
     */
    private static String communityUrl = AppConstants.h5ViewUrl + "/shequ/index.php/Home/Community/index";

    private static boolean updateDeclined = false;

    /**
     * Maps an offer type to the offer ids recorded by addOfferUnread. The methods below keep
     * currentUser's offer unread count in step with these lists.
     */
    public static Map<Integer,List<Integer>> offerUnreadMap = new HashMap<>();
    public static Map<String,Integer> countMap = new HashMap<>();

    public static void setUserNick(String userNick) {
        GlobalState.userNick = userNick;
    }

    public static void setUnreadCount(int count) {
        unreadCount = count;
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    /**
     * 初始化应用信息
     *
     * @param context 任意Activity的上下文
     */
    public static void initAppInfo(Context context) {
        Log.e("111", "initAppInfo");
        packageName = context.getPackageName();
        deviceModel = SystemUtils.getScreenSizeString(context);
        versionName = SystemUtils.getVersionName(context);
        // Falls back to the R.string.version resource when no version name is reported.
        if (versionName.isEmpty()) {
            versionName = context.getResources().getString(R.string.version);
        }
        versionCode = SystemUtils.getVersionCode(context);

        // 设备信息只获取一次
        if (deviceId.isEmpty() && SystemUtils.getBooleanPref(context, "com.hx.sobu.is_click_agree")) {
            Log.e("111", "initAppInfo getDevice");
            // Runs only while deviceId is still empty and the "com.hx.sobu.is_click_agree"
            // preference is true, so later calls keep the first non-empty id.
            deviceId = SystemUtils.getEncryptedAndroidId(context);
        }
    }

    /**
     * 弹提示并退出登录
     */
    public static void toastAndLogout(Context context, String message) {
        // Shown with the caller's context before logout finishes the open pages.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        logout(context);

    }

    /**
     * Full sign-out. A null context skips the preference writes, the notification cancel and the
     * "logout" broadcast. Clearing the in-memory session, IM logout, cache clearing, finishing
     * pages, analytics sign-off and SharedPrefUtil.clear still run.
     */
    public static void logout(Context context) {

        Session.setToken("");
        Session.setUserId(0L);
        setToken("");
        setSavedChatToken("");
        setImToken("");
        currentUser = new UserEntity();
        if (null != context) {
            SystemUtils.putStringPref(context, "com.hx.sobu.uid", "0");
            SystemUtils.putStringPref(context, "com.hx.sobu.token", "");
            SystemUtils.putStringPref(context, "com.hx.sobu.password", "");
        }
        sessionToken = "";

        if (null != context) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
        if (null != context) {
            Intent intent = new Intent("logout");
            context.sendBroadcast(intent);
        }


        // The result is not acted on. Local state is cleared whatever the outcome.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });


        // flush cache
        ContactManager.reset();

        shopList.clear();
        userPurchaseList.clear();
        purchaseFavList.clear();
        productFavList.clear();

        // finish all pages
        for (int i = openPages.size() - 1; i >= 0; i--) {
            // Walks from the end, so removing entries does not shift indices still to be visited.
            // Pages finish newest first.
            Page page = openPages.get(i);
            // Removed before finish(), so the list no longer holds the page while it finishes.
            openPages.remove(page);
            page.finish();
        }

        //UMENG TO RECORD USER'S STATE
        MobclickAgent.onProfileSignOff();

        // Runs last, after every open page has been finished.
        SharedPrefUtil.clear();
    }

    /**
     * Signs out and opens the login screen. The context must not be null. Session, openPages, the
     * broadcast, analytics and SharedPrefUtil are left untouched here.
     */
    public static void logoutAndOpenLogin(Context context) {
        setToken("");
        setSavedChatToken("");
        setImToken("");
        currentUser = new UserEntity();
        SystemUtils.putStringPref(context, "com.hx.sobu.uid", "0");
        SystemUtils.putStringPref(context, "com.hx.sobu.token", "");
        SystemUtils.putStringPref(context, "com.hx.sobu.password", "");
        sessionToken = "";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        Intent intent = new Intent(context, NewLoginActivity.class);
        // NEW_TASK lets this start from a non-Activity context. CLEAR_TOP drops activities above
        // an existing login screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });


        // flush cache
        ContactManager.reset();

        shopList.clear();
        userPurchaseList.clear();
        purchaseFavList.clear();
        productFavList.clear();
    }

    public static String unusedText = "";

    //代表一级缓存目录的路径
    public static String cachePath = "";

    /** When SystemUtils last counted the app as active (ms). */
    public static long lastTime;
    /** Address the share page shares. */
    public static String shareUrl;
    /** Unread "with me" messages, kept in the "com.hx.sobu.new_withme<uid>" preference too. */
    public static int withMeMessageCount;
    /** Login type saved at start ("com.hx.sobu.logintype"). */
    public static String defaultLoginType = "";
    /** Set when the server config asks for HTTPDNS. */
    public static boolean useHttpDns = false;
    /** Conversations (by user id) shown highlighted in the conversation list. */
    public static Map<String, Boolean> highlightedConversations = new HashMap<>();
    /** From the server config: the phone number pattern, the registration notice, the flash button switch. */
    public static String phoneRegex = "";
    public static String regNoticeMsg = "";
    public static int flashBtn;

    public static void setPhoneRegex(String regex) {
        phoneRegex = regex;
    }

    public static void setRegNoticeMsg(String msg) {
        regNoticeMsg = msg;
    }

    public static void setFlashBtn(int value) {
        flashBtn = value;
    }


    public static UserEntity currentUser = new UserEntity();

    /**
     * restore last login user's basic info to global state
     *
     * @param context app instance
     */
    public static void restoreSession(Context context) {

        File f = context.getCacheDir();
        // Rebuilds the cache directory path from its parent, the separator and its name, the same
        // way initScreenInfo does.
        cachePath = f.getParent() + File.separator + f.getName();

        EmojiManager.getInstance().loadEmojis(context);
        screenWidthPx = SystemUtils.getScreenWidth(context);
        screenHeightPx = SystemUtils.getScreenHeight(context);

        String userInfoJson = SystemUtils.getStringPref(context, "com.hx.sobu.userinfo");
        // Gson returns null for a null or empty preference string. That leaves currentUser null
        // and skips the restore below.
        currentUser = new Gson().fromJson(userInfoJson, UserEntity.class);
        if (null != currentUser) {
            setToken(SystemUtils.getStringPref(context, "com.hx.sobu.token"));
            setUid(currentUser.getUid());
            setSavedChatToken(SystemUtils.getStringPref(context, "com.hx.sobu.chattoken"));
            setImToken(SystemUtils.getStringPref(context, "com.hx.sobu.timtoken"));
            // Reset before load, so contacts from a previous user are dropped first.
            ContactManager.reset();
            ContactManager.load(context);
        }
    }

    public static List<AreaEntity> getProvinces() {
        return provinces;
    }

    public static void setProvinces(List<AreaEntity> provinces) {
        GlobalState.provinces = provinces;
    }

    public static void setCities(List<AreaEntity> cities) {
        GlobalState.cities = cities;
    }

    public static List<AreaEntity> getCities() {
        return cities;
    }

    public static void markUpdateDeclined() {
        updateDeclined = true;
    }

    public static boolean isUpdateDeclined() {
        return updateDeclined;
    }

    public static void setToken(String token) {
        GlobalState.token = token;
    }

    public static void setSearchParams(SearchParams searchParams) {
        GlobalState.searchParams = searchParams;
    }

    public static void setSearchType(int searchType) {
        GlobalState.searchType = searchType;
    }

    public static void setUid(int uid) {
        GlobalState.uid = uid;
    }

    /**
     * 该消息是否是第一次读取
     */
    public static boolean isNewOffer(int type,int offerId){
        // Returns false only when offerId is already recorded under type. An unknown type counts
        // as new.
        if (offerUnreadMap.containsKey(type)){
            List<Integer> infoEntityList = offerUnreadMap.get(type);
            for (int j = 0;j <infoEntityList.size();j ++){
                if (offerId == infoEntityList.get(j)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Has no duplicate check. Adding the same id twice stores it twice and raises the unread count
     * by two.
     */
    public static void addOfferUnread(int type,int offerId){
        if (offerUnreadMap.containsKey(type)){
            List<Integer> list = offerUnreadMap.get(type);
            list.add(offerId);
        }else {
            List<Integer> list = new ArrayList<>();
            list.add(offerId);
            offerUnreadMap.put(type,list);
        }
        GlobalState.currentUser.setOfferUnReadCount(GlobalState.currentUser.getOfferUnReadCount()+1);
    }

    public static void clearOffers(int type){
        if (offerUnreadMap.containsKey(type)){
            // Subtracts the whole list size: three recorded ids lower the count by three. An
            // unknown type changes nothing.
            GlobalState.currentUser.setOfferUnReadCount(GlobalState.currentUser.getOfferUnReadCount() - offerUnreadMap.get(type).size());
            offerUnreadMap.remove(type);
        }
    }

    public static void removeOffer(int type,int offerId){
        if (offerUnreadMap.containsKey(type)){
            List<Integer> infoEntityList = offerUnreadMap.get(type);
            for (int i =0;i < infoEntityList.size();i ++){
                if (offerId == infoEntityList.get(i)){
                    // remove(int) removes by position, not by value. Each match lowers the unread
                    // count by one.
                    offerUnreadMap.get(type).remove(i);
                    GlobalState.currentUser.setOfferUnReadCount(GlobalState.currentUser.getOfferUnReadCount()-1);
                }
            }
        }
    }




    /**
     * Sets cachePath and the pixel size like restoreSession, but through ScreenUtil and without
     * loading the user.
     */
    public static void initScreenInfo(Context context) {

        File f = context.getCacheDir();
        cachePath = f.getParent() + File.separator + f.getName();
        screenWidthPx = ScreenUtils.getScreenWidth(context, false);
        screenHeightPx = ScreenUtils.getScreenHeight(context, false);

    }

    public static String getDeviceKey() {
        return deviceKey;
    }

    public static void setDeviceKey(String deviceKey) {
        GlobalState.deviceKey = deviceKey;
    }


}
