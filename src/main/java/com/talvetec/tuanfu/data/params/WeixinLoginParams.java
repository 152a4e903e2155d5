/*
 * Login request body holding a single code, plus a generated requestId and an empty serverId from
 * BaseRequest.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class WeixinLoginParams extends BaseRequest {

    private static final long serialVersionUID = 7588147479996336530L;
    public String code;

    public WeixinLoginParams(String code) {
        this.code = code;
    }

}
