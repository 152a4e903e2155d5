/*
 * Response whose "result" is a JSON array of PurchaserIdenntity entries rather than an object; the
 * list starts empty when the key is absent.
 */
package com.talvetec.tuanfu.data.response.purchaseridenntitytype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PurchaserIdenntityResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private List<PurchaserIdenntity> result = new ArrayList<>();

    public List<PurchaserIdenntity> getResult() {
        return result;
    }

}
