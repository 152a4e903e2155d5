// Stand-in for the Shanyan one-tap login SDK (not served): the result of getPhoneInfo.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
