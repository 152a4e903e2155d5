/*
 * Adds no fields, so only BaseResponse's mapped values are read.
 */
package com.talvetec.tuanfu.data.response.extendtaketimeresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class ExtendTakeTimeResp extends BaseResponse {
}
