/*
 * Top-level express list response that adds the "result" object to whatever BaseResponse maps;
 * getResult returns null when that key is absent.
 */
package com.talvetec.tuanfu.data.response.expresslistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class ExpressListResp extends BaseResponse{
    @Expose
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
