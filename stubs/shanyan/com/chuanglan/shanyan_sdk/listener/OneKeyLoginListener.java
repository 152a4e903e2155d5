// Stand-in for the Shanyan one-tap login SDK (not served): the result of the one-tap login.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
