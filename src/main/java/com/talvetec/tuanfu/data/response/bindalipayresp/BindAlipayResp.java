/*
 * Response type that declares no fields beyond those of BaseResponse.
 */
package com.talvetec.tuanfu.data.response.bindalipayresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class BindAlipayResp extends BaseResponse {
}
