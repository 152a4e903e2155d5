// Stand-in for Aliyun HTTPDNS (not served): the resolver interface the app calls.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {
    void setPreResolveHosts(ArrayList<String> hosts);

    void setExpiredIPEnabled(boolean enable);

    /** The cached address of host, or null while none is known (the caller then keeps the host name). */
    String getIpByHostAsync(String host);
}
