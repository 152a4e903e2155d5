package com.talvetec.tuanfu.data.response.registerresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class RegisterResp extends BaseResponse {


}
