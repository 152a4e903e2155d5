package com.talvetec.tuanfu.data.response.sendgoodsresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class SendGoodsResp extends BaseResponse {


}
