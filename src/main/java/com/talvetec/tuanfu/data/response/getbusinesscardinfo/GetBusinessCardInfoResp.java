/*
 * Declares no fields, so only BaseResponse's values come from this reply.
 */
package com.talvetec.tuanfu.data.response.getbusinesscardinfo;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetBusinessCardInfoResp extends BaseResponse {
}
