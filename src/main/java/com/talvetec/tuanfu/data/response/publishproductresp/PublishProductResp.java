/*
 * Adds to BaseResponse the result key, parsed by Gson into Result; getResult returns null if the
 * JSON lacks it.
 */
package com.talvetec.tuanfu.data.response.publishproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class PublishProductResp extends BaseResponse {
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
