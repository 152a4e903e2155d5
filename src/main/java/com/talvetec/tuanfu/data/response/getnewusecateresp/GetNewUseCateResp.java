/*
 * Response type that adds no fields of its own to BaseResponse.
 */
package com.talvetec.tuanfu.data.response.getnewusecateresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetNewUseCateResp extends BaseResponse {
}
