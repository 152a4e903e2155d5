/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for the nested result.
 * callSuper makes equality also compare the BaseResponse state.
 */
package com.talvetec.tuanfu.data.response.completionroletyperesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CompletionRoleTypeResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;
}
