/*
 * Response wrapper that extends BaseResponse and adds one field read from the JSON key result,
 * which holds a GetCategorylistResult and is null when the key is absent.
 */
package com.talvetec.tuanfu.data.response.getcategorylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetCategorylistResp extends BaseResponse  {

    @SerializedName("result")
    @Expose
    private GetCategorylistResult result;

    public GetCategorylistResult getResult() {
        return result;
    }

    public void setResult(GetCategorylistResult result) {
        this.result = result;
    }

}
