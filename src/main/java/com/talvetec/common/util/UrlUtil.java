/*
 * Turns possibly relative URL strings into full strings or Uri objects by prefixing a base URL,
 * prefers existing local files when building a Uri, and can look up a host's IP through an
 * HttpDnsService.
 */
package com.talvetec.common.util;

import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtil {
    public static String resolveUrl(String relativeUrl, String baseUrl) {
        if (relativeUrl == null) {
            return null;
        }
        if (relativeUrl.isEmpty()) {
            return "";
        }
        // Any string containing "http" anywhere is returned unchanged; otherwise baseUrl is
        // prepended as is, with no slash inserted between the two parts.
        if (relativeUrl.contains("http")) {
            return relativeUrl;
        } else {
            return baseUrl + relativeUrl;
        }
    }

    public static Uri parseUri(String relativeUrl, String baseUrl) {
        if (relativeUrl == null) {
            return null;
        }
        if (relativeUrl.isEmpty()) {
            return Uri.parse("");
        }
        // An existing local path takes precedence over URL handling and becomes a file Uri.
        if(new File(relativeUrl).exists()){
            return Uri.fromFile(new File(relativeUrl));
        }
        if (relativeUrl.contains("http")) {
            return Uri.parse(relativeUrl);
        } else {
            return Uri.parse(baseUrl + relativeUrl);
        }
    }

    public static boolean isLocalFileExists(String relativeUrl) {
        if (relativeUrl == null) {
            return false;
        }
        if (relativeUrl.isEmpty()) {
            return false;
        }
        if(new File(relativeUrl).exists()){
            return true;
        }
        return false;
    }

    public static String identityUrl(String url, boolean enable, HttpDnsService httpdns) {
        return url;
    }

    public static String getIpForUrl(String url, boolean enable, HttpDnsService httpdns) {
        // Returns null when lookup is disabled, when httpdns is null or when the URL cannot be
        // parsed; otherwise it returns whatever the service's asynchronous lookup gives for the
        // host.
        if (enable && httpdns != null){
            String originalHost;
            try {
                originalHost = new URL(url).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                originalHost = null;
            }
            Log.d("HttpDNS","origin url:"+url);
            Log.d("HttpDNS","origin host:"+originalHost);
            if (originalHost != null) {
                // 通过HTTPDNS异步获取该host对应的IP
                return httpdns.getIpByHostAsync(originalHost);
            }
        }
        return null;
    }
}
