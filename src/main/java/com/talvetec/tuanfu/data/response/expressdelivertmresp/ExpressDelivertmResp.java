package com.talvetec.tuanfu.data.response.expressdelivertmresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class ExpressDelivertmResp extends BaseResponse {
}
