/*
 * Adds nothing to BaseResponse, so a reply yields only its base values.
 */
package com.talvetec.tuanfu.data.response.finefabriclistresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class FineFabricListResp extends BaseResponse {
}
