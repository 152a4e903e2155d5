/*
 * Unlike the result-wrapped responses around it, this response maps the top-level JSON key "data"
 * straight onto this package's Data. getData is null when that key is absent.
 */
package com.talvetec.tuanfu.data.response.addaddresseesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

public class AddAddressResp extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
