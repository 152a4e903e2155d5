/*
 * Response whose result key is a JSON array, parsed straight into a list of Datum, each carrying
 * its own shop name. The list is null if result is absent.
 */
package com.talvetec.tuanfu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import java.util.List;

public class GetOrderProductResp extends BaseResponse {
    @SerializedName("result")
    @Expose
    private List<Datum> result;

    public List<Datum> getResult() {
        return result;
    }
}
