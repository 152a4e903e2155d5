/*
 * Registration reply that carries only the fields BaseResponse already maps.
 */
package com.talvetec.tuanfu.data.response.registerresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class RegisterResp extends BaseResponse {

}
