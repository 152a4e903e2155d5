/*
 * Handles uncaught exceptions by writing the stack trace to a file in the app's external files
 * area, logging it, and then ending the process. uncaughtException runs the steps in order:
 * saveCrashLog picks the folder and file name, getProcessName supplies the name prefix, and
 * writeCrashFile fills the file.
 */
package com.talvetec.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    Context context;

    public DefaultExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(ex);
        Log.e("demo Crash", ex.getMessage(), ex);

        try {
            // Pauses half a second before ending the process; an interrupt only cuts the pause
            // short.
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        // The exception is not handed to any other handler; the process ends here.
        killProcess();

    }

    private void saveCrashLog(Throwable ex) {
        File dir = context.getExternalFilesDir("Crash_demo");
        // getExternalFilesDir gives null when shared storage is not available, and then no file is
        // written.
        if (dir == null)
            return;
        if (!dir.exists())
            dir.mkdirs();
        // The name is the process name followed by milliseconds since boot; for example, process
        // myapp at 123456 ms gives the file myapp123456.
        File file = new File(dir, getProcessName(context) + SystemClock.elapsedRealtime());
        try {
            file.createNewFile();
            writeCrashFile(file, ex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void writeCrashFile(File out, Throwable ex) throws IOException {
        StringBuffer sb = new StringBuffer();
        Throwable tmp = ex;
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        // printStackTrace already includes the Caused by sections, and the loop below then prints
        // each cause again as its own trace.
        tmp.printStackTrace(printWriter);

        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();

        String result = info.toString();
        sb.append(result);

        FileOutputStream fos = new FileOutputStream(out);
        fos.write(sb.toString().getBytes());
        fos.close();
    }
}
