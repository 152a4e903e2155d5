package com.talvetec.tuanfu.data.response.publishproductresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class PublishProductResp extends BaseResponse {

}
