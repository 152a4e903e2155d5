/*
 * Top-level version reply, marked Serializable. getResult() returns the parsed result object, or
 * null when the reply has no result key.
 */
package com.talvetec.tuanfu.data.response.versionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import java.io.Serializable;

public class VersionResp extends BaseResponse implements Serializable {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
