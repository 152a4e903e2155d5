/*
 * Reply carrying only BaseResponse's fields; it adds none of its own.
 */
package com.talvetec.tuanfu.data.response.getuserruleresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetUserRuleResp extends BaseResponse {
}
