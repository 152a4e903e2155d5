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
    public static int STATUS_OK = 1;
    public static int STATUS_PENDING = 0;
    public static int STATUS_DISABLED = 2;
    public static int STATUS_ERROR = -1;

    public static int REQ_LOGIN = 101;
    public static int REQ_REGISTER = 102;
    public static int REQ_PAY = 103;
    public static int REQ_REFRESH = 104;
    public static int REQ_UPLOAD = 106;

    public static int REQ_SYNC = 107;
    public static int REQ_LOGOUT = 108;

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
}
