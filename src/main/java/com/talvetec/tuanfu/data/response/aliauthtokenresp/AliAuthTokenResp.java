/*
 * Extends BaseResponse with one nested Result read from the JSON key "result"; getResult returns
 * that object as parsed, or null when the key was missing.
 */
package com.talvetec.tuanfu.data.response.aliauthtokenresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class AliAuthTokenResp extends BaseResponse{
    @Expose
    @SerializedName("result")
    private Result result;


    public Result getResult() {
        return result;
    }
}
