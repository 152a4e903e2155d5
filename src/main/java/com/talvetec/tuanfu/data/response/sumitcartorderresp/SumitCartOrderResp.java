package com.talvetec.tuanfu.data.response.sumitcartorderresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class SumitCartOrderResp extends BaseResponse {

}
