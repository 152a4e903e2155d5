/*
 * Response type declaring no fields beyond BaseResponse.
 */
package com.talvetec.tuanfu.data.response.getsaltresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetSaltResp extends BaseResponse {
}
