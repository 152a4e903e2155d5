/*
 * Reply type with no fields of its own beyond BaseResponse's.
 */
package com.talvetec.tuanfu.data.response.uploadusrresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class UploadUserResp extends BaseResponse {

}
