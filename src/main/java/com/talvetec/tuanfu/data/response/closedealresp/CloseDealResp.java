/*
 * Adds no fields; only BaseResponse's mapped values are read from this reply.
 */
package com.talvetec.tuanfu.data.response.closedealresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class CloseDealResp extends BaseResponse {
}
