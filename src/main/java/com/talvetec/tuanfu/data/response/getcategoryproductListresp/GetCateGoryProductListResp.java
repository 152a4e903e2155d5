/*
 * Adds no fields, so a reply yields only what BaseResponse maps.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetCateGoryProductListResp extends BaseResponse {
}
