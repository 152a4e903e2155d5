// Stand-in for Aliyun HTTPDNS (not served): there is no HTTPDNS server here, so the service
// resolves nothing and every lookup answers null, which makes callers use the plain host name.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;

public final class HttpDns {
    private static HttpDnsService service;

    private HttpDns() {
    }

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        if (service == null) {
            service = new HttpDnsService() {
                @Override
                public void setPreResolveHosts(ArrayList<String> hosts) {
                }

                @Override
                public void setExpiredIPEnabled(boolean enable) {
                }

                @Override
                public String getIpByHostAsync(String host) {
                    return null;
                }
            };
        }
        return service;
    }
}
