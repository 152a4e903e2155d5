/*
 * Wraps the shop-comment Result under the result key on top of BaseResponse. getResult is null if
 * that key is missing.
 */
package com.talvetec.tuanfu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class ShopCommentResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
