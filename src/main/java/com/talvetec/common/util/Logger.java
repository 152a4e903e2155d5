/*
 * Static logcat wrapper with a shared level, tag and on/off switch. Every print method ends in
 * printLog, which adds the thread name and the calling source line in front of the message. The
 * settings are plain static fields, so a change applies to all later calls.
 */
package com.talvetec.common.util;

import android.util.Log;

import java.text.SimpleDateFormat;

public class Logger {

    public static int level = Log.DEBUG;
    public static String tag = "logprint";
    public static boolean disabled = false;//设置此为true,将会禁用所有logcat打印功能

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void setDisabled(boolean disabled) {
        Logger.disabled = disabled;
    }

    public static void print(String msg) {
        Logger.printLog(level, tag, msg);
    }

    public static void printWithTag(String tag, String msg) {
        Logger.printLog(level, tag, msg);
    }

    public static void printWithLevel(int level, String msg) {
        Logger.printLog(level, tag, msg);
    }

    public static void printWithLevelAndTag(int level, String tag, String msg) {
        Logger.printLog(level, tag, msg);
    }

    public static void logStack() {
        Exception e = new Exception();
        logThrowable(e);
    }

    public static void logThrowable(Throwable e) {
        Logger.printWithLevelAndTag(Log.ERROR, "AndroidRuntime", Log.getStackTraceString(e));
    }

    private static void printLog(int level, String tag, String msg) {
        if (Logger.disabled) {
            return;
        }
        // For example, a message "hi" from the main thread becomes something like "main
        // (A.java:42).onCreate: hi".
        msg = Thread.currentThread().getName() + " " + getCallerInfo() + " " + msg;
        try {
            android.util.Log.println(level, tag, msg);
        } catch (Exception e) {
            // Falls back to standard output when the logcat call throws.
            System.out.println(tag + " " + msg);
        }
    }

    private static String getCallerInfo() {
        final Throwable thrown = new Exception();
        final StackTraceElement[] stack = thrown.getStackTrace();
        // Index 3 skips getCallerInfo, printLog and the public print method and lands on their
        // caller; for logStack and logThrowable it lands on logThrowable itself.
        final StackTraceElement frame = stack[3];
        return (new StringBuffer("(")).append(frame.getFileName()).append(":")
                .append(frame.getLineNumber()).append(").").append(frame.getMethodName())
                .append(":").toString();
    }
}
