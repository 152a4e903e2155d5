/*
 * Adds a Result payload to BaseResponse, read through getResult; no setter exists.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListrespnew;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetCateGoryProductListRespNew extends BaseResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

}
