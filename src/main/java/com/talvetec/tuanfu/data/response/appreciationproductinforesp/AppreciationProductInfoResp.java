/*
 * Response type that declares no fields beyond those of BaseResponse.
 */
package com.talvetec.tuanfu.data.response.appreciationproductinforesp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class AppreciationProductInfoResp extends BaseResponse {
}
