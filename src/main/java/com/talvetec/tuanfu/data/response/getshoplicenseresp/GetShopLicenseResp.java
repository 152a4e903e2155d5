package com.talvetec.tuanfu.data.response.getshoplicenseresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetShopLicenseResp extends BaseResponse {
}
