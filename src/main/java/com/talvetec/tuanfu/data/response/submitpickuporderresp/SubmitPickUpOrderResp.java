/*
 * Response type that adds a Gson-mapped result object to whatever BaseResponse carries. The field
 * has no initializer, so getResult returns null when the JSON omits that key.
 */
package com.talvetec.tuanfu.data.response.submitpickuporderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class SubmitPickUpOrderResp extends BaseResponse {
    @Expose
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
