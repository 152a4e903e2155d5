/*
 * Adds to BaseResponse the result key, which Gson parses into a list of FootPrint records. result
 * stays null when the key is missing.
 */
package com.talvetec.tuanfu.data.response.footprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import java.util.List;

public class FootPrintResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private List<FootPrint> result;

    public List<FootPrint> getResult() {
        return result;
    }

    public void setResult(List<FootPrint> result) {
        this.result = result;
    }

}
