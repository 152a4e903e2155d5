/*
 * Release-purchase reply that carries only the fields BaseResponse already maps.
 */
package com.talvetec.tuanfu.data.response.releasepurchaseresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class ReleasePurchaseResp extends BaseResponse {

}
