/*
 * Reply type with no fields of its own beyond BaseResponse's.
 */
package com.talvetec.tuanfu.data.response.wechatregresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class WechatRegResp extends BaseResponse {

}
