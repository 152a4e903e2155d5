package com.talvetec.tuanfu.data.response.getorderproductresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetOrderProductResp extends BaseResponse {
}
