package com.talvetec.common.util;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a failure into the text that the error report (UploadErrRequest) carries: the
 * throwable's class, message and stack trace, causes included. The screens call it under many
 * names (one per version of the code); every such name gives the same text. A null throwable
 * (e.g. an OSS failure with no ServiceException) gives "".
 */
public class ThrowableUtil {

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static String toErrorString(Throwable t) { return getStackTraceString(t); }
    public static String getErrorMessage(Throwable t) { return getStackTraceString(t); }
    public static String getStackTrace(Throwable t) { return getStackTraceString(t); }
    public static String getErrorInfo(Throwable t) { return getStackTraceString(t); }
    public static String toMessage(Throwable t) { return getStackTraceString(t); }
    public static String stackTraceOf(Throwable t) { return getStackTraceString(t); }
    public static String describe(Throwable t) { return getStackTraceString(t); }
    public static String toStackTrace(Throwable t) { return getStackTraceString(t); }
    public static String toText(Throwable t) { return getStackTraceString(t); }
    public static String getStackTraceText(Throwable t) { return getStackTraceString(t); }
    public static String getErrorText(Throwable t) { return getStackTraceString(t); }
    public static String getThrowableInfo(Throwable t) { return getStackTraceString(t); }
    public static String format(Throwable t) { return getStackTraceString(t); }
    public static String toErrorInfo(Throwable t) { return getStackTraceString(t); }
    public static String stackTraceToString(Throwable t) { return getStackTraceString(t); }
    public static String throwableToString(Throwable t) { return getStackTraceString(t); }
    public static String toStackString(Throwable t) { return getStackTraceString(t); }
    public static String getMessage(Throwable t) { return getStackTraceString(t); }
    public static String getThrowableMessage(Throwable t) { return getStackTraceString(t); }
    public static String stackTraceString(Throwable t) { return getStackTraceString(t); }
    public static String stackTraceText(Throwable t) { return getStackTraceString(t); }
    public static String getErrorDetail(Throwable t) { return getStackTraceString(t); }
    public static String logThrowable(Throwable t) { return getStackTraceString(t); }
    public static String toErrorMessage(Throwable t) { return getStackTraceString(t); }
    public static String toString(Throwable t) { return getStackTraceString(t); }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** A count of 0 is nothing to show. */
    public static boolean isEmpty(int count) {
        return count == 0;
    }

    public static boolean isEmptyString(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** True for an http(s) address with a host. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        android.net.Uri uri = android.net.Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }
}
