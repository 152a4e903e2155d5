/*
 * Request body for a URL and a business tag, stamped with os "android", the current user id and
 * the device id.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.util.GlobalState;

public class WebUrlParams extends BaseRequest {
    public String url;
    public String business;
    public String os = "android";
    /**
     * Read from GlobalState.currentUser when the object is built, so a current user has to be set
     * first.
     */
    public int userId = GlobalState.currentUser.getUid();
    public String deviceId;

    public WebUrlParams(String url, String business) {
        this.url = url;
        this.business = business;
        this.deviceId = GlobalState.deviceId;
    }

}
