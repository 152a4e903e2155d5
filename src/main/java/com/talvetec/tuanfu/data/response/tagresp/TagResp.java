/*
 * Wraps the tag Result under the result key on top of BaseResponse. getResult is null if the key
 * is absent.
 */
package com.talvetec.tuanfu.data.response.tagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class TagResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
