package com.talvetec.tuanfu.data.response.releasepurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class ReleasePurchaseResp extends BaseResponse {


}
