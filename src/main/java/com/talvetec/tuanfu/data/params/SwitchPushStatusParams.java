package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Switches push messages on or off.
 */
public class SwitchPushStatusParams extends BaseRequest {
    public int status;

    public SwitchPushStatusParams(int status) {
        this.status = status;
    }
}
