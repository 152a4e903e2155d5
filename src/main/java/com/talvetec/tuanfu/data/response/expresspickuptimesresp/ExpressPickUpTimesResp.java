package com.talvetec.tuanfu.data.response.expresspickuptimesresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class ExpressPickUpTimesResp extends BaseResponse {
}
