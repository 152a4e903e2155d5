/*
 * Response that adds nothing to BaseResponse, so only the base fields are read.
 */
package com.talvetec.tuanfu.data.response.shopscoreresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class ShopScoreResp extends BaseResponse {

}
