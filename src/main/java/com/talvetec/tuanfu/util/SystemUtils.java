/*
 * Static Android helpers used across the app: analytics events whose keys start with the session
 * token, saving rendered views or downloaded bitmaps to external storage and registering them with
 * the media store, DES and MD5 string transforms, and one shared toast shown on the main thread.
 * Screen density, width and height are cached lazily, both in static fields and in the
 * "GeneralInfo" shared preferences file, which also backs the typed preference getters and
 * setters. Session timing reads and writes the start and last times in GlobalState through
 * checkSessionTimeout, recordSessionStart and endSession. Several methods start their own threads
 * and send UI work back through the main-looper handler or runOnUiThread.
 */
package com.talvetec.tuanfu.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.FileUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.util.callback.OnStateListener;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemUtils {
    private static final String logTag = "SystemUtils";
    private static final String cpuDirPath = "/sys/devices/system/cpu/";

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
     * calls showToastWithDuration.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single toast reused by every showToastWithDuration call, so a new message replaces the one
     * on screen instead of queuing behind it; it is read and written only while holding toastLock.
     */
    private static Toast toast = null;
    private static Object toastLock = new Object();

    public static String appVersion;
    public static String appChannel;
    /**
     * Display metrics are cached lazily, with -1 meaning not yet known; the getters below fill
     * them from preferences or from an Activity's display.
     */
    private static float density = -1;
    private static int widthPixels = -1;
    private static int heightPixels = -1;
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Runs on its own thread because it waits for a child process and reads all of its output. The
     * -d flag makes logcat dump the current buffer and exit, which lets readLine reach end of
     * stream and ends the loop. The text, with lines joined by CRLF, is handed to an
     * UploadErrRequest under the "oss/onFailure" label. The finally block closes the reader and
     * destroys the process even if reading fails.
     */
    public static void uploadLogcat(final Context context) {
        new Thread() {
            @Override
            public void run() {
                Process proc = null;
                BufferedReader br = null;
                try {
                    proc = Runtime.getRuntime().exec("logcat -d OSS-Android-SDK");
                    InputStream is = proc.getInputStream();
                    br = new BufferedReader(new InputStreamReader(is));

                    String line;
                    StringBuilder sb = new StringBuilder();
                    while ((line = br.readLine()) != null) {
                        sb.append(line).append("\r\n");
                    }

                    new UploadErrRequest(context, "oss/onFailure", sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtil.closeQuietly(br);
                    if (proc != null) {
                        proc.destroy();
                    }
                }
            }
        }.start();
    }

    /**
     * Common sink for every public log*Event method. With needsLogin set, nothing is sent while
     * GlobalState.sessionToken is empty, so events from logged-out users are dropped. The event
     * goes to MobclickAgent with the parameter map when one is given, or as a bare event when it
     * is not. A null context sends nothing.
     */
    private static void logEvent(Context context, String eventKey, Map<String, String> paramsMap, boolean needsLogin) {
        if (needsLogin && GlobalState.sessionToken.equals("")) return;

        try {
            JSONObject object = new JSONObject();
            if (GlobalState.currentUser != null) {
                object.put("main", GlobalState.currentUser.getMainProduct());
                object.put("company", GlobalState.currentUser.getCompany());
                object.put("name_shop", GlobalState.currentUser.getName());
                object.put("mobile", GlobalState.currentUser.getPhone());
                object.put("province", GlobalState.currentUser.getProvince());
                object.put("city", GlobalState.currentUser.getCity());
                object.put("post", GlobalState.currentUser.getJob());
                object.put("identity", GlobalState.currentUser.getRole());
                object.put("account", GlobalState.currentUser.getUid());
                object.put("childId", GlobalState.currentUser.getChild_id());
                object.put("version", GlobalState.versionName);
            }

            if (context != null) {
                if (paramsMap != null) {
                    MobclickAgent.onEvent(context, eventKey, paramsMap);
                    Log.d(logTag, "postButLog: 1 " + paramsMap.toString());
                } else {
                    MobclickAgent.onEvent(context, eventKey);
                    Log.d(logTag, "postButLog:2 ");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(logTag, "postButLog: 3 ");
        }
    }

    /**
     * Sends only "event_name"; the key passed on to logEvent is the session token followed by
     * pageName, so the same page yields different keys for different sessions.
     */
    public static void logEventWithName(Context context, String pageName, String name, String value) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", name);
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    public static void logClickEvent(Context context, String pageName, String buttonName) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", buttonName);
        paramsMap.put("operation", "Click");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    /**
     * Same parameters as logClickEvent, but passes needsLogin as false, so the event is sent even
     * when there is no session token.
     */
    public static void logClickEventUnchecked(Context context, String pageName, String buttonName) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", buttonName);
        paramsMap.put("operation", "Click");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, false);
    }

    //page, index, total
    public static void logPagedClickEvent(Context context, String pageName, String buttonName,
                                          int index, int page, int total) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", buttonName);
        paramsMap.put("operation", "Click");
        paramsMap.put("page", page + "");
        paramsMap.put("total", total + "");
        paramsMap.put("index", index + "");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    /**
     * Adds the keyword type as a string next to the click operation, e.g. keywordType 3 gives
     * "keyword_type" = "3".
     */
    public static void logKeywordClickEvent(Context context, String pageName, String buttonName,
                                            int keywordType) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", buttonName);
        paramsMap.put("keyword_type", keywordType + "");
        paramsMap.put("operation", "Click");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    //index, page, total
    public static void logPageIndexEvent(Context context, String pageName, String buttonName, String title,
                                         int page, int index, int total) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", buttonName);
        paramsMap.put("page", page + "");
        paramsMap.put("index", index + "");
        paramsMap.put("total", total + "");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    /**
     * Carries the shop's numeric ID, its index and the paging position; shopName is not added to
     * the map.
     */
    public static void logShopEvent(Context context, String pageName, String buttonName, String shopName,
                                    int index, int shopId, int page, int total) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", buttonName);
        paramsMap.put("index", index + "");
        paramsMap.put("page", page + "");
        paramsMap.put("total", total + "");
        paramsMap.put("shop_id", shopId + "");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    //pageName, eventName, SceneType
    public static void logSceneEvent(Context context, String pageName, String name, int sceneKey) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", name);
        paramsMap.put("Scene", sceneKey + "");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    /**
     * The map carries index, pid, pageSize, page and total; keywordKey and keyword are not added
     * to it.
     */
    public static void logListEvent(Context context, String pageName, String buttonName, String keywordKey,
                                    int index, int pid, String keyword, int pageSize, int page, int total) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", buttonName);
        paramsMap.put("index", index + "");
        paramsMap.put("pid", pid + "");
        paramsMap.put("pageSize", pageSize +"");
        paramsMap.put("page", page + "");
        paramsMap.put("total", total + "");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    //page, index, bid
    public static void logBidEvent(Context context, String pageName, String buttonName, String bidKey,
                                   int index, int bid, int page, int total) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", buttonName);
        paramsMap.put("index", index + "");
        paramsMap.put("bid", bid + "");
        paramsMap.put("page", page + "");
        paramsMap.put("total", total + "");
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    //eventName, Payment, value
    public static void logPaymentEvent(Context context, String pageName, String name, String paymentKey, String paymentValue) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("event_name", name);
        paramsMap.put("Payment", paymentValue);
        logEvent(context, GlobalState.sessionToken + pageName, paramsMap, true);
    }

    /**
     * Casts the context to Activity, so callers must pass an Activity, otherwise the cast throws
     * ClassCastException. If storage permissions are already granted the view is saved at once.
     * Otherwise a rationale is shown and permissions are requested, keyed by a preference name.
     * The save then runs from the listener's onStart, and onStop does nothing, so a refusal saves
     * nothing.
     */
    private static void saveImageAfterPermission(final Context context, final View v, final String state) {
        PermissionHelper permissionHelper = PermissionHelper.create((Activity) context);
        if (permissionHelper.hasAllPermissions(PermissionHelper.storagePermissions)) {
            saveViewImage(context, v, state);
        } else {
            PermissionHelper.requestPermissionsWithRationale(context,
                    "衣汇想访问读写设备上的照片及文件的权限，便于使用保存图片的功能",
                    PermissionHelper.storagePermissions, "com.hx.sobu.is_request_storage_permisson", new OnStateListener() {
                        @Override
                        public void onStart() {
                            saveViewImage(context, v, state);
                        }

                        @Override
                        public void onStop() {

                        }
                    });
        }
    }

    /**
     * Renders the view to a bitmap and writes it as a JPEG named after state in a fixed DCIM
     * subfolder; reusing a state name overwrites the earlier file. Only when the write succeeds is
     * the file added to MediaStore and a scan broadcast sent, so gallery apps list it. A failed
     * write gives no message. It calls Toast.makeText directly, so it must run on a thread with a
     * Looper, normally the UI thread.
     */
    public static void saveViewImage(Context context, View v, String state) {
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Zhiyun/" + state + ".jpg";
        Bitmap bm = BitmapUtils.viewToBitmap(v);
        if (BitmapUtils.saveBitmap(bm, path)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            values.put(MediaStore.Images.Media.DESCRIPTION, "photo");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
            Toast.makeText(context, "图片已保存在:" + path, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public entry point that checks storage permission before saving; saveViewImage skips that
     * check.
     */
    public static void saveViewImageChecked(final Context context, final View v, final String state) {
        saveImageAfterPermission(context, v, state);
    }

    /**
     * Loads the image through Glide on a new thread, because get() blocks until the load finishes.
     * If loading is interrupted or fails, bitmap stays null and is still handed on. The null then
     * throws inside saveBitmapToGallery's try block, which shows the failure toast.
     */
    public static void downloadAndSaveImage(final Activity activity, final Uri url, final String state) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(activity)
                            .load(url)
                            .asBitmap()
                            .into(-1, -1)
                            .get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                saveBitmapToGallery(bitmap, activity, state);
            }
        }).start();
    }

    /**
     * Safe to call from a worker thread: the file is written on the calling thread, and the media
     * store insert, scan broadcast and toasts go through runOnUiThread. Missing parent folders are
     * created first. The JPEG is written at quality 100. Returns the absolute path, or an empty
     * string when anything in the write fails, including a null bitmap.
     */
    public static String saveBitmapToGallery(Bitmap bitmap, final Activity activity, String state) {
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Zhiyun/" + state + ".jpg";
        final File file = new File(path);
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (final Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "图片保存失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return "";
        } finally {
            FileUtil.closeQuietly(out);
        }

        Log.e("absolutepath ", file.getAbsolutePath());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DESCRIPTION, "photo");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
                Toast.makeText(activity, "图片已保存在:" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        });
        return file.getAbsolutePath();
    }

    /**
     * Writes a JPEG at quality 70 into a "temp" folder at the root of external storage, named by
     * the current epoch milliseconds, e.g. "1700000000000.jpg", so two calls in the same
     * millisecond write to the same file. mkdir creates only that one level. Returns the absolute
     * path, or an empty string if opening or writing the file fails.
     */
    public static String saveBitmapToTemp(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "temp");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String state = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, state);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return file.getAbsolutePath();
    }

    /**
     * Returns an empty string unless the preference recording the user's agreement is true.
     * Base64.DEFAULT wraps long output and ends it with a newline, so newlines are stripped to get
     * a single-line token. If ANDROID_ID is null, desEncryptBase64 returns null, the replace call
     * throws, and the catch falls through to return an empty string.
     */
    public static String getEncryptedAndroidId(Context context) {
        if (SystemUtils.getBooleanPref(context, "com.hx.sobu.is_click_agree")) {
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                String encryptedId = desEncryptBase64(desKey, android_id).replace("\n", "");
                return encryptedId;
            } catch (Exception e) {
                Log.e("des", "DES error");
                e.printStackTrace();
            }
        }
        return "";
    }

    private static final String desKey = "DES_KEY_PLACEHOLDER";
    /**
     * Shared by both DES helpers: CBC mode with PKCS5 padding, so the output is always a multiple
     * of 8 bytes; for example a 16-byte input gives 24 bytes.
     */
    public static final String cipherTransformation = "DES/CBC/PKCS5Padding";

    /**
     * DESKeySpec reads the first 8 bytes of the key, and a shorter key makes it throw. Any
     * exception here is caught and the input is returned unchanged, so callers cannot tell success
     * from failure by the type alone. Because the IV is fixed, the same key and input always give
     * the same Base64 string, which keeps derived identifiers stable across calls. A null source
     * returns null.
     */
    public static String desEncryptBase64(String key, String source) {
        if (source == null) {
            return null;
        }
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encryptData = cipher.doFinal(source.getBytes());
            return new String(Base64.encode(encryptData, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

    /**
     * Each byte is masked to 0 to 255 and padded to two hex digits, then the result is uppercased;
     * for example bytes {0x0A, 0xFF} give "0AFF". A null array gives an empty string.
     */
    private static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < data.length; ++i) {
            int val = data[i] & 0xff;
            String part = Integer.toHexString(val);
            if (part.length() == 1) {
                sb.append('0');
            }
            sb.append(part);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Like desEncryptBase64 but takes raw bytes and uses an 8-byte all-zero IV. Failures are
     * rethrown wrapped in a plain Exception instead of falling back to the input.
     */
    private static String desEncryptZeroIv(String key, byte[] source) throws Exception {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);

            byte[] encryptData = cipher.doFinal(source);

            String base64Data = Base64.encodeToString(encryptData, Base64.DEFAULT);

            return base64Data;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * The regex comes from GlobalState.getDeviceKey() and must match the whole input, not just
     * part of it. Any exception, such as a null or malformed pattern or a null input, gives false.
     */
    public static boolean matchesConfiguredPattern (String digit) {
        try {
            String validRegex = GlobalState.getDeviceKey();
            Pattern pattern = Pattern.compile(validRegex);
            Matcher matcher = pattern.matcher(digit);
            return matcher.matches();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * GlobalState.startTime of 0 means no session is open, so the first call opens one. Later
     * calls close and restart the session when more than 30 seconds have passed since lastTime.
     * For example, with lastTime 1000 a call at 31001 restarts the session, while a call at 31000
     * does not.
     */
    public static void checkSessionTimeout(Context context) {
        long currentTime = System.currentTimeMillis();
        if (GlobalState.startTime == 0) {
            GlobalState.startTime = currentTime;
        } else if (currentTime > GlobalState.lastTime + 30000L) {
            endSession(context);
            GlobalState.startTime = currentTime;
        }
    }

    /**
     * Only updates lastTime, the mark that checkSessionTimeout measures the 30-second gap from.
     */
    public static void recordSessionStart() {
        GlobalState.lastTime = System.currentTimeMillis();
    }

    /**
     * Does nothing unless a session is open. Setting lastTime here means the next
     * checkSessionTimeout measures the gap from the moment the session ended.
     */
    public static void endSession(Context context) {
        if (GlobalState.startTime > 0) {
            GlobalState.lastTime = System.currentTimeMillis();
            GlobalState.startTime = 0;
        }
    }

    /**
     * An empty string returns true, because the loop never runs. Character.isDigit also accepts
     * non-ASCII digits. Each character is printed to standard output as it is checked.
     */
    public static boolean isAllDigits(String digit) {
        for (int i = 0; i < digit.length(); i++) {
            System.out.println(digit.charAt(i));
            if (!Character.isDigit(digit.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both flags must be set for true, so an empty string, all digits or all letters give false;
     * for example "abc1" gives true and "123" gives false. Characters that are neither digit nor
     * letter are skipped.
     */
    public static boolean containsDigitAndLetter(String digit) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < digit.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(digit.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(digit.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
            if (isDigit && isLetter) {
                break;
            }
        }
        return isDigit && isLetter;
    }

    /**
     * Does nothing if the Wi-Fi service is not available. For apps targeting Android 10 or later,
     * the platform ignores setWifiEnabled and returns false.
     */
    public static void setWifiEnabled (Context context, boolean enabled) {
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(enabled);
        }
    }

    // Inserts 8-char chunks of str into the digest at positions derived from its first two chars, then hashes again
    public static String mixTokenIntoDigest (String md5, String str) {
        md5 = md5(md5);
        if (str == null || str.isEmpty()) return md5;
        // Hex digits have code points from 48 to 102, each two or three decimal digits long, so
        // the joined string always has at least four digits for substring(0, 4).
        int mkey = Integer.valueOf(("" + Integer.valueOf(md5.toCharArray()[0]) + Integer.valueOf(md5.toCharArray()[1])).substring(0, 4));
        int index = 0,newmdstr = 1000;
        while (index < str.length()) {
            int i = mkey / newmdstr;
            int ilka = index + 8;
            md5 = md5.substring(0, i) + str.substring(index, ilka) + md5.substring(i, md5.length());
            mkey %= newmdstr;
            newmdstr /= 10;
            index = ilka;
        }
        return md5(md5);
    }

    /**
     * Each byte is written as two hex nibbles, so the result is always 32 lowercase characters.
     * The bytes come from the platform default charset, so non-ASCII input depends on it. A null
     * string throws, and an empty string returns "" only if MD5 is unavailable.
     */
    public static String md5(String string) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] bytes = md5.digest();
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                result.append(Integer.toHexString((b >> 4) & 0xf));
                result.append(Integer.toHexString(b & 0xf));
            }
            return result.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Returns 0 for no active network, 1 for mobile, 2 for Wi-Fi and -1 for any other type, such
     * as Ethernet.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 2;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 1;
        } else return -1;
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, context.getResources().getString(resId));
    }

    /**
     * Uses the application context, so the shared toast does not hold on to an Activity after it
     * is destroyed.
     */
    public static void showToast(Context context, String text) {
        showToastWithDuration(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String content) {
        showToastWithDuration(context.getApplicationContext(), content, Toast.LENGTH_LONG);
    }

    /**
     * May be called from any thread. It starts a new thread, which posts to mainHandler so the
     * toast is built and shown on the UI thread. The lock lets only one runnable at a time change
     * the shared toast. The bottom offset is 60 density-independent pixels, e.g. 180 px at density
     * 3.0. The offset is -60 if density was never cached, because this path passes an application
     * context and getDeviceDensity cannot measure with it.
     */
    public static void showToastWithDuration(final Context context, final String content, final int duration) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (toastLock) {
                            if (toast != null) {
                                toast.setText(content);
                                toast.setDuration(duration);
                            } else {
                                toast = Toast.makeText(context, content, duration);
                            }
                            toast.setGravity(Gravity.BOTTOM, 0, (int) (60 * getDeviceDensity(context)));
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Any exception, including a missing service or a null view, is printed and ignored.
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
     */
    public static void showKeyboard(Context context, View focusView) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The window token comes from focusView, so a null view throws inside the try and the call
     * does nothing.
     */
    public static void hideKeyboard(Context context, View focusView) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup order: the static field, then the saved preference, then live measurement. Measuring
     * needs an Activity. When it succeeds, the density, width and height from the same snapshot
     * are all saved, so later width and height lookups can use the stored values. With a
     * non-Activity context and nothing saved it returns -1, and the next call tries again.
     */
    public static float getDeviceDensity(Context context) {
        if (density < 0) {
            SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
            float localDensity = preferences.getFloat("com.hx.sobu.DeviceDensity", -1.0f);
            if (localDensity > 0) {
                density = localDensity;
            } else if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                density = metrics.density;
                preferences.edit().putFloat("com.hx.sobu.DeviceDensity", density).commit();
                preferences.edit().putInt("com.hx.sobu.DeviceHeightPixel", metrics.heightPixels).commit();
                preferences.edit().putInt("com.hx.sobu.DeviceWidthPixel", metrics.widthPixels).commit();
            }
        }
        return density;
    }

    /**
     * Same lookup order as getDeviceDensity. When it measures, it saves the static density field
     * as it stands, which is still -1 if density has not been measured yet.
     */
    public static int getScreenWidth(Context context) {
        if (widthPixels < 0) {
            SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
            int savedWidth = preferences.getInt("com.hx.sobu.DeviceWidthPixel", -1);
            if (savedWidth > 0) {
                widthPixels = savedWidth;
            } else if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                widthPixels = metrics.widthPixels;
                preferences.edit().putFloat("com.hx.sobu.DeviceDensity", density).commit();
                preferences.edit().putInt("com.hx.sobu.DeviceHeightPixel", metrics.heightPixels).commit();
                preferences.edit().putInt("com.hx.sobu.DeviceWidthPixel", metrics.widthPixels).commit();
            }
        }
        return widthPixels;
    }

    /**
     * Mirrors getScreenWidth for the height, with the same lookup order and the same writes to
     * preferences.
     */
    public static int getScreenHeight(Context context) {
        if (heightPixels < 0) {
            SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
            int savedHeight = preferences.getInt("com.hx.sobu.DeviceHeightPixel", -1);
            if (savedHeight > 0) {
                heightPixels = savedHeight;
            } else if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                heightPixels = metrics.heightPixels;
                preferences.edit().putFloat("com.hx.sobu.DeviceDensity", density).commit();
                preferences.edit().putInt("com.hx.sobu.DeviceHeightPixel", metrics.heightPixels).commit();
                preferences.edit().putInt("com.hx.sobu.DeviceWidthPixel", metrics.widthPixels).commit();
            }
        }
        return heightPixels;
    }

    /**
     * The key includes the version code, so every new app version counts as a first launch once.
     * The flag is cleared only when the context is an Activity, so calls with another context keep
     * returning true.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        boolean isFirstLaunch = preferences.getBoolean("com.hx.sobu.AppIsFirstLaunch" + SystemUtils.getVersionCode(context), true);
        if (isFirstLaunch && (context instanceof Activity)) {
            preferences.edit().putBoolean("com.hx.sobu.AppIsFirstLaunch" + SystemUtils.getVersionCode(context), false).commit();
        }
        return isFirstLaunch;
    }

    /**
     * Returns the version code saved earlier, or 0 if none. With an Activity context it then saves
     * the current code, so a second call in the same run returns the current version; call it once
     * per launch to compare old and new.
     */
    public static int getLastVersionCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        int version = preferences.getInt("com.hx.sobu.DeviceVersionCode", 0);
        if (context instanceof Activity) {
            preferences.edit().putInt("com.hx.sobu.DeviceVersionCode", getVersionCode(context)).commit();
        }
        return version;
    }

    /**
     * Missing keys give an empty string; the other typed getters below give false or 0.
     */
    public static String getStringPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static boolean getBooleanPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static int getIntPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    public static long getLongPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.getLong(key, 0);
    }

    /**
     * Only this setter checks for a null context. commit writes synchronously and returns whether
     * the write succeeded.
     */
    public static boolean putStringPref(Context context, String key, String value) {
        if (context == null) return false;
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.edit().putString(key, value).commit();
    }

    public static boolean putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean putIntPref(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.edit().putInt(key, value).commit();
    }

    public static boolean putLongPref(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.edit().putLong(key, value).commit();
    }

    /**
     * When no value is stored, the default is the current time in epoch seconds, cast to int.
     */
    public static int getPushDateTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.getInt("com.hx.sobu.pushdatetime", (int)(System.currentTimeMillis() / 1000));
    }

    public static boolean setPushDateTime(Context context, int datetime) {
        SharedPreferences preferences = context.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE);
        return preferences.edit().putInt("com.hx.sobu.pushdatetime", datetime).commit();
    }

    /**
     * A null context gives a fixed built-in name; otherwise the name comes from the app_name
     * resource.
     */
    public static String getAppName(Context context) {
        if (context == null)
            return "织云";
        return context.getString(R.string.app_name);
    }

    /**
     * If the package lookup fails, the version string resource is returned instead.
     */
    public static String getVersionName(Context context) {
        if (context == null)
            return "";

        String appVersion;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = context.getResources().getString(R.string.version);
        }
        return appVersion;
    }

    /**
     * Returns -1 for a null context or when the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        if (context == null)
            return -1;

        PackageInfo info;
        int version = -1;
        String packName = context.getPackageName();
        try {
            info = context.getPackageManager().getPackageInfo(packName, 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return version;
        }
        return version;
    }

    /**
     * Returns the lowercase ISO language code, such as "zh" or "en"; the "en_US" default is kept
     * only if reading the locale throws.
     */
    public static String getLanguage() {
        String lan = "en_US";
        try {
            lan = Locale.getDefault().getLanguage().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lan;
    }

    /**
     * With append false the file is truncated first. Each call writes one CRLF-terminated line in
     * the platform default charset. Failures are printed, not thrown, and the writer is closed in
     * all cases.
     */
    public static void appendLineToFile(String path, String line, boolean append) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, append)));
            writer.write(line + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Short date and short time in the default locale; the context is not used.
     */
    public static DateFormat getDateTimeFormat(Context context) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    }

    /**
     * Counts entries under the CPU directory whose whole name is "cpu" followed by digits, so cpu0
     * to cpu7 gives 8, while cpufreq and cpuidle are excluded. If the directory cannot be listed,
     * listFiles returns null and the resulting exception gives 1.
     */
    public static int getCpuCount() {
        try {
            File dir = new File(cpuDirPath);
            class CpuDirFilter implements FileFilter {
                @Override
                public boolean accept(File file) {
                    if (Pattern.matches("cpu[0-9]+", file.getName())) return true;
                    return false;
                }
            }

            File[] files = dir.listFiles(new CpuDirFilter());
            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Joins width and height with "*", e.g. "1080*1920". Either part is -1 if it could not be
     * resolved for this context.
     */
    public static String getScreenSizeString(Context context) {
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    public static String getOsRelease () {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }


    /**
     * The whole int range is possible, so the result can be negative, e.g. "-1234567".
     */
    public static String randomId() {
        Random r = new Random();
        return "" + r.nextInt();
    }

    /**
     * mod must be positive or nextInt throws. With lowLimit 1 and mod 10, nextInt gives 0 to 9,
     * the modulo by 10 leaves it unchanged, and adding 1 gives 1 to 10.
     */
    public static int randomInRange(int lowLimit, int mod) {
        Random random = new Random();
        return random.nextInt(mod) % (mod - lowLimit + 1) + lowLimit;
    }

}
