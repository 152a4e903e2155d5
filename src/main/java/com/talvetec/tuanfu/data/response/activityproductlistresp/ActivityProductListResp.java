/*
 * Response type that declares no fields beyond those of BaseResponse.
 */
package com.talvetec.tuanfu.data.response.activityproductlistresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class ActivityProductListResp extends BaseResponse {
}
