/*
 * Looks up the current process's name by matching its pid in the ActivityManager list of running
 * app processes, the same way DefaultExceptionHandler.getProcessName does, and returns null when
 * no entry matches.
 */
package com.talvetec.common.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtil {
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
