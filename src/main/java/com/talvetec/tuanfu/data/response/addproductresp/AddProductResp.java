/*
 * Response type that declares no fields beyond those of BaseResponse.
 */
package com.talvetec.tuanfu.data.response.addproductresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class AddProductResp extends BaseResponse {
}
