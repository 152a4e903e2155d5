/*
 * Wraps this package's Result under the result key on top of BaseResponse. getResult is null when
 * the JSON lacks that key.
 */
package com.talvetec.tuanfu.data.response.swtichpushstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class SwtichPushStatusResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
