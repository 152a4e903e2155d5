package com.talvetec.tuanfu.data.response.uploadusrresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class UploadUserResp extends BaseResponse {


}
