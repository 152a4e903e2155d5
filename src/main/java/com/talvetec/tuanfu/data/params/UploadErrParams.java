/*
 * Request body carrying an API path and an error message, with request ids generated by
 * BaseRequest(Context).
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class UploadErrParams extends BaseRequest {

    public String api_url, message;

    public UploadErrParams(Context context, String api, String msg) {
        super(context);
        this.api_url = api;
        this.message = msg;
    }
}
