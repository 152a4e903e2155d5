/*
 * Adds a ResultSearch payload to BaseResponse; getResult returns it, and no setter exists.
 */
package com.talvetec.tuanfu.data.response.getcategoryproductListrespnew;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetCateGoryProductListRespSearch extends BaseResponse {
    private  ResultSearch result;

    public ResultSearch getResult() {
        return result;
    }
}
