/*
 * Declares no fields; only the values BaseResponse maps are read.
 */
package com.talvetec.tuanfu.data.response.finefabricdetailresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class FineFabricDetailResp extends BaseResponse {
}
