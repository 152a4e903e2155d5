/*
 * Static helpers that read device and network facts from Build, Environment and the telephony and
 * connectivity services, open system settings and schedule alarms. getActiveNetworkType and
 * getNetworkGeneration share the NetworkConstants codes: 0 for none or unknown, 1 for Wi-Fi, and 2
 * to 4 for the mobile generation. getCacheDirPath builds on isExternalStorageAvailable to choose a
 * folder.
 */
package com.talvetec.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    public static String getManufacturer() {

        return Build.MANUFACTURER;
    }

    public static String getModel() {

        // Removes all whitespace, not only at the ends, so " AB 12 C " becomes "AB12C"; a null
        // model gives an empty string.
        return (Build.MODEL != null) ?
                Build.MODEL.trim().replaceAll("\\s*", "") : "";
    }

    public static boolean isExternalStorageAvailable(Context context) {
        // Storage counts as usable only when the app's external cache folder exists and the state
        // is mounted; getCacheDirPath relies on this before calling toString on that folder.
        if (context.getExternalCacheDir() != null) {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } else {
            return false;
        }

    }

    public static boolean isPhone(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // True for any phone type other than PHONE_TYPE_NONE, which devices without a voice radio
        // report.
        return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static void openNetworkSettings(Context context) {
        Intent intent = null;

        // API levels above 10 get the general settings screen, and older ones open the wireless
        // settings page.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        }

        context.startActivity(intent);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Short-circuits to false when the service or the active network is missing, so a device
        // with no connection reports false.
        return (cm != null)
                && (cm.getActiveNetworkInfo() != null)
                && (cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static String getOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Null when the telephony service cannot be obtained.
        return (telephonyManager != null) ? telephonyManager.getNetworkOperatorName() : null;
    }

    public static int getPhoneType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // -1 signals that the telephony service could not be obtained.
        return (telephonyManager != null) ? telephonyManager.getPhoneType() : -1;
    }

    public static int getNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Maps the radio technology to a generation number; any type not listed, including
        // unknown, gives NetworkConstants.ZERO.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkConstants.FOUR;
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case 14:// NETWORK_TYPE_EHRPD
                return NetworkConstants.THREE;
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case 11:// NETWORK_TYPE_IDEN
                return NetworkConstants.TWO;
        }

        return NetworkConstants.ZERO;
    }

    public static int getActiveNetworkType(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Only a network that is both present and connected is classified; a network that is still
        // connecting returns ZERO.
        if ((activeNetwork != null) && activeNetwork.isConnected()) {
            int networkType = activeNetwork.getType();

            switch (networkType) {
                case ConnectivityManager.TYPE_MOBILE:
                    // A mobile link reports its generation, 2 to 4, or ZERO when the radio type is
                    // not recognised.
                    return getNetworkGeneration(context);
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkConstants.ONE;
            }
        }

        return NetworkConstants.ZERO;
    }

    public static String getCacheDirPath(Context context) {

        return isExternalStorageAvailable(context) ?
                context.getExternalCacheDir().toString() :
                context.getCacheDir().toString();
    }

    public static void scheduleAlarm(long atTimeMillis,
                                     Context context,
                                     Intent intent
    ) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with flags 0 means calls with an equal intent share one PendingIntent, so
        // a later call replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // From API 19 plain set() may be delayed by the system, so setExact is used there;
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device.
        if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, atTimeMillis, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, atTimeMillis, pendingIntent);
        }
    }

    /**
     * Codes returned by getActiveNetworkType and getNetworkGeneration; as compile-time constants
     * they can be read without a DeviceUtil instance.
     */
    public class NetworkConstants {

        public static final int ZERO = 0;
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        public static final int FOUR = 4;
    }
}
