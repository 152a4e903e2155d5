/*
 * Response whose result key is an array, parsed into a list of Result entries. Each entry has its
 * own sub_list of SubList children.
 */
package com.talvetec.tuanfu.data.response.getpurchaseroleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import java.util.List;

public class GetPurchaserIndustryResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
