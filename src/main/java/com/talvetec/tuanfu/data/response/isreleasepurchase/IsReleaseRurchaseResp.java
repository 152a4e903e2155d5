/*
 * Response extending BaseResponse whose result Gson fills from the JSON key result; there is a
 * getter but no setter.
 */
package com.talvetec.tuanfu.data.response.isreleasepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class IsReleaseRurchaseResp extends BaseResponse {

    @Expose
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
