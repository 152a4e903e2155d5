/*
 * Response type with no fields beyond those of BaseResponse.
 */
package com.talvetec.tuanfu.data.response.getpurchasecategory;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetPurchaseCateGoryResp extends BaseResponse {
}
