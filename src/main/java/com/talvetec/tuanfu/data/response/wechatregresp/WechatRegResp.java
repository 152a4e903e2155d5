package com.talvetec.tuanfu.data.response.wechatregresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class WechatRegResp extends BaseResponse {


}
