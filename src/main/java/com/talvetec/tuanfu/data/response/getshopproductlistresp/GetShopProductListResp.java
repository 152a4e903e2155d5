package com.talvetec.tuanfu.data.response.getshopproductlistresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

/**
 * Response type that declares nothing beyond BaseResponse.
 */
public class GetShopProductListResp extends BaseResponse {
}
