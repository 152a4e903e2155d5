/*
 * Login reply that declares no fields beyond those of BaseResponse.
 */
package com.talvetec.tuanfu.data.response.loginresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class LoginResp extends BaseResponse {

}
