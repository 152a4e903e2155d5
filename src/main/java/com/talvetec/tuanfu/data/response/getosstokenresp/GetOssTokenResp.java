/*
 * Response type adding nothing beyond what BaseResponse declares.
 */
package com.talvetec.tuanfu.data.response.getosstokenresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class GetOssTokenResp extends BaseResponse {
}
