package com.talvetec.tuanfu.data.response.billdetail;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class BillDetailResp extends BaseResponse {
}
