// Stand-in for the Shanyan one-tap login SDK (not served): the result of init.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
