/*
 * Adds no fields, so only what BaseResponse maps is read from this reply.
 */
package com.talvetec.tuanfu.data.response.changestatusresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class ChangeStatusResp extends BaseResponse {
}
