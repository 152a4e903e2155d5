/*
 * Adds no fields; only BaseResponse's mapped values are read from this reply.
 */
package com.talvetec.tuanfu.data.response.configureselftakeresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class ConfigureSelfTakeResp extends BaseResponse {
}
