/*
 * Reply type with no fields of its own beyond BaseResponse's.
 */
package com.talvetec.tuanfu.data.response.waithandleaffairresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class WaitHandleAffairResp extends BaseResponse {

}
