/*
 * Maps result, and also a total that sits at the top level of the reply next to result, not inside
 * it; a missing total reads as 0.
 */
package com.talvetec.tuanfu.data.response.fundinglistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class FundingListResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    @SerializedName("total")
    @Expose
    private int total;

    public Result getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }
}
