/*
 * Wraps the coupon response: whatever BaseResponse holds, plus a Result that Gson fills from the
 * JSON key "result".
 */
package com.talvetec.tuanfu.data.response.coupouresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import lombok.Data;

@Data
public class CoupouResp extends BaseResponse {
    @Expose
    @SerializedName("result")
    public Result result;
}
