package com.talvetec.tuanfu.util;

public class AppConstants {
    /**
     * Read once during static initialisation. Changing it at runtime does not update apiUrl,
     * webUrl, h5ViewUrl, webUrlInverse or imageUrl.
     */
    public static boolean isReleaseEnv = true;

    /**
     * Compared with response status codes. Callers such as UserInfoShopOnlinePage log out on
     * STATUS_ERROR.
     */
    public static final int STATUS_OK = 1;
    public static int STATUS_PENDING = 0;
    public static int STATUS_DISABLED = 2;
    public static final int STATUS_ERROR = -1;

    public static int REQ_LOGIN = 101;
    public static int REQ_REGISTER = 102;
    public static int REQ_PAY = 103;
    public static int REQ_REFRESH = 104;
    public static int REQ_UPLOAD = 106;

    public static int REQ_SYNC = 107;
    public static int REQ_LOGOUT = 108;

    /**
     * The signature permission that the manifest declares and holds: below API 33, receivers
     * registered with it hear only this app's broadcasts.
     */
    public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.talvetec.tuanfu.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";

    public static String apiUrlProd = "https://api.company.example/app/Api/";
    public static String apiUrlTest = "https://testapi.company.example/app/Api/";

    public static String apiUrl = isReleaseEnv ? apiUrlProd : apiUrlTest;
    public static String webUrl = isReleaseEnv ? "https://m.company.example/" : "https://mtest.company.example/";
    public static String h5ViewUrl = isReleaseEnv ? "https://m.company.example/page2/view/" : "https://mtest.company.example/page2/view/";

    /**
     * Gives the same host as webUrl, since only the condition is written negated.
     */
    public static String webUrlInverse = !isReleaseEnv ? "https://mtest.company.example/" : "https://m.company.example/";
    public static String imageUrl = isReleaseEnv ? "https://image.company.example/" : "https://img.company.example/";

    /**
     * The same codes under the names other screens use: success is 1, an expired login -1.
     * STATUS_SILENT is a failure the screen shows no message for.
     */
    public static final int SUCCESS = STATUS_OK;
    public static final int STATUS_SUCCESS = STATUS_OK;
    public static final int LOGIN_EXPIRED = STATUS_ERROR;
    public static final int STATUS_RELOGIN = STATUS_ERROR;
    public static final int STATUS_TOKEN_INVALID = STATUS_ERROR;
    public static final int STATUS_SILENT = 2;
    public static final int STATUS_LOGOUT = STATUS_ERROR;

    /**
     * Base URL of the Retrofit service. Not final: a run may point it at another server before the
     * App creates its WebHelper.
     */
    public static String BASE_URL = apiUrl;

    /**
     * Bases that relative image paths are resolved against; all are imageUrl as read at class
     * initialisation.
     */
    public static String IMAGE_URL = imageUrl;
    public static String IMAGE_SIZE = imageUrl;
    public static String IMAGE_SPEC = imageUrl;
    public static String IMAGE_STYLE = imageUrl;
    public static String THUMB_SIZE = imageUrl;
    public static String BANNER_IMAGE_STYLE = imageUrl;
    public static String PORTRAIT_URL_PARAM = imageUrl;

    /**
     * Extra keys and codes for opening AddNewPurchasePage: the scene it is opened from and the
     * page type.
     */
    public static final String EXTRA_SCENE = "scene";
    public static final String EXTRA_SCENE_KEY = EXTRA_SCENE;
    public static final String KEY_SCENE = EXTRA_SCENE;
    public static final String KEY_PAGE_TYPE = "page_type";

    public static final int ADD_PURCHASE_TYPE = 1;
    public static final int ADD_PURCHASE_SOURCE = 2;
    public static final int ADD_PURCHASE_ENTRY = 3;
    public static final int SOURCE_MY_PURCHASE = 4;
    public static final int SCENE_ADD_PURCHASE = 5;
    public static final int SCENE_PUBLISH_SUCCEED = 6;
    public static final int SCENE_WEBVIEW = 7;
    public static final int SCENE_SHARE_IMAGE = 8;
    public static final int TYPE_PUBLISH_AGAIN = 1;
}
