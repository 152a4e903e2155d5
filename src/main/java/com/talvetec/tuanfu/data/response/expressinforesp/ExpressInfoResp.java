/*
 * Extends BaseResponse with the "result" object, which Gson parses into this package's Result.
 */
package com.talvetec.tuanfu.data.response.expressinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class ExpressInfoResp extends BaseResponse {
    @Expose
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
