// Stand-in for the Shanyan one-tap login SDK (not served, obfuscated name): a result listener.
package com.chuanglan.shanyan_sdk.d;

public interface c {
    void a(int code, String result);
}
