package com.talvetec.tuanfu.data.response.billlistresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class BillListResp extends BaseResponse {
}
